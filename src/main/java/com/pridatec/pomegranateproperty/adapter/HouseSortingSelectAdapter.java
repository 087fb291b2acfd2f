/*
 * Lists sort options as rows. The row at selectPosition is checked and shows its tick image, while
 * the others are unchecked with the image gone. Taps on rb_text go to the child-click listener.
 */
package com.pridatec.pomegranateproperty.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.pomegranateproperty.R;

import java.util.List;

public class HouseSortingSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Defaults to 0, the first row. A new value shows only after the adapter is refreshed.
     */
    private int selectPosition = 0;

    public HouseSortingSelectAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.rb_text, item);
        if (selectPosition == helper.getLayoutPosition()) {
            helper.setChecked(R.id.rb_text, true);
            helper.setGone(R.id.iv_select, true);
        } else {
            helper.setChecked(R.id.rb_text, false);
            helper.setGone(R.id.iv_select, false);
        }
        helper.addOnClickListener(R.id.rb_text);
    }

}
