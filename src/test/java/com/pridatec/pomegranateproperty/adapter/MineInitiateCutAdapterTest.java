/*
 * Checks MineInitiateCutAdapter.showCountDown on one inflated row: both the h:m:s string it
 * returns and the three text views it fills. 3599 and 3600 sit on each side of the hour, and 3660
 * adds a minute. 90061 is one day, one hour, one minute and one second: the first view gains a day
 * prefix, while the returned string keeps only the hours within the day.
 */
package com.pridatec.pomegranateproperty.adapter;

import android.view.LayoutInflater;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.pomegranateproperty.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The started-cuts row's countdown text: under an hour, the hour, and days. */
@RunWith(RobolectricTestRunner.class)
public class MineInitiateCutAdapterTest {

    @Test
    public void countdownTextUnderAnHourTheHourAndDays() {
        BaseViewHolder row = new BaseViewHolder(LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.item_list_mine_initiate_cut, null));
        MineInitiateCutAdapter adapter = new MineInitiateCutAdapter(R.layout.item_list_mine_initiate_cut, null);
        // The same row is reused for all four cases, so each case must overwrite all three views.
        int[] seconds = {3599, 3600, 3660, 90061};
        String[][] shown = {{"00", "59", "59"}, {"01", "00", "00"}, {"01", "01", "00"}, {"1天01", "01", "01"}};
        String[] hms = {"00:59:59", "01:00:00", "01:01:00", "01:01:01"};
        for (int i = 0; i < seconds.length; i++) {
            assertEquals(hms[i], adapter.showCountDown(row, R.id.tv_count_down1, R.id.tv_count_down2, R.id.tv_count_down3, seconds[i]));
            assertEquals(shown[i][0], row.<android.widget.TextView>getView(R.id.tv_count_down1).getText().toString());
            assertEquals(shown[i][1], row.<android.widget.TextView>getView(R.id.tv_count_down2).getText().toString());
            assertEquals(shown[i][2], row.<android.widget.TextView>getView(R.id.tv_count_down3).getText().toString());
        }
    }
}
