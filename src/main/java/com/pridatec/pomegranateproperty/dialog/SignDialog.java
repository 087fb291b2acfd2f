/*
 * Shows a centered dialog with a title, content text and a close label whose behavior depends on
 * isSign. In sign mode, only the label can close the dialog, and it just dismisses. Otherwise the
 * background and label text change, and back presses and outside taps can close the dialog. In
 * that mode the label also calls CutClickSureListener.onSure after dismissing. The listener is set
 * separately through setCutClickSureListener and may be absent.
 */
package com.pridatec.pomegranateproperty.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatec.pomegranateproperty.R;

/**
 * 签到 dialog
 */

public class SignDialog extends Dialog{
    private String title;
    private String content;
    //是否是签到dialog  false则不是签到
    private boolean isSign = true;
    private CutClickSureListener cutClickSureListener;

    /**
     * Leaves title and content null and isSign at its default of true.
     */
    public SignDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Passing isSign as false switches onCreate to the cut variant with its own background and
     * label.
     */
    public SignDialog(@NonNull Context context, String title, String content, boolean isSign) {
        super(context, R.style.CommonDialog);
        this.title = title;
        this.content = content;
        this.isSign = isSign;
    }

    protected SignDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setCutClickSureListener(CutClickSureListener cutClickSureListener) {
        this.cutClickSureListener = cutClickSureListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign);
        getWindow().setGravity(Gravity.CENTER);

        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvContent = findViewById(R.id.tv_content);
        TextView tvClose = findViewById(R.id.tv_close);
        ImageView ivBg = findViewById(R.id.iv_bg);

        tvTitle.setText(title);
        tvContent.setText(content);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The listener is ignored in sign mode even when one is set. In the other mode,
                // closing by back press or outside tap skips it.
                if (!isSign && cutClickSureListener != null) {
                    cutClickSureListener.onSure();
                }
            }
        });

        // Both this branch and the click handler read isSign, which only the constructors set, so
        // the dialog's mode is fixed for its whole life.
        if (!isSign) {//领取砍价背景图片
            ivBg.setImageResource(R.drawable.icon_035);
            // Replaces the label text only in this mode, and sign mode keeps whatever text the
            // layout provides.
            tvClose.setText("立即砍价");
            setCancelable(true);
            setCanceledOnTouchOutside(true);
        } else {
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }

    }

    /**
     * This is a separate type from CutCloseDialog's listener of the same name and has only onSure.
     */
    public interface CutClickSureListener {
        void onSure();
    }
}
