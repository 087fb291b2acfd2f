/*
 * Checks the home page's startup order. A location fix is delivered before MainActivity exists.
 * The city lookup then fills the city name in the view and in the app, and the home list and both
 * news lines load. A cut from the first list row must then open CutDetailsActivity with the
 * loading dialog dismissed.
 */
package com.pridatec.pomegranateproperty.ui.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pridatec.pomegranateproperty.AppTestBase;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.ui.MainActivity;
import com.pridatec.pomegranateproperty.ui.cut.CutDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A location fix, the city lookup, then the home page. */
public class HomeTest extends AppTestBase {

    @Test
    public void locationFixBeforeTheHomeScreenLoadsTheNearestCitysHomePage() throws Exception {
        // The first-run order: the one fix comes before any screen waits for it.
        locate(30.66, 104.07);
        // Running the main looper delivers the fix now, before MainActivity is built.
        shadowOf(getMainLooper()).idle();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // The list fills only once the city is resolved and the home data has returned.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The fix resolves to the nearest city, which is shown in tv_city and stored in the app.
        assertEquals("成都", text(main, R.id.tv_city));
        assertEquals("成都", app.getCityName());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_content).getVisibility());
        assertTrue(text(main, R.id.tv_news_1).startsWith("· "));
        assertTrue(text(main, R.id.tv_news_2).startsWith("· "));

        // A cut from the list opens the order and takes the loading away.
        login("u1");
        // The view holder at adapter position 0 gives the first house's own cut button.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_cut).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(CutDetailsActivity.class.getName(), next[0].getComponent().getClassName());
        // The latest dialog is the loading one shown during the cut request; it must be hidden
        // once the details open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
