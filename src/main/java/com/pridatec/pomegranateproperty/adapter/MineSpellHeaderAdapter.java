/*
 * Lists users' avatars with a row layout chosen by the caller, one image per user.
 */
package com.pridatec.pomegranateproperty.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.app.App;
import com.pridatec.pomegranateproperty.bean.SpellListBean;

import java.util.List;

/**
 * The members' avatars in one row of MineSpellAdapter.
 */
public class MineSpellHeaderAdapter extends BaseQuickAdapter<SpellListBean.ListBean.UserBean, BaseViewHolder> {

    public MineSpellHeaderAdapter(int layoutResId, @Nullable List<SpellListBean.ListBean.UserBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpellListBean.ListBean.UserBean item) {
        // mContext is the adapter's own context; the row must contain an iv_avatar view, which is
        // passed with the avatar URL to App.setCircleImage.
        App.setCircleImage(mContext, item.getAvatar(), helper.getView(R.id.iv_avatar));
    }
}
