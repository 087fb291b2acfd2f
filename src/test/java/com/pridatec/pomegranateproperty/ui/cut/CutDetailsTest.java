/*
 * Tests CutDetailsActivity against the test server. Static helpers create and cut orders through
 * ApiService, blocking on each call, so server state is settled before a screen opens. open passes
 * the order id as the orderId extra and waits for the content view. next polls until an activity
 * is started. shareReply hands WXEntryActivity a successful share response. The tests follow an
 * order on house 1, whose full cut is 300: knife and points cuts, the close and share dialogs, how
 * share replies are counted, the fully cut branches, and the countdown format.
 */
package com.pridatec.pomegranateproperty.ui.cut;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.pridatec.pomegranateproperty.AppTestBase;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.dialog.CutCloseDialog;
import com.pridatec.pomegranateproperty.dialog.CutSharePromptDialog;
import com.pridatec.pomegranateproperty.dialog.SignDialog;
import com.pridatec.pomegranateproperty.http.ApiService;
import com.pridatec.pomegranateproperty.http.RtRxOkHttp;
import com.pridatec.pomegranateproperty.ui.WebViewActivity;
import com.pridatec.pomegranateproperty.ui.mine.MineSpellFriendActivity;
import com.pridatec.pomegranateproperty.ui.user.BindingPhoneActivity;
import com.pridatec.pomegranateproperty.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A cut order (CutDetailsActivity) and its branches. */
public class CutDetailsTest extends AppTestBase {

