/*
 * Builds a title-less dialog entirely in code: a vertical, centred box with a rounded, semi-opaque
 * black background holds a spinner above white text. Sizes are given in dp and multiplied by the
 * screen density, so at density 2 the padding is 40 px and the corner radius 16 px.
 */
package com.pridatec.mclibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中 dialog，界面在代码里搭建：一个转圈的 ProgressBar 和 "加载中..." 文字。
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(@NonNull Context context) {
        super(context);
        // Must come before setContentView, because Android refuses to change window features once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        layout.setBackground(bg);

        ProgressBar progressBar = new ProgressBar(context);
        layout.addView(progressBar);

        TextView textView = new TextView(context);
        textView.setText("加载中...");
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(14);
        textView.setPadding(0, (int) (10 * density), 0, 0);
        layout.addView(textView);

        setContentView(layout);
        if (getWindow() != null) {
            // Clears the default dialog window background so only the rounded box shows.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // A tap outside does not hide it; back still does.
        setCanceledOnTouchOutside(false);
    }
}
