/*
 * Binds each group-buy order to a row: the property image, name and address, up to two tags, a
 * subtitle badge, and a horizontal nested list that MineSpellHeaderAdapter builds from the item's
 * users. Property type "1" shows an average price per square metre and a join-the-group wording.
 * Any other type shows a monthly rent and a move-in wording. Tapping an entry in the nested list
 * opens MineSpellFriendActivity with the property id, type and order id. Taps on iv_more and
 * tv_spell go to the adapter's child-click listener.
 */
package com.pridatec.pomegranateproperty.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.app.App;
import com.pridatec.pomegranateproperty.bean.SpellListBean;
import com.pridatec.pomegranateproperty.ui.mine.MineSpellFriendActivity;

import java.util.List;

public class MineSpellAdapter extends BaseQuickAdapter<SpellListBean.ListBean, BaseViewHolder> {
    /**
     * This field is replaced on every convert call, so it holds only the manager of the row bound
     * most recently. Each row's RecyclerView keeps its own instance.
     */
    LinearLayoutManager layoutManager;

    public MineSpellAdapter(int layoutResId, @Nullable List<SpellListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SpellListBean.ListBean item) {
        App.setImage(mContext,item.getLoupan().getImg(),helper.getView(R.id.iv_pic));
        helper.setText(R.id.tv_name,item.getLoupan().getName())
                .setText(R.id.tv_address,item.getLoupan().getAddress());
        // Because equals is called on the literal "1", a null type falls into the rent branch.
        if("1".equals(item.getLoupan().getType())) {
            helper.setText(R.id.tv_info1,
                    Html.fromHtml("均价约：<big><font color='#E63939'>" + item.getLoupan().getPrice()
                            + "元/m²</font></big>"));
            helper.setText(R.id.tv_spell_num,item.getJoin_num()+"人已参与拼单");
            helper.setText(R.id.tv_spell,"我要拼单");
        }else{
            helper.setText(R.id.tv_info1,
                    Html.fromHtml("租金：<big><font color='#E63939'>" + item.getLoupan().getPrice()
                            + "元/月</font></big>"));
            helper.setText(R.id.tv_spell_num,item.getJoin_num()+"人已参与入住");
            helper.setText(R.id.tv_spell,"我要入住");
        }
        // The tags list must not be null.
        if(item.getLoupan().getTags().size()>0) {
            helper.setText(R.id.tv_tag1,item.getLoupan().getTags().get(0).getName());
            helper.setVisible(R.id.tv_tag1,true);
        }else {
            helper.setVisible(R.id.tv_tag1,false);
        }
        // With a single tag the second view is hidden, and tags after the second are never shown.
        if(item.getLoupan().getTags().size()>1) {
            helper.setText(R.id.tv_tag2,item.getLoupan().getTags().get(1).getName());
            helper.setVisible(R.id.tv_tag2,true);
        }else {
            helper.setVisible(R.id.tv_tag2,false);
        }
        if(TextUtils.isEmpty(item.getLoupan().getSub_title())) {
            helper.setGone(R.id.tv_state,false);
        }else {
            helper.setGone(R.id.tv_state,true);
            helper.setText(R.id.tv_state,item.getLoupan().getSub_title());
        }
        // A new adapter and layout manager are attached on every bind, so a recycled row's nested
        // list is fully replaced with this item's users.
        MineSpellHeaderAdapter headerAdapter=new MineSpellHeaderAdapter(R.layout.item_list_mine_spell_header,item.getUser());
        RecyclerView recyclerView=helper.getView(R.id.recycler_view);
        layoutManager=new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(headerAdapter);
        // The listener captures the final item, so it reads this row's property and order rather
        // than a later row's. The clicked position is ignored, so every entry in the nested list
        // opens the same screen.
        headerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mContext.startActivity(new Intent(mContext,MineSpellFriendActivity.class)
                        .putExtra("id",item.getLoupan().getId())
                        .putExtra("type",item.getLoupan().getType())
                        .putExtra("order_id",item.getOrder_id()));
            }
        });

        // These two views go to the outer adapter's child-click listener, which is separate from
        // the nested list's item clicks.
        helper.addOnClickListener(R.id.iv_more).addOnClickListener(R.id.tv_spell);
    }

}
