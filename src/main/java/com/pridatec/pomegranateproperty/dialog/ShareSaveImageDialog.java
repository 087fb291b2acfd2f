/*
 * Shows a full-window dialog with an image loaded from a URL and a save label. Tapping save calls
 * OnSaveListener.onSave but leaves the dialog open, while tapping the image dismisses it.
 * setShowPosition runs after the content view is set. It stretches the window to match its parent
 * in both directions and lets outside taps cancel the dialog.
 */
package com.pridatec.pomegranateproperty.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.app.App;

/**
 * 分享图片二维码
 */

public class ShareSaveImageDialog extends Dialog implements View.OnClickListener {

    private OnSaveListener mListener;
    private Activity mContext;
    private String imageUrl;

    public ShareSaveImageDialog(Activity context, String imageUrl) {
        // Uses the dialogFull style, and the window is also sized explicitly later in
        // setShowPosition.
        super(context, R.style.dialogFull);
        this.imageUrl = imageUrl;
        mContext = context;
    }


    public void setOnSaveListener(OnSaveListener listener) {
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_share_save_image, null);
        ImageView ivPic = view.findViewById(R.id.iv_pic);
        TextView tvSave = view.findViewById(R.id.tv_save);
        tvSave.setOnClickListener(this);
        ivPic.setOnClickListener(this);
        setContentView(view);
        App.setImage(mContext, imageUrl, ivPic);

        setShowPosition();
    }

    @Override
    public void onClick(View view) {
        // Save keeps the dialog showing, so closing it after a save is left to the listener or to
        // a tap on the image.
        switch (view.getId()){
            case R.id.tv_save:
                if(mListener != null){
                    mListener.onSave();
                }
                break;
            case R.id.iv_pic:
                dismiss();
                break;
        }
    }

    protected void setShowPosition() {
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Sets the y offset to the full display height read from the owning Activity, for example
        // 1920 on a 1080x1920 screen.
        wl.y = mContext.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // wl is the window's own attribute object edited in place; this Dialog callback applies
        // the edits rather than Window.setAttributes.
        this.onWindowAttributesChanged(wl);
        this.setCanceledOnTouchOutside(true);
    }


    public interface OnSaveListener {
        void onSave();
    }
}