    /** Form body of key, value pairs. */
    public static RequestBody form(String... kv) {
        // Arguments are read in pairs, so form("id", "1") adds id=1. An odd count throws
        // ArrayIndexOutOfBoundsException at the last key, and no arguments give an empty form.
        FormBody.Builder builder = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) {
            builder.add(kv[i], kv[i + 1]);
        }
        return builder.build();
    }

    /** Starts an order on this house for the logged-in user through the server, as any list does. */
    public static String newOrder(String houseId) {
        // blockingFirst waits for the server's first response, so the order exists on the server
        // before its id is returned.
        return RtRxOkHttp.getApiService().submitCutCreateData(form("id", houseId)).blockingFirst().data.getOrder_id();
    }

    /** Cuts the order through the server with these types: "5" knife, "2"/"3" shares, "6" points. */
    public static void cut(String orderId, String... types) {
        // Each type is one request, sent in the given order and awaited before the next. Order
        // matters: in fullyCutOrder the points cut comes last and takes the remaining 45.
        for (String type : types) {
            RtRxOkHttp.getApiService().submitCutData(form("order_id", orderId, "type", type)).blockingFirst();
        }
    }

    /** House 1 (sale, cut 300): knife 120, shares 75 and 60, then points take the last 45. */
    public static String fullyCutOrder() {
        String order = newOrder("1");
        // 120 + 75 + 60 + 45 = 300, the full cut of house 1, so this order ends fully cut.
        cut(order, "5", "2", "3", "6");
        return order;
    }

    private ActivityController<CutDetailsActivity> open(String orderId) throws Exception {
        ActivityController<CutDetailsActivity> c = Robolectric.buildActivity(CutDetailsActivity.class,
                new Intent(app, CutDetailsActivity.class).putExtra("orderId", orderId)).setup();
        // A visible ll_content means the order details have loaded; checks made before that would
        // read empty views.
        waitFor(() -> c.get().findViewById(R.id.ll_content).getVisibility() == View.VISIBLE);
        return c;
    }

    private Intent next(Activity activity) throws Exception {
        Intent[] found = new Intent[1];
        // The one-slot array carries the result out of the lambda, which cannot assign a local.
        // The first started intent ends the wait and is consumed.
        waitFor(() -> (found[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return found[0];
    }

    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private void shareReply() {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // Only create() runs on WXEntryActivity, which is enough to call onResp with an ERR_OK
        // reply.
        Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(resp);
    }

    @Test
    public void showsTheOrderAndCutsByKnifeThenByPoints() throws Exception {
        login("u1");
        ActivityController<CutDetailsActivity> c = open(newOrder("1"));
        CutDetailsActivity a = c.get();
        ProgressBar bar = a.findViewById(R.id.progressbar);
        RecyclerView friends = a.findViewById(R.id.recycler_view);
        // Nothing is cut yet: 0 cut and 300 left, and the bar's maximum equals the full cut of
        // 300.
        assertEquals("已砍0元，还差300元", text(a, R.id.tv_cut_info));
        assertEquals("15800元/m²", text(a, R.id.tv_cut_price));
        assertEquals(300, bar.getMax());
        assertEquals("使用宝刀砍价", text(a, R.id.tv_mine_cut));
        waitFor(() -> a.findViewById(R.id.ll_count_down).getVisibility() == View.VISIBLE);
        // The countdown starts just under three days, so only the days, hours and minutes are
        // fixed.
        assertTrue(text(a, R.id.tv_count_down1).startsWith("2天23:59:"));

        click(a, R.id.tv_mine_cut);
        waitFor(() -> bar.getProgress() == 120 && findText(friends, "砍掉120元") != null);
        assertEquals("砍价成功", lastToast());
        // The price per square metre drops by the amount cut: 15800 − 120 = 15680.
        assertEquals("15680元/m²", text(a, R.id.tv_cut_price));
        assertEquals("使用积分砍价", text(a, R.id.tv_mine_cut));

        click(a, R.id.tv_mine_cut);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SignDialog);
        // The points dialog reports 100 points at 2 points per yuan. Clicking tv_close is followed
        // by the points cut, which moves the bar from 120 to 150 and adds a second friend row.
        assertEquals("100积分", text(dialog.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("2积分可砍价1元\n您当前有100积分", text(dialog.getWindow().getDecorView(), R.id.tv_content));
        dialog.findViewById(R.id.tv_close).performClick();
        waitFor(() -> bar.getProgress() == 150 && friends.getAdapter().getItemCount() == 2);

        // Once the screen is closed, the countdown ticks no more.
        Field field = CutDetailsActivity.class.getDeclaredField("handler");
        field.setAccessible(true);
        Handler ticks = (Handler) field.get(a);
        a.finish();
        c.pause().stop().destroy();
        // The sleeps and the idle let any tick already posted run. The later check for what 0 then
        // shows that nothing was rescheduled after destroy.
        Thread.sleep(100);
        shadowOf(getMainLooper()).idle();
        Thread.sleep(1500);
        assertFalse(ticks.hasMessages(0));
    }

    @Test
    public void closeDialogAndShareRepliesCutOnceThenFromTheSecondShare() throws Exception {
        login("u1");
        String order = newOrder("1");
        ActivityController<CutDetailsActivity> first = open(order);
        click(first.get(), R.id.iv_back);
        Dialog close = ShadowDialog.getLatestDialog();
        assertTrue(close instanceof CutCloseDialog);
        // On a fresh order, back opens CutCloseDialog, and its cancel button finishes the screen.
        close.findViewById(R.id.btn_dialog_cancel).performClick();
        assertTrue(first.get().isFinishing());
        first.pause().stop().destroy();

        CutDetailsActivity a = open(order).get();
        ProgressBar bar = a.findViewById(R.id.progressbar);
        click(a, R.id.iv_back);
        // The second time, submit on the close dialog opens the share prompt instead of leaving.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_submit).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof CutSharePromptDialog);
        View content = prompt.getWindow().getDecorView();
        assertEquals("我正在砍「滨江花园·一期」，已砍0元，还差300元，快来帮我砍一刀！", text(content, R.id.tv_info));
        // The prompt repeats the order state: 0 cut and 300 left.
        assertEquals("0元", text(content, R.id.tv_price));
        prompt.findViewById(R.id.tv_share).performClick();
        // Pressing share dismisses only the prompt; the screen stays open for the reply.
        assertFalse(prompt.isShowing());
        assertFalse(a.isFinishing());

        // share_status 1: the first reply cuts ("2"), and the order moves to share_status 2.
        shareReply();
        waitFor(() -> bar.getProgress() == 75);
        // share_status 2: the first reply after it cuts nothing, the second cuts ("3").
        shareReply();
        long end = System.currentTimeMillis() + 1000;
        // The waitFor serves as a one-second delay. The server, read directly, still reports 75
        // cut, so the first reply at share_status 2 cut nothing.
        waitFor(() -> System.currentTimeMillis() > end);
        ApiService api = RtRxOkHttp.getApiService();
        assertEquals("75", api.getCutDetailsData(form("order_id", order)).blockingFirst().data.getOrder().getAlready());
        shareReply();
        // 75 + 60 = 135, after the second share cut.
        waitFor(() -> bar.getProgress() == 135);

        // Past share_status 1, back leaves without the close dialog.
        click(a, R.id.iv_back);
        assertTrue(a.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog() instanceof CutCloseDialog);
    }

    @Test
    public void fullyCutOrderOpensSpellAndLuckyDraw() throws Exception {
        login("u1");
        String order = fullyCutOrder();
        CutDetailsActivity a = open(order).get();
        // Fully cut, the two buttons switch to joining the group and to the lucky draw.
        assertEquals("恭喜砍价成功", text(a, R.id.tv_cut_info));
        assertEquals("前往拼单", text(a, R.id.tv_friend_cut));
        assertEquals("参与拼单，五星礼遇", text(a, R.id.tv_mine_cut_info));
        assertEquals("参加抽奖", text(a, R.id.tv_mine_cut));

        // 204: no bound phone.
        click(a, R.id.tv_friend_cut);
        assertEquals(BindingPhoneActivity.class.getName(), next(a).getComponent().getClassName());
        // Binds the phone on the server directly, using the SMS code the test server recorded for
        // that number.
        RtRxOkHttp.getApiService().getCode(form("user_tel", "13800000001")).blockingFirst();
        RtRxOkHttp.getApiService().bandingPhone(form("user_tel", "13800000001",
                "code", server.lastSmsCode("13800000001"))).blockingFirst();
        click(a, R.id.tv_friend_cut);
        waitFor(() -> "拼单成功".equals(lastToast()));
        // Joining succeeds with a toast and opens no screen.
        assertNull(shadowOf(a).getNextStartedActivity());
        // 506: already in the group, its friends screen opens.
        click(a, R.id.tv_friend_cut);
        Intent friends = next(a);
        assertEquals(MineSpellFriendActivity.class.getName(), friends.getComponent().getClassName());
        // The friends screen gets the id and type, both "1", plus the order id.
        assertEquals("1", friends.getStringExtra("id"));
        assertEquals("1", friends.getStringExtra("type"));
        assertEquals(order, friends.getStringExtra("order_id"));

        // The draw: joined (200), then 507 reopens the same page.
        click(a, R.id.tv_mine_cut);
        Intent page = next(a);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("抽奖", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").endsWith("/page/draw/1"));
        click(a, R.id.tv_mine_cut);
        // A second tap, after joining, opens the very same draw url.
        assertEquals(page.getStringExtra("url"), next(a).getStringExtra("url"));
    }

    @Test
    public void countdownTextUnderAnHourTheHourAndDays() {
        // The order is never awaited; showCountDown is called directly, so only the formatting is
        // tested.
        CutDetailsActivity a = Robolectric.buildActivity(CutDetailsActivity.class,
                new Intent(app, CutDetailsActivity.class).putExtra("orderId", "0")).setup().get();
        // 3599 s is one second short of an hour, so 00:59:59. 3600 gives 01:00:00 and 3660 adds a
        // minute. 90061 = 86400 + 3600 + 60 + 1 gets the day prefix: 1天01:01:01.
        int[] seconds = {3599, 3600, 3660, 90061};
        String[] shown = {"00:59:59", "01:00:00", "01:01:00", "1天01:01:01"};
        for (int i = 0; i < seconds.length; i++) {
            a.showCountDown(seconds[i]);
            assertEquals(shown[i], text(a, R.id.tv_count_down1));
        }
    }
}
