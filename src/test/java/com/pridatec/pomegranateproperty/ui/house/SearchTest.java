/*
 * Walks the search flow, starting from the main screen. The search activity is built from the
 * intent the main screen started, and the test checks its five hot words. An empty query must be
 * rejected with a toast, while a typed word and a tapped hot word each start a results activity.
 * Both searches are saved to history, newest first. The typed query's intent then builds the
 * results screen, and tapping its first row must start house details with that row's id.
 */
package com.pridatec.pomegranateproperty.ui.house;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.pridatec.pomegranateproperty.AppTestBase;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.adapter.HouseAdapter;
import com.pridatec.pomegranateproperty.ui.MainActivity;
import com.pridatec.pomegranateproperty.utils.SharePrefeshUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Hot words, typed search (empty: a toast), the history, the results, then a house's details. */
public class SearchTest extends AppTestBase {

    @Test
    public void hotWordsTypedSearchHistoryResultsAndDetails() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_search).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ViewGroup hot = search.findViewById(R.id.flow_view_group);
        // The hot-word group fills after loading, so the test waits until it holds five children.
        waitFor(() -> hot.getChildCount() == 5);

        EditText input = search.findViewById(R.id.et_search);
        // onEditorAction with the search action acts like the keyboard's search key; with the
        // field still empty, no activity may start.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", lastToast());
        assertNull(shadowOf(search).getNextStartedActivity());

        input.setText("天府");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent typed = shadowOf(search).getNextStartedActivity();
        assertEquals("天府", typed.getStringExtra("content"));
        // Tapping a hot word searches without typing it into the field.
        findText(hot, "公寓").performClick();
        assertEquals("公寓", shadowOf(search).getNextStartedActivity().getStringExtra("content"));
        // History lists the latest search first, so the hot word tapped after the typed one comes
        // ahead of it.
        assertEquals(Arrays.asList("公寓", "天府"), SharePrefeshUtils.getSearchHistory(app));

        SearchResultsActivity results = Robolectric.buildActivity(SearchResultsActivity.class, typed).setup().get();
        assertEquals("天府", text(results, R.id.title_name));
        RecyclerView list = results.findViewById(R.id.recycler_view);
        HouseAdapter adapter = (HouseAdapter) list.getAdapter();
        // Waits for six results and for the named row to be bound, since the click needs a view to
        // exist.
        waitFor(() -> adapter.getData().size() == 6 && findText(list, "天府新城·一期") != null);
        // findContainingItemView climbs from the text view to its row, so the row's own click
        // handler fires.
        list.findContainingItemView(findText(list, "天府新城·一期")).performClick();
        Intent details = shadowOf(results).getNextStartedActivity();
        assertEquals(HouseDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(adapter.getData().get(0).getId(), details.getStringExtra("id"));
    }
}
