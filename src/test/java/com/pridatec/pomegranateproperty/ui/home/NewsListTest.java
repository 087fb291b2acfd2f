/*
 * Follows the news path from home. With a city already stored, the home content loads without a
 * location fix. A tap on the first news line starts NewsListActivity, which is then built from
 * that very intent. The list must hold four items. The row with a given title opens
 * WebViewActivity, which shows that title and loads a page under base_url.
 */
package com.pridatec.pomegranateproperty.ui.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.pridatec.pomegranateproperty.AppTestBase;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.ui.MainActivity;
import com.pridatec.pomegranateproperty.ui.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home's news line opens the news list, and a row opens its page in WebViewActivity. */
public class NewsListTest extends AppTestBase {

    @Test
    public void newsLineOpensTheListAndARowItsPage() throws Exception {
        // The city id and name are stored before MainActivity is built, so the home page can load
        // without a location.
        app.setCityId("1");
        app.setCityName("成都");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.tv_news_1).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsListActivity.class.getName(), next.getComponent().getClassName());

        NewsListActivity news = Robolectric.buildActivity(NewsListActivity.class, next).setup().get();
        RecyclerView list = news.findViewById(R.id.recycler_view);
        // Waits for four items and for the title's view, so the row to click is bound.
        waitFor(() -> list.getAdapter().getItemCount() == 4 && findText(list, "租房补贴新政发布") != null);
        // findContainingItemView climbs from the title's text view to its row, and the row's click
        // handler opens the page.
        list.findContainingItemView(findText(list, "租房补贴新政发布")).performClick();
        next = shadowOf(news).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        assertEquals("租房补贴新政发布", text(page, R.id.title_name));
        String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The url serves as the failure message; news pages sit under base_url followed by
        // page/news/.
        assertTrue(url, url.startsWith(app.getString(R.string.base_url) + "page/news/"));
    }
}
