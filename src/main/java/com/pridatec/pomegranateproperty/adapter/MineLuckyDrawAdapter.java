/*
 * Binds each lucky-draw entry to a row: the property image, name and address, plus a draw-count
 * line. That line fills the lucky_draw_number string resource with the counts already used and
 * still available. The subtitle badge tv_state appears only when the subtitle is non-empty. Taps
 * on tv_lucky_draw go to the adapter's child-click listener.
 */
package com.pridatec.pomegranateproperty.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.app.App;
import com.pridatec.pomegranateproperty.bean.LuckyDrawListBean;

import java.util.List;

public class MineLuckyDrawAdapter extends BaseQuickAdapter<LuckyDrawListBean.ListBean, BaseViewHolder> {

    public MineLuckyDrawAdapter(int layoutResId, @Nullable List<LuckyDrawListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LuckyDrawListBean.ListBean item) {
        App.setImage(mContext,item.getLoupan().getImg(),helper.getView(R.id.iv_pic));
        // Both branches set tv_state's visibility, so a recycled row never keeps an earlier item's
        // badge. setGone with false removes the view from the layout instead of leaving a blank
        // gap.
        if(TextUtils.isEmpty(item.getLoupan().getSub_title())) {
            helper.setGone(R.id.tv_state,false);
        }else {
            helper.setGone(R.id.tv_state,true);
            helper.setText(R.id.tv_state,item.getLoupan().getSub_title());
        }
        helper.setText(R.id.tv_name,item.getLoupan().getName())
                .setText(R.id.tv_address,item.getLoupan().getAddress())
                .setText(R.id.tv_info1, String.format(mContext.getResources().getString(R.string.lucky_draw_number),item.getDraw().getNum_already(),item.getDraw().getNum_can()));
        helper.addOnClickListener(R.id.tv_lucky_draw);
    }



}
