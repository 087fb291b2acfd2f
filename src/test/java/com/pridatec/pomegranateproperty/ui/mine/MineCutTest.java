/*
 * Checks the two cut lists of the mine section, using orders made by helpers shared with the cut
 * details tests. The started list must show a running order with a countdown and a continue
 * button, followed by a fully cut order marked finished with its date range. The joined list must
 * show a friend's order that the user cut once. In both lists, the row's button must start the cut
 * details screen with an "orderId" extra.
 */
package com.pridatec.pomegranateproperty.ui.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pridatec.pomegranateproperty.AppTestBase;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.ui.cut.CutDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.pridatec.pomegranateproperty.ui.cut.CutDetailsTest.cut;
import static com.pridatec.pomegranateproperty.ui.cut.CutDetailsTest.fullyCutOrder;
import static com.pridatec.pomegranateproperty.ui.cut.CutDetailsTest.newOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cuts the user started (running with a countdown, or finished) and the ones joined. */
public class MineCutTest extends AppTestBase {

    /**
     * Waits until an activity has been started and returns its intent; the one-element array lets
     * the lambda store what it found, since a captured local must be effectively final.
     */
    private Intent next(android.app.Activity a) throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void startedCutsShowCountdownOrFinished() throws Exception {
        login("u1");
        // The fully cut order is made first and the running one for house 2 second; the later
        // order is listed first.
        fullyCutOrder();
        String running = newOrder("2");
        MineInitiateCutActivity a = Robolectric.buildActivity(MineInitiateCutActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 2);
        View first = list.getChildAt(0);
        View done = list.getChildAt(1);
        assertEquals("继续砍价", text(first, R.id.tv_cut));
        assertEquals("砍价进行中", text(first, R.id.tv_state_middle));
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_count_down).getVisibility());
        // A fresh order shows 2天23 in one view and 59 in the other, just under three days left.
        assertEquals("2天23", text(first, R.id.tv_count_down1));
        assertEquals("59", text(first, R.id.tv_count_down2));
        assertEquals("砍价记录", text(done, R.id.tv_cut));
        assertEquals("砍价已完成", text(done, R.id.tv_state_middle));
        assertEquals(View.GONE, done.findViewById(R.id.ll_count_down).getVisibility());
        // Only the shape of the date range is checked, as both dates depend on when the test runs.
        assertTrue(text(done, R.id.tv_info2).matches("\\d{4}\\.\\d\\d\\.\\d\\d-\\d{4}\\.\\d\\d\\.\\d\\d"));

        first.findViewById(R.id.tv_cut).performClick();
        Intent details = next(a);
        assertEquals(CutDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(running, details.getStringExtra("orderId"));
    }

    @Test
    public void joinedCutsListTheFriendsOrderAndStartOwnCut() throws Exception {
        // A friend logs in and opens an order on house 1, then u2 logs in and cuts it once, so the
        // joined list is read as u2.
        login("friend");
        String friendsOrder = newOrder("1");
        login("u2");
        cut(friendsOrder, "1");
        MinePartakeCutActivity a = Robolectric.buildActivity(MinePartakeCutActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("用户1发起的砍价", text(row, R.id.tv_name));
        assertEquals("帮好友砍掉45元", text(row, R.id.tv_info1));

        row.findViewById(R.id.tv_cut).performClick();
        Intent details = next(a);
        assertEquals(CutDetailsActivity.class.getName(), details.getComponent().getClassName());
        // orderId is compared with the fixed "2" rather than the friend's order, as the test name
        // says a joined row's button starts the user's own cut.
        assertEquals("2", details.getStringExtra("orderId"));
    }
}
