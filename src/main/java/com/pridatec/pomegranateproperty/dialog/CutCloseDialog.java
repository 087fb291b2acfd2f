/*
 * Shows a centered, non-cancellable dialog with an image loaded from a URL and two buttons. Each
 * button dismisses the dialog and then reports through CutClickSureListener: cancel calls onClose
 * and submit calls onSure. Only the three-argument constructor sets url, context and the listener.
 * The other two constructors leave those fields null, and onCreate passes them as they are.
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

import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.app.App;

/**
 * 启动砍价 dialog
 */

public class CutCloseDialog extends Dialog {

    private String url;
    private Context context;
    private CutClickSureListener cutClickSureListener;

    public CutCloseDialog(@NonNull Context context, String url, CutClickSureListener cutClickSureListener) {
        // Uses the CommonDialog style, whereas the other constructors take the theme from the
        // caller.
        super(context, R.style.CommonDialog);
        this.url = url;
        this.context = context;
        this.cutClickSureListener = cutClickSureListener;
    }

    public CutCloseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CutCloseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cut_close);
        // Centers the window after the content view is set, overriding whatever gravity the style
        // supplies.
        getWindow().setGravity(Gravity.CENTER);

        ImageView ivPic = findViewById(R.id.iv_pic);
        App.setImage(context, url, ivPic);

        findViewById(R.id.btn_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling the listener, so the callback runs with this dialog
                // already closing.
                dismiss();
                if (cutClickSureListener != null) {
                    cutClickSureListener.onClose();
                }
            }
        });

        findViewById(R.id.btn_dialog_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (cutClickSureListener != null) {
                    cutClickSureListener.onSure();
                }
            }
        });

        // Back presses and outside taps are both disabled, so the two buttons are the user's only
        // way to close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * onSure follows the submit button and onClose follows the cancel button; neither is called if
     * the dialog is dismissed some other way.
     */
    public interface CutClickSureListener {
        void onSure();
        void onClose();
    }
}
