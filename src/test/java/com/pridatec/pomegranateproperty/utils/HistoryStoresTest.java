/*
 * Runs one check against three history stores: the app's search history and the library's search
 * and city histories. Each store is passed in as an add function, a get function and its cap.
 * check starts by asserting the store is empty, so each test relies on starting from an empty
 * store.
 */
package com.pridatec.pomegranateproperty.utils;

import com.pridatec.mclibrary.utils.function.HistoryCityUtils;
import com.pridatec.mclibrary.utils.function.HistoryUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;

/** The three history stores: newest first, a repeat moves to the front, capped at 10 (search) or 6 (cities). */
@RunWith(RobolectricTestRunner.class)
public class HistoryStoresTest {

    private final android.content.Context c = RuntimeEnvironment.getApplication();

    @Test
    public void searchHistoryOfTheApp() {
        check(s -> SharePrefeshUtils.addSearchHistory(c, s), () -> SharePrefeshUtils.getSearchHistory(c), 10);
    }

    @Test
    public void searchHistoryOfTheLibrary() {
        check(s -> HistoryUtils.addSearchHistory(c, s), () -> HistoryUtils.getSearchHistory(c), 10);
    }

    @Test
    public void cityHistory() {
        check(s -> HistoryCityUtils.addSearchHistory(c, s), () -> HistoryCityUtils.getSearchHistory(c), 6);
    }

    private void check(Consumer<String> add, Supplier<List<String>> get, int cap) {
        assertEquals(new ArrayList<String>(), get.get());
        add.accept("a");
        add.accept("b");
        add.accept("a");
        // Adding a, then b, then a again gives [a, b]: the repeat moved to the front and no
        // duplicate was kept.
        assertEquals(Arrays.asList("a", "b"), get.get());
        List<String> expected = new ArrayList<>();
        // cap + 3 new entries overflow the store. For cap 10 that is w0 to w12, and only w12 back
        // to w3 remain.
        for (int i = 0; i < cap + 3; i++) {
            add.accept("w" + i);
            expected.add(0, "w" + i);
        }
        assertEquals(expected.subList(0, cap), get.get());
        // w(cap+1) is already stored, so adding it again moves it to the front. For cap 10, w11
        // goes from second place to first, w12 becomes second, and the size stays 10.
        add.accept("w" + (cap + 1));
        expected.remove("w" + (cap + 1));
        expected.add(0, "w" + (cap + 1));
        assertEquals(expected.subList(0, cap), get.get());
    }
}
