/*
 * Binds each join record of a bargain detail to a row: the user's avatar goes through
 * App.setImage, then the name, words and price text are filled in.
 */
package com.pridatec.pomegranateproperty.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.app.App;
import com.pridatec.pomegranateproperty.bean.CutDetailsBean;

import java.util.List;

public class CutFriendAdapter extends BaseQuickAdapter<CutDetailsBean.JoinListBean, BaseViewHolder> {

    public CutFriendAdapter(int layoutResId, @Nullable List<CutDetailsBean.JoinListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CutDetailsBean.JoinListBean item) {
        // getUser() must be non-null.
        App.setImage(mContext, item.getUser().getAvatar(), helper.getView(R.id.iv_header));
        // The price is wrapped as 砍掉…元, so a price of 20 shows as 砍掉20元.
        helper.setText(R.id.tv_name, item.getUser().getName())
                .setText(R.id.tv_type, item.getWords())
                .setText(R.id.tv_price, "砍掉" + item.getPrice() + "元");
    }
}
