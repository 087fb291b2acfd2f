/*
 * Binds a bargain listing row much like the house list, but with plain-text prices, a participant
 * count and no checkbox. The 砍价低价拿 label shows only when is_activity is "1", and its clicks go to
 * the child-click listener.
 */
package com.pridatec.pomegranateproperty.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.app.App;
import com.pridatec.pomegranateproperty.bean.HouseListBean;

import java.util.List;

public class HouseCutAdapter extends BaseQuickAdapter<HouseListBean, BaseViewHolder> {

    public HouseCutAdapter(int layoutResId, @Nullable List<HouseListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseListBean item) {
        App.setImage(mContext, item.getImg(), helper.getView(R.id.iv_pic));
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_address, item.getAddress())
                .setText(R.id.tv_cut, "砍价低价拿");

        helper.setGone(R.id.tv_cut, "1".equals(item.getIs_activity()));

        // Type "1" gives 均价约：<price>元/m², and any other type gives 租金：<price>元/月, with no HTML
        // styling.
        if ("1".equals(item.getType())) {
            helper.setText(R.id.tv_info1, "均价约：" + item.getPrice() + "元/m²");
        } else {
            helper.setText(R.id.tv_info1, "租金：" + item.getPrice() + "元/月");
        }
        // A null or empty count hides the line; a count of 8 reads 8人已参与砍价.
        if (TextUtils.isEmpty(item.getJoin_num())) {
            helper.setGone(R.id.tv_info2, false);
        } else {
            helper.setGone(R.id.tv_info2, true);
            helper.setText(R.id.tv_info2, item.getJoin_num() + "人已参与砍价");
        }

        // getTags must not be null. Tags past the second are not shown, and a missing one goes
        // INVISIBLE rather than GONE.
        if (item.getTags().size() > 0) {
            helper.setText(R.id.tv_tag1, item.getTags().get(0).getName());
            helper.setVisible(R.id.tv_tag1, true);
        } else {
            helper.setVisible(R.id.tv_tag1, false);
        }
        if (item.getTags().size() > 1) {
            helper.setText(R.id.tv_tag2, item.getTags().get(1).getName());
            helper.setVisible(R.id.tv_tag2, true);
        } else {
            helper.setVisible(R.id.tv_tag2, false);
        }
        // The subtitle line is removed from layout when empty and shown with its text otherwise.
        if (TextUtils.isEmpty(item.getSub_title())) {
            helper.setGone(R.id.tv_state, false);
        } else {
            helper.setGone(R.id.tv_state, true);
            helper.setText(R.id.tv_state, item.getSub_title());
        }

        helper.addOnClickListener(R.id.tv_cut);
    }

}
