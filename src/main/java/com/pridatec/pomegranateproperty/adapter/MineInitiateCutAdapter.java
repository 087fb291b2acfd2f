/*
 * Binds each bargain the user started to a list row: the property image, name and address, then
 * one of two layouts chosen by status. Status 1 shows a live countdown that showCountDown builds
 * from the over_time seconds. Any other status hides the countdown and shows the activity's start
 * and end times. Clicks on tv_cut are not handled here; they go to the adapter's child-click
 * listener.
 */
package com.pridatec.pomegranateproperty.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.app.App;
import com.pridatec.pomegranateproperty.bean.CutListBean;

import java.util.List;

public class MineInitiateCutAdapter extends BaseQuickAdapter<CutListBean, BaseViewHolder> {

    public MineInitiateCutAdapter(int layoutResId, @Nullable List<CutListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CutListBean item) {
        App.setImage(mContext,item.getLoupan().getImg(),helper.getView(R.id.iv_pic));
        helper.setText(R.id.tv_name,item.getLoupan().getName())
                .setText(R.id.tv_address,item.getLoupan().getAddress());
        // Both branches set the visibility of ll_count_down, tv_info1, tv_info2 and
        // tv_state_middle, so a recycled row never keeps the layout of the item it showed before.
        if(item.getStatus()==1) {
            helper.setText(R.id.tv_cut,"继续砍价");
            helper.setGone(R.id.ll_count_down,true);
            helper.setGone(R.id.tv_info1,false);
            helper.setGone(R.id.tv_info2,false);
            helper.setGone(R.id.tv_state_middle,true);
            helper.setText(R.id.tv_state_middle,"砍价进行中");
            // over_time must hold a plain integer count of seconds, because an empty or
            // non-numeric string makes parseInt throw. The hh:mm:ss string that showCountDown
            // returns is ignored here; only the views are updated.
            showCountDown(helper, R.id.tv_count_down1, R.id.tv_count_down2, R.id.tv_count_down3, Integer.parseInt(item.getOver_time()));
        }else{
            helper.setText(R.id.tv_cut, "砍价记录");
            helper.setGone(R.id.ll_count_down,false);
            helper.setGone(R.id.tv_state_middle,true);
            helper.setText(R.id.tv_state_middle,"砍价已完成");
            helper.setGone(R.id.tv_info1,true);
            helper.setGone(R.id.tv_info2,true);
            helper.setText(R.id.tv_info2,item.getActivity().getStart_time()+"-"+item.getActivity().getEnd_time());
        }
        helper.addOnClickListener(R.id.tv_cut);
    }

    /**
     * Splits a number of seconds into days, hours, minutes and seconds and shows them in the three views.
     * Returns the time as hh:mm:ss without the day part.
     */
    public String showCountDown(BaseViewHolder helper, int tvId1, int tvId2, int tvId3, int time) {
        String days = "";
        String t1 = "";
        String t2 = "";
        String t3 = "";
        long day = 0;
        long hour = 0;
        long minute = 0;
        long second = 0;
        // These are the seconds left over after whole hours, and they are read only when time is
        // at least an hour. For 3725, temp is 125, which gives day 0, hour 1, minute 2 and second
        // 5.
        long temp = time % 3600;
        if (time >= 3600) {
            day = time / 3600 / 24;
            hour = time / 3600 % 24;
            if (temp != 0) {
                if (temp >= 60) {
                    minute = temp / 60;
                    if (temp % 60 != 0) {
                        second = temp % 60;
                    }
                } else {
                    second = temp;
                }
            }
        } else {
            // Under an hour, day and hour stay 0, so 125 shows "00", "02" and "05" with no day
            // prefix.
            minute = time / 60;
            if (time % 60 != 0) {
                second = time % 60;
            }
        }
        if (day == 0) {
            days = "";
        } else {
            days = day + "天";
        }
        // Each part is padded to two digits. Hours stay below 24 because whole days are moved into
        // the day prefix.
        if (hour < 10) {
            t1 += "0" + hour;
        } else {
            t1 += hour;
        }
        if (minute < 10) {
            t2 += "0" + minute;
        } else {
            t2 += minute;
        }
        if (second < 10) {
            t3 += "0" + second;
        } else {
            t3 += second;
        }
        // Example 90061 shows "1天01" in the first view and "01" in the other two. The returned
        // string drops the day part, giving "01:01:01".
        helper.setText(tvId1, days + t1)
                .setText(tvId2, t2)
                .setText(tvId3, t3);
        return t1 + ":" + t2 + ":" + t3;
    }

}
