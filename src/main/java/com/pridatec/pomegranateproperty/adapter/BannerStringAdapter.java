/*
 * A banner page holder for one image URL. createView makes a centre-cropped ImageView and keeps
 * it; UpdateUI later hands that view and the page's URL to App.setImage, so createView must run
 * first.
 */
package com.pridatec.pomegranateproperty.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.pridatec.pomegranateproperty.app.App;

/**
 * Banner page that shows one image URL (house details, house model details).
 */
public class BannerStringAdapter implements Holder<String> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        App.setImage(context, data, imageView);
    }
}
