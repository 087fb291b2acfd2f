/*
 * Opens MainActivity's cut tab and checks its first row against house 1: name, average price and
 * participant count. Tapping the row opens HouseDetailsActivity with the house id. The row's cut
 * button sends a logged-out user to LoginActivity. After login it starts an order and opens
 * CutDetailsActivity with the returned order id.
 */
package com.pridatec.pomegranateproperty.ui.cut;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pridatec.pomegranateproperty.AppTestBase;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.ui.MainActivity;
import com.pridatec.pomegranateproperty.ui.house.HouseDetailsActivity;
import com.pridatec.pomegranateproperty.ui.user.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The cut tab lists the bargain houses; a row opens its details, its button starts a cut. */
public class CutFragmentTest extends AppTestBase {

    @Test
    public void cutTabListsBargainHousesOpensDetailsAndStartsACut() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_cut).performClick();
        // The cut fragment is added after the click, so its view is read only once the tag
        // resolves.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("cut") != null);
        View tab = main.getSupportFragmentManager().findFragmentByTag("cut").getView();
        RecyclerView list = tab.findViewById(R.id.recycler_view);
        // Rows appear only after the list data arrives from the server.
        waitFor(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertEquals("滨江花园·一期", text(row, R.id.tv_name));
        assertEquals("均价约：15800元/m²", text(row, R.id.tv_info1));
        assertEquals("0人已参与砍价", text(row, R.id.tv_info2));

        row.performClick();
        // The row click starts its activity at once, so no wait is needed here.
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(HouseDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("id"));

        row.findViewById(R.id.tv_cut).performClick();
        // Without a login the cut button redirects synchronously.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        login("u1");
        row.findViewById(R.id.tv_cut).performClick();
        Intent[] cut = new Intent[1];
        // After login the order is first created on the server, so the started intent is polled
        // for.
        waitFor(() -> (cut[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(CutDetailsActivity.class.getName(), cut[0].getComponent().getClassName());
        assertEquals("1", cut[0].getStringExtra("orderId"));
    }
}
