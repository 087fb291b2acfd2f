/*
 * Shows city names as chips. The one whose id equals selectId gets the theme background and white
 * text, and every other city gets a gray background with dark text.
 */
package com.pridatec.pomegranateproperty.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.bean.CityBean;

import java.util.List;

public class HotCityAdapter extends BaseQuickAdapter<CityBean, BaseViewHolder> {

    /**
     * Starts empty, so no city is highlighted until setSelectId runs. It must not be set to null,
     * because convert calls equals on it.
     */
    private String selectId = "";

    public HotCityAdapter(int layoutResId, @Nullable List<CityBean> data) {
        super(layoutResId, data);
    }

    public String getSelectId() {
        return selectId;
    }

    /**
     * Only records the id; rows restyle once the caller notifies the adapter and convert runs
     * again.
     */
    public void setSelectId(String selectId) {
        this.selectId = selectId;
    }

    @Override
    protected void convert(BaseViewHolder helper, CityBean item) {
        if (selectId.equals(item.getId())) {
            helper.setBackgroundRes(R.id.tv_content, R.drawable.bg_round_color_theme_3);
            helper.setTextColor(R.id.tv_content, ContextCompat.getColor(mContext, R.color.white));
        } else {
            helper.setBackgroundRes(R.id.tv_content, R.drawable.bg_rect_gray_dddddd_3);
            helper.setTextColor(R.id.tv_content, ContextCompat.getColor(mContext, R.color.gray_333333));
        }
        helper.setText(R.id.tv_content, item.getName());
    }
}
