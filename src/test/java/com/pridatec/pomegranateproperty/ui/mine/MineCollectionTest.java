/*
 * Exercises the favourites screen against the test server. 21 favourites are added through the
 * API, the first page of 20 loads, and a failed then retried next page brings the list to 21. The
 * test then checks a row click and its cut button, and turns on manage mode with the right-hand
 * title button. It cancels favourites three ways (none selected, one row, and every row through
 * the select-all box), comparing the list with the server's count each time. The helpers share the
 * activity and list fields that the test sets.
 */
package com.pridatec.pomegranateproperty.ui.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.pridatec.pomegranateproperty.AppTestBase;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.http.RtRxOkHttp;
import com.pridatec.pomegranateproperty.ui.cut.CutDetailsActivity;
import com.pridatec.pomegranateproperty.ui.house.HouseDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.pridatec.pomegranateproperty.ui.cut.CutDetailsTest.form;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Favourites in pages, manage mode, select all, cancel the selected, cut. */
public class MineCollectionTest extends AppTestBase {

    /**
     * Set by the test before any helper runs; click, row and the waitFor lambdas all read it.
     */
    private MineCollectionActivity a;
    private RecyclerView list;

    /**
     * Waits until the activity's loading dialog is gone, so a request started by the click has
     * ended before the next assertion.
     */
    private void click(View view) throws Exception {
        view.performClick();
        waitFor(() -> !a.mLoadingDialog.isShowing());
    }

    /**
     * Scrolls first because a row off screen has no view holder until it is laid out.
     */
    private View row(int position) throws Exception {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Asks the server for one page of up to 100, enough to hold all 21, so the page size equals
     * the server's full count.
     */
    private int serverCount() {
        return RtRxOkHttp.getApiService().getCollectionListData(form("page", "1", "size", "100"))
                .blockingFirst().data.size();
    }

    @Test
    public void pagesManageSelectAllCancelAndCut() throws Exception {
        login("u1");
        // Adding from 21 down to 1 puts favourite 1 at row 0, which the row-click check below
        // expects.
        for (int id = 21; id >= 1; id--) {
            RtRxOkHttp.getApiService().submitCollectionData(form("id", "" + id)).blockingFirst();
        }
        a = Robolectric.buildActivity(MineCollectionActivity.class).setup().get();
        list = a.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        String token = app.getToken();
        // Emptying the token makes loading page two fail; restoring it lets the retry complete at
        // 21 rows.
        loadMoreFailsThenComes(list, 19, 21, () -> app.setToken(""), () -> app.setToken(token));
        assertEquals(View.VISIBLE, a.tvRight.getVisibility());

        click(row(0));
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(HouseDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("id"));
        // The cut details may still be pending after the loading dialog closes, so the test waits
        // until an intent is queued; peek leaves that intent for the get that follows.
        click(row(0).findViewById(R.id.tv_cut));
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(CutDetailsActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        click(a.tvRight);
        assertEquals(View.VISIBLE, a.rlCollection.getVisibility());
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.cb_check).getVisibility());
        // With nothing selected, cancel must only toast, and the server still holds all 21.
        click(a.findViewById(R.id.tv_cancel_collection));
        assertEquals("未选择", lastToast());
        assertEquals(21, serverCount());

        // One row selected: only that favourite goes.
        click(row(0).findViewById(R.id.cb_check));
        // Selecting one row must leave the select-all box unticked.
        assertFalse(a.cbCheck.isChecked());
        click(a.findViewById(R.id.tv_cancel_collection));
        assertEquals("已取消1个收藏", lastToast());
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals(20, serverCount());

        // Select all, then cancel them all.
        click(a.cbCheck);
        // Checking the last of the 20 remaining rows, after scrolling to it, shows select-all
        // ticked rows that were off screen too.
        assertTrue(((CheckBox) row(19).findViewById(R.id.cb_check)).isChecked());
        click(a.findViewById(R.id.tv_cancel_collection));
        assertEquals("已取消20个收藏", lastToast());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, serverCount());
        // With no favourites left, both the manage button and the bottom bar are hidden.
        assertEquals(View.GONE, a.tvRight.getVisibility());
        assertEquals(View.GONE, a.rlCollection.getVisibility());
    }
}
