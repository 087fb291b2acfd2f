/*
 * Shows a share chooser built from dialog_share_selector, with two share targets and a cancel
 * button. All three route their clicks to this class's onClick. Each share tap calls the matching
 * OnShareListener method, if a listener is set, and then dismisses the dialog; cancel only
 * dismisses. Placing the window is left to BaseDialog's setShowPosition, which runs after the
 * content view is set.
 */
package com.pridatec.pomegranateproperty.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.base.BaseDialog;

/**
 * 分享到群和朋友圈
 */

public class ShareDialog extends BaseDialog implements View.OnClickListener{

    private OnShareListener mListener;

    public ShareDialog(Activity context) {
        super(context);
    }

    public void setOnShareListener(OnShareListener listener){
        mListener =  listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating with a null parent gives a detached view, so findView must search this view
        // until it becomes the content view below.
        View view = View.inflate(getContext(), R.layout.dialog_share_selector, null);

        LinearLayout llShareWechat = findView(R.id.ll_share_wechat,view);
        LinearLayout llShareCircle = findView(R.id.ll_share_wechat_circle,view);
        Button btnShareCancel = findView(R.id.btn_select_cancel, view);

        llShareWechat.setOnClickListener(this);
        llShareCircle.setOnClickListener(this);
        btnShareCancel.setOnClickListener(this);

        setContentView(view);
        setShowPosition();
    }

    @Override
    public void onClick(View v) {
        // Any id other than the two share rows, including the cancel button, falls to default and
        // only dismisses.
        switch (v.getId()){
            case R.id.ll_share_wechat:
                //微信分享
                if(mListener != null){
                    mListener.shareToWechat();
                }
                break;
            case R.id.ll_share_wechat_circle:
                //分享朋友圈
                if(mListener != null){
                    mListener.shareToFriendCircle();
                }
                break;
            default:
                break;
        }
        // Runs for every click after any listener call, so the listener runs while the dialog is
        // still showing.
        dismiss();
    }

    public interface OnShareListener{
        void shareToWechat();

        void shareToFriendCircle();

    }
}
