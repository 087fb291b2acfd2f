/*
 * Covers GuideActivity's two launch paths, keyed on the isFirstLogin preference. It is read with a
 * default of true, so a missing key counts as a first run. On a first run the guide's banner holds
 * four pages. The flag stays true until the button on the last page is pressed, and that press
 * clears it, starts MainActivity and finishes the guide. With the flag already false, building the
 * guide alone starts MainActivity and finishes the guide.
 */
package com.pridatec.pomegranateproperty.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.pridatec.mclibrary.utils.currency.SPUtils;
import com.pridatec.pomegranateproperty.AppTestBase;
import com.pridatec.pomegranateproperty.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher's guide on a first run, and straight to MainActivity later. */
public class StartTest extends AppTestBase {

    @Test
    public void firstRunShowsFourGuidePagesAndLeavingTheLastOpensMain() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ConvenientBanner banner = guide.findViewById(R.id.banner);
        ViewPager pager = findPager(banner);
        assertEquals(4, pager.getAdapter().getCount());
        // Jumps to index 3, the last of the four pages, without a smooth scroll.
        pager.setCurrentItem(3, false);
        waitFor(() -> true);
        // Reaching the last page leaves the flag true, so only the button ends the first run.
        assertTrue(SPUtils.getBoolean(guide, "isFirstLogin", true));
        findText(pager, "立即体验").performClick();
        waitFor(() -> true);
        assertFalse(SPUtils.getBoolean(guide, "isFirstLogin", true));
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void laterStartsGoStraightToMain() throws Exception {
        SPUtils.putBoolean(app, "isFirstLogin", false);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    private ViewPager findPager(ViewGroup group) {
        // Only direct children of the banner are searched. A missing pager fails here with an
        // AssertionError rather than with a null pointer later.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof ViewPager) {
                return (ViewPager) group.getChildAt(i);
            }
        }
        throw new AssertionError("no pager");
    }
}
