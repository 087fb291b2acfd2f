/*
 * Enters a lucky draw for house 1 through the API, then checks that the user's draw list shows
 * that house with one entrant out of 100 places. Tapping the row's button must start a web page
 * activity. The test builds that activity from the captured intent and checks its title, and that
 * the web view loaded a URL ending in the draw path for house 1.
 */
package com.pridatec.pomegranateproperty.ui.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.pridatec.pomegranateproperty.AppTestBase;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.http.RtRxOkHttp;
import com.pridatec.pomegranateproperty.ui.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.pridatec.pomegranateproperty.ui.cut.CutDetailsTest.form;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user's lucky draws, and a draw's page. */
public class MineLuckyDrawTest extends AppTestBase {

    @Test
    public void drawsListAndOpenADrawsPage() throws Exception {
        login("u1");
        RtRxOkHttp.getApiService().submitLuckyDrawData(form("loupan_id", "1")).blockingFirst();
        MineLuckyDrawActivity a = Robolectric.buildActivity(MineLuckyDrawActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("滨江花园·一期", text(row, R.id.tv_name));
        assertEquals("已参与1人 / 名额100个", text(row, R.id.tv_info1));

        row.findViewById(R.id.tv_lucky_draw).performClick();
        // A one-element array carries the intent out of the waitFor lambda, which can capture only
        // effectively final locals.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, next[0]).setup().get();
        assertEquals("抽奖", text(page, R.id.title_name));
        WebView web = page.findViewById(R.id.web_view);
        // Only the end of the URL is checked, so the test does not depend on the server's base
        // address.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/page/draw/1"));
    }
}
