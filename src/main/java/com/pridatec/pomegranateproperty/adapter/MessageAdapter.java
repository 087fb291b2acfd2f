/*
 * Binds each message's title, creation time and content to three text views in the row layout
 * given to the constructor.
 */
package com.pridatec.pomegranateproperty.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.bean.MessageBean;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {

    public MessageAdapter(int layoutResId, @Nullable List<MessageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        // The row layout must contain tv_title, tv_time and tv_content; each setText returns the
        // helper, so the calls chain.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_time, item.getCreated())
                .setText(R.id.tv_content, item.getContent());
    }
}
