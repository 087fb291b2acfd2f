/*
 * A guide page holder built in code. createView makes a frame with a full-size image and a bottom
 * button, kept in fields, and UpdateUI fills them for each page. Only the page whose drawable is
 * guide_4 shows the button, and both the button and the image get the same start action. Every
 * other call hides the button and removes the image's click, so a holder moved from the last page
 * to another page keeps neither.
 */
package com.pridatec.pomegranateproperty.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.pridatec.mclibrary.utils.currency.SPUtils;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.ui.MainActivity;

/**
 * One guide page: the drawable full screen. The last page (guide_4) carries the 立即体验 button;
 * it, or a tap on that page, stores isFirstLogin false (GuideActivity reads it), opens
 * MainActivity and closes the guide.
 */
public class GuideAdapter implements Holder<Integer> {

    private ImageView imageView;
    private TextView tvStart;

    @Override
    public View createView(Context context) {
        FrameLayout layout = new FrameLayout(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        layout.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        tvStart = new TextView(context);
        tvStart.setText("立即体验");
        tvStart.setTextSize(16);
        tvStart.setTextColor(context.getResources().getColor(R.color.white));
        tvStart.setGravity(Gravity.CENTER);
        tvStart.setBackgroundResource(R.drawable.bg_round_color_theme_40);
        // The button is 140×40 dp and sits 60 dp above the bottom: 280×80 px and 120 px at density
        // 2.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(Utils.dp2Px(context, 140), Utils.dp2Px(context, 40));
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        lp.bottomMargin = Utils.dp2Px(context, 60);
        layout.addView(tvStart, lp);
        return layout;
    }

    @Override
    public void UpdateUI(final Context context, int position, Integer data) {
        imageView.setImageResource(data);
        // The drawable id, not the position, decides whether this is the last page; data is
        // unboxed for the comparison.
        if (data == R.drawable.guide_4) {
            View.OnClickListener startListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // SPUtils writes with commit, so the flag is on disk before MainActivity
                    // opens.
                    SPUtils.putBoolean(context, "isFirstLogin", false);
                    context.startActivity(new Intent(context, MainActivity.class));
                    // Only an Activity context can be finished; any other context is left as it
                    // is.
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            };
            tvStart.setVisibility(View.VISIBLE);
            tvStart.setOnClickListener(startListener);
            imageView.setOnClickListener(startListener);
        } else {
            tvStart.setVisibility(View.GONE);
            imageView.setOnClickListener(null);
            // setOnClickListener also makes the view clickable, even when given null, so clickable
            // is turned off here as well.
            imageView.setClickable(false);
        }
    }
}
