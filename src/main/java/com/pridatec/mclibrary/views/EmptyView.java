/*
 * Builds a full-size, vertical, centred placeholder in code, with an image above grey text that
 * are both filled in later through setters. One click listener on the whole layout forwards to
 * whatever OnEmptyViewClickListener is set when the click happens.
 */
package com.pridatec.mclibrary.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 缺省页面：一张图片和一行文字，居中竖排。点击整个页面时回调 OnEmptyViewClickListener。
 */
public class EmptyView extends LinearLayout {

    private ImageView ivEmpty;
    private TextView tvEmpty;
    private OnEmptyViewClickListener listener;

    public EmptyView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Match-parent in both directions, so the placeholder fills the space it takes over.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        // 20 dp at the sides and twice that at top and bottom, which is 40 px and 80 px at density
        // 2.
        setPadding(padding, padding * 2, padding, padding * 2);

        ivEmpty = new ImageView(context);
        addView(ivEmpty, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        tvEmpty = new TextView(context);
        tvEmpty.setTextSize(14);
        tvEmpty.setTextColor(Color.parseColor("#808080"));
        tvEmpty.setGravity(Gravity.CENTER);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Half the padding, 10 dp, separates the image from the text.
        textParams.topMargin = padding / 2;
        addView(tvEmpty, textParams);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click before setListener, or after setting null, does nothing.
                if (listener != null) {
                    listener.onEmptyViewClick();
                }
            }
        });
    }

    /**
     * Takes a drawable resource id.
     */
    public void setEmptyPic(int resId) {
        ivEmpty.setImageResource(resId);
    }

    public void setEmptyText(String text) {
        tvEmpty.setText(text);
    }

    public void setListener(OnEmptyViewClickListener listener) {
        this.listener = listener;
    }

    public interface OnEmptyViewClickListener {
        void onEmptyViewClick();
    }
}
