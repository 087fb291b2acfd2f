/*
 * Shows filter options as chips and highlights the row whose position matches selectPosition,
 * which is stored as a string.
 */
package com.pridatec.pomegranateproperty.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.pomegranateproperty.R;

import java.util.List;

public class HouseScreeningAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Defaults to "0", so the first row is highlighted until another position is set. It must not
     * be null.
     */
    private String selectPosition = "0";

    public HouseScreeningAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    public void setSelectPosition(String selectPosition) {
        this.selectPosition = selectPosition;
    }

    public String getSelectPosition() {
        return selectPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The position is turned into text for the comparison, so "2" matches the third row.
        // getLayoutPosition is the RecyclerView position, so header rows ahead of the data would
        // shift the match.
        if (selectPosition.equals("" + helper.getLayoutPosition())) {
            helper.setBackgroundRes(R.id.tv_content, R.drawable.bg_round_color_theme_3);
            helper.setTextColor(R.id.tv_content, ContextCompat.getColor(mContext, R.color.white));
        } else {
            helper.setBackgroundRes(R.id.tv_content, R.drawable.bg_round_gray_f4f4f4_3);
            helper.setTextColor(R.id.tv_content, ContextCompat.getColor(mContext, R.color.gray_333333));
        }
        helper.setText(R.id.tv_content, item);
    }
}
