/*
 * Fills each row of a points-detail list with the entry's name, points value and creation time,
 * taken straight from the bean.
 */
package com.pridatec.pomegranateproperty.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.bean.IntegralBean;

import java.util.List;

/**
 * 积分明细
 */
public class MinePointsAdapter extends BaseQuickAdapter<IntegralBean.ListBean, BaseViewHolder> {


    public MinePointsAdapter(int layoutResId, @Nullable List<IntegralBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralBean.ListBean item) {
        // No sign, unit or date formatting is added, so each view shows exactly what the bean
        // returns.
        helper.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_points, item.getIntegral())
                .setText(R.id.tv_time, item.getCreated());

    }
}
