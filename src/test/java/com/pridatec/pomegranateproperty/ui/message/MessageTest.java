/*
 * Checks the message list both as its own activity and as the main screen's message tab. Each test
 * logs in 21 times so the server holds more than one page of messages. After the first page of 20
 * appears, loadMoreFailsThenComes empties the token so loading the next page fails, then restores
 * it so a retry brings the rest. The screen test expects the welcome message, with a timestamp, at
 * the end. The tab test signs in first, so a sign-in message leads the list.
 */
package com.pridatec.pomegranateproperty.ui.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pridatec.pomegranateproperty.AppTestBase;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.http.RtRxOkHttp;
import com.pridatec.pomegranateproperty.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The messages the server wrote, as a screen in pages and as the message tab. */
public class MessageTest extends AppTestBase {

    /**
     * Scrolls first because RecyclerView binds only rows near the viewport;
     * findViewHolderForAdapterPosition returns null until the row is laid out, hence the wait.
     */
    private View row(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void screenListsTheMessagesInPagesNewestFirst() throws Exception {
        // Together with the welcome message, 21 logins give the 22 rows expected later, more than
        // one page of 20.
        for (int i = 0; i < 21; i++) {
            login("u1");
        }
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        assertEquals("消息中心", text(a, R.id.title_name));
        RecyclerView list = a.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("登录提醒", text(row(list, 0), R.id.tv_title));
        String token = app.getToken();
        // The arguments give the row to scroll to (the last of the first page), the total expected
        // after the retry, a step that breaks loading by emptying the token, and one that restores
        // the saved token.
        loadMoreFailsThenComes(list, 19, 22, () -> app.setToken(""), () -> app.setToken(token));
        View welcome = row(list, 21);
        assertEquals("欢迎加入", text(welcome, R.id.tv_title));
        assertEquals("注册成功，赠送100积分，可用于砍价。", text(welcome, R.id.tv_content));
        // Only the time's shape is checked (year-month-day hour:minute), as its value depends on
        // when the test runs.
        assertTrue(text(welcome, R.id.tv_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
    }

    @Test
    public void tabShowsTheSignInMessageFirst() throws Exception {
        for (int i = 0; i < 21; i++) {
            login("u1");
        }
        // Signing in through the API before the tab opens adds one more message, raising the
        // expected total to 23 with the sign-in first.
        RtRxOkHttp.getApiService().submitSign().blockingFirst();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_message).performClick();
        // The tab's fragment is added under the tag "message" after the click, so the test waits
        // for it before reading its list.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("message") != null);
        RecyclerView list = main.getSupportFragmentManager().findFragmentByTag("message").getView()
                .findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        View first = row(list, 0);
        assertEquals("签到成功", text(first, R.id.tv_title));
        assertEquals("签到获得10积分，当前共110积分。", text(first, R.id.tv_content));
        assertEquals("登录提醒", text(row(list, 1), R.id.tv_title));
        String token = app.getToken();
        loadMoreFailsThenComes(list, 19, 23, () -> app.setToken(""), () -> app.setToken(token));
    }
}
