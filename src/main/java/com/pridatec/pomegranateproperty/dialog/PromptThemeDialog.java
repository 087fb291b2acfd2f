/*
 * Three constructors chain down to the full one, which only stores the texts and the listener. No
 * view is touched until onCreate, which inflates dialog_prompt_theme, fills the texts and wires
 * both buttons. The default texts apply only through the shorter constructors: the one-text form
 * supplies the title 提示, and the title form supplies 取消 and 确定. onCreate reads the fields once, on
 * first show, so any later change to them is not shown.
 */
package com.pridatec.pomegranateproperty.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.pridatec.pomegranateproperty.R;

/**
 * 提示 dialog: a title, the content and two buttons (取消 / 确定). A null cancel text leaves only
 * the sure button. Each button dismisses, then calls back.
 */
public class PromptThemeDialog extends Dialog {

    private String title;
    private String content;
    private String cancelText;
    private String sureText;
    private PromptClickSureListener promptClickSureListener;

    public PromptThemeDialog(@NonNull Context context, String content, PromptClickSureListener promptClickSureListener) {
        this(context, "提示", content, promptClickSureListener);
    }

    public PromptThemeDialog(@NonNull Context context, String title, String content, PromptClickSureListener promptClickSureListener) {
        this(context, title, content, "取消", "确定", promptClickSureListener);
    }

    public PromptThemeDialog(@NonNull Context context, String title, String content, String cancelText, String sureText, PromptClickSureListener promptClickSureListener) {
        // CommonDialog is the same theme that TextShowDialog uses.
        super(context, R.style.CommonDialog);
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.sureText = sureText;
        this.promptClickSureListener = promptClickSureListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_prompt_theme);
        getWindow().setGravity(Gravity.CENTER);

        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        TextView btnCancel = findViewById(R.id.btn_dialog_cancel);
        TextView btnSure = findViewById(R.id.btn_dialog_submit);
        btnSure.setText(sureText);
        // Passing null as cancelText is the only way to get a single-button dialog. The v_line
        // divider is hidden along with it, so no stray line is left beside the sure button.
        if (cancelText == null) {
            btnCancel.setVisibility(View.GONE);
            findViewById(R.id.v_line).setVisibility(View.GONE);
        } else {
            btnCancel.setText(cancelText);
        }

        // The cancel button is wired even when it is hidden. It simply cannot be clicked in that
        // state.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means a callback that opens another dialog or finishes the
                // activity runs after this dialog is already gone.
                dismiss();
                // The listener may be null, which gives a dialog that only closes.
                if (promptClickSureListener != null) {
                    promptClickSureListener.onClose();
                }
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (promptClickSureListener != null) {
                    promptClickSureListener.onSure();
                }
            }
        });
    }

    /**
     * Both methods must be implemented even when the cancel button is hidden. In that case no
     * button ever calls onClose.
     */
    public interface PromptClickSureListener {
        void onSure();

        void onClose();
    }
}
