/*
 * Shows a centered, cancellable prompt with an info line, a price with 元 appended and a share
 * button. The share button dismisses the dialog and then calls CutShareListener.onShare. The
 * four-argument constructor stores the texts and the listener for onCreate, and the other
 * constructors leave them null.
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
import android.widget.TextView;

import com.pridatec.pomegranateproperty.R;

/**
 * 砍价分享提示 dialog
 */

public class CutSharePromptDialog extends Dialog{
    private Context context;
    private String info;
    private String price;
    private CutShareListener cutShareListener;

    public CutSharePromptDialog(@NonNull Context context, String info, String price, CutShareListener cutShareListener) {
        super(context, R.style.CommonDialog);
        this.info = info;
        this.price = price;
        this.context = context;
        this.cutShareListener = cutShareListener;
    }

    public CutSharePromptDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CutSharePromptDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_prompt);
        getWindow().setGravity(Gravity.CENTER);

        TextView tvInfo = findViewById(R.id.tv_info);
        TextView tvPrice = findViewById(R.id.tv_price);
        tvInfo.setText(info);
        // A price of "99" displays as "99元", and a null price displays as "null元" because of
        // string concatenation.
        tvPrice.setText(price + "元");

        findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (cutShareListener != null) {
                    cutShareListener.onShare();
                }
            }
        });
        // Back presses and outside taps close this prompt, and in that case onShare is not called.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }
    /**
     * Only the share button calls this, after the dialog is dismissed.
     */
    public interface CutShareListener{
        void onShare();
    }
}
