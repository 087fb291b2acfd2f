package com.pridatec.pomegranateproperty.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pridatec.pomegranateproperty.AppTestBase;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: a location fix, the city lookup, then the home page. */
public class HomeTest extends AppTestBase {

    @Test
    public void locationFixBeforeTheHomeScreenLoadsTheNearestCitysHomePage() throws Exception {
        // The first-run order: the one fix comes before any screen waits for it.
        locate(30.66, 104.07);
        shadowOf(getMainLooper()).idle();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("成都", text(main, R.id.tv_city));
        assertEquals("成都", app.getCityName());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_content).getVisibility());
        assertTrue(text(main, R.id.tv_news_1).startsWith("· "));
        assertTrue(text(main, R.id.tv_news_2).startsWith("· "));
    }
}
