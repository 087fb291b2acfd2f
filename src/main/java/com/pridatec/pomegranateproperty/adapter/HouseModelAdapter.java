/*
 * Binds a floor-plan card: it loads the image through App.setImage, fills in the area and name,
 * and sets the image width so two cards fit side by side across the screen.
 */
package com.pridatec.pomegranateproperty.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.app.App;
import com.pridatec.pomegranateproperty.bean.HousesModelBean;

import java.util.List;

public class HouseModelAdapter extends BaseQuickAdapter<HousesModelBean, BaseViewHolder> {

    public HouseModelAdapter(int layoutResId, @Nullable List<HousesModelBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HousesModelBean item) {
        ImageView ivPic = helper.getView(R.id.iv_pic);
        App.setImage(mContext, item.getImg(), ivPic);

        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams layoutParams = ivPic.getLayoutParams();
        // The width is half of the screen minus 50dp. On a 1080 px screen where 50dp comes to 150
        // px, each image gets (1080 - 150) / 2 = 465 px. Only the width changes; the height keeps
        // the layout's value.
        layoutParams.width = (screenWidth - Utils.dp2Px(mContext, 50)) / 2;
        ivPic.setLayoutParams(layoutParams);

        helper.setText(R.id.tv_area, "约" + item.getArea() + "m²")
                .setText(R.id.tv_name, item.getName());
    }
}
