/*
 * Binds each bargain the user helped with: the property image, the starter's avatar, a title
 * naming the starter, and how much this help cut from the price. The subtitle badge appears only
 * when the subtitle is non-empty. The tv_cut button is shown only when the property's is_activity
 * equals "1", and its clicks go to the adapter's child-click listener.
 */
package com.pridatec.pomegranateproperty.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.app.App;
import com.pridatec.pomegranateproperty.bean.CutListBean;

import java.util.List;

public class MinePartakeCutAdapter extends BaseQuickAdapter<CutListBean, BaseViewHolder> {

    public MinePartakeCutAdapter(int layoutResId, @Nullable List<CutListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CutListBean item) {
        App.setImage(mContext,item.getLoupan().getImg(),helper.getView(R.id.iv_pic));
        App.setImage(mContext,item.getUser().getAvatar(),helper.getView(R.id.iv_header));
        if(TextUtils.isEmpty(item.getLoupan().getSub_title())) {
            helper.setGone(R.id.tv_state,false);
        }else {
            helper.setGone(R.id.tv_state,true);
            helper.setText(R.id.tv_state,item.getLoupan().getSub_title());
        }
        helper.setText(R.id.tv_name,item.getUser().getName()+"发起的砍价")
                .setText(R.id.tv_info1,"帮好友砍掉"+item.getPrice()+"元");
        // A null or any other is_activity value hides the button, and calling equals on the
        // literal "1" avoids a null dereference.
        helper.setGone(R.id.tv_cut,"1".equals(item.getLoupan().getIs_activity()));
        helper.addOnClickListener(R.id.tv_cut);
    }



}
