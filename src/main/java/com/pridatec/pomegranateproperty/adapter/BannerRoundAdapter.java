/*
 * Builds and fills one banner page for the convenientbanner Holder interface. createView makes a
 * RoundImageView that crops to fill and passes false and 4dp in pixels to setType. UpdateUI hands
 * the BannerBean's image and that same view to App.setImage, so createView must run first.
 */
package com.pridatec.pomegranateproperty.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.views.RoundImageView;
import com.pridatec.pomegranateproperty.app.App;
import com.pridatec.pomegranateproperty.bean.BannerBean;

public class BannerRoundAdapter implements Holder<BannerBean> {

    private RoundImageView imageView;
    
    @Override
    public View createView(Context context) {
        imageView = new RoundImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setType(false, Utils.dp2Px(context, 4));
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, BannerBean data) {
        App.setImage(context, data.getImg(), imageView);
    }
}
