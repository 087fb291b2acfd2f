/*
 * Opens the points screen on its second tab through the "tabPosition" extra, then checks the
 * balance, the rules text and the first tab's record list. Signing in must then raise the balance
 * by 10, show the sign dialog, relabel the button, and put the new record above the registration
 * one.
 */
package com.pridatec.pomegranateproperty.ui.mine;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pridatec.pomegranateproperty.AppTestBase;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.dialog.SignDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The points screen: balance, records, the rules tab, sign-in. */
public class MinePointsTest extends AppTestBase {

    @Test
    public void recordsRulesAndSignIn() throws Exception {
        login("u1");
        MinePointsActivity a = Robolectric.buildActivity(MinePointsActivity.class,
                new Intent(app, MinePointsActivity.class).putExtra("tabPosition", 1)).setup().get();
        // The extra value 1 must select pager page 1, the fragment at index 1 that holds the rules
        // text.
        assertEquals(1, ((ViewPager) a.findViewById(R.id.viewpage)).getCurrentItem());
        assertEquals("我的积分", text(a, R.id.title_name));
        waitFor(() -> text(a, R.id.tv_points).equals("100积分"));
        assertEquals("签到", text(a, R.id.tv_sign));
        assertTrue(text(a.fragmentList.get(1).getView(), R.id.tv_rules).contains("2积分可砍价1元"));
        // The records fragment at index 0 already has its view while page 1 shows, so its list is
        // read without switching tabs.
        RecyclerView list = a.fragmentList.get(0).getView().findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        assertRow(list, 0, "新用户注册", "+100");

        a.findViewById(R.id.tv_sign).performClick();
        // Waits on both the new balance and the second record in one condition, since either may
        // arrive first.
        waitFor(() -> text(a, R.id.tv_points).equals("110积分") && list.getAdapter().getItemCount() == 2);
        assertEquals("积分+10", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_title));
        assertTrue(ShadowDialog.getLatestDialog() instanceof SignDialog);
        assertEquals("已签到", text(a, R.id.tv_sign));
        assertRow(list, 0, "每日签到", "+10");
        assertRow(list, 1, "新用户注册", "+100");
    }

    /**
     * Waits for the row to be bound before reading it; position 0 is the newest record.
     */
    private void assertRow(RecyclerView list, int position, String name, String points) throws Exception {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(name, text(row, R.id.tv_title));
        assertEquals(points, text(row, R.id.tv_points));
    }
}
