/*
 * Stores the two strings and reads them only in onCreate, which inflates dialog_text_show, centres
 * the window and sets the texts. The title is set as plain text, while the content goes through
 * Html.fromHtml. A null content is turned into an empty string first, so the body is simply blank.
 */
package com.pridatec.pomegranateproperty.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.pridatec.pomegranateproperty.R;

/**
 * A title and a text read as HTML (the bargain rules and process, the move-in rules), closed by
 * its button.
 */
public class TextShowDialog extends Dialog {

    private String title;
    private String content;

    public TextShowDialog(@NonNull Context context, String title, String content) {
        super(context, R.style.CommonDialog);
        this.title = title;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_text_show);
        getWindow().setGravity(Gravity.CENTER);

        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_content)).setText(Html.fromHtml(content == null ? "" : content));
        // The only button just dismisses the dialog, and no result is passed back to the caller.
        findViewById(R.id.btn_dialog_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
