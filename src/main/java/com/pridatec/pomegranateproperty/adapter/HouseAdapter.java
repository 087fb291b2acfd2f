/*
 * Binds one house listing row. It loads the image through App.setImage and fills in the name and
 * address, a bargain label when is_activity is "1", a red enlarged price line chosen by type, up
 * to two tags, an optional subtitle and a checkbox for selection mode. Clicks on the label and on
 * the checkbox go to the adapter's child-click listener.
 */
package com.pridatec.pomegranateproperty.adapter;

import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.app.App;
import com.pridatec.pomegranateproperty.bean.HouseListBean;

import java.util.List;

public class HouseAdapter extends BaseQuickAdapter<HouseListBean, BaseViewHolder> {

    /**
     * Shared by all rows: when true, every row shows its checkbox.
     */
    private boolean isSelect;

    public HouseAdapter(int layoutResId, @Nullable List<HouseListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseListBean item) {
        App.setImage(mContext, item.getImg(), helper.getView(R.id.iv_pic));
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_address, item.getAddress());

        // setGone with true shows the view; with false it removes the view from layout.
        helper.setGone(R.id.tv_cut, "1".equals(item.getIs_activity()));

        // Type "1" shows an average price per square metre, and any other value shows a monthly
        // rent. For example, price 12000 with type "1" reads 均价约：12000元/m², with the figure red
        // and larger.
        if ("1".equals(item.getType())) {
            helper.setText(R.id.tv_info1, Html.fromHtml("均价约：<big><font color='#E63939'>" + item.getPrice() + "元/m²</font></big>"));
        } else {
            helper.setText(R.id.tv_info1, Html.fromHtml("租金：<big><font color='#E63939'>" + item.getPrice() + "元/月</font></big>"));
        }

        // getTags must not be null. Only the first two tags show, and a missing tag goes
        // INVISIBLE, so the row keeps its spacing.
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
        if (TextUtils.isEmpty(item.getSub_title())) {
            helper.setGone(R.id.tv_state, false);
        } else {
            helper.setGone(R.id.tv_state, true);
            helper.setText(R.id.tv_state, item.getSub_title());
        }
        helper.setGone(R.id.cb_check, isSelect);
        // The check mark reads the item's own flag, so a toggle must update the item or it is lost
        // when the row rebinds.
        helper.setChecked(R.id.cb_check, item.isSelect());
        helper.addOnClickListener(R.id.tv_cut).addOnClickListener(R.id.cb_check);
    }

    /**
     * Rows change only after the caller refreshes the adapter.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }
}
