/*
 * Feeds WeChat replies straight into WXEntryActivity.onResp and checks what each one produces. A
 * denied or cancelled login and a cancelled share only show a toast. Successful replies post a
 * WxCallbackEvent on the default EventBus: type 1 carries the login code, and type 2, for a share,
 * has no code. reply builds a fresh activity for every reply and requires it to finish after
 * handling. The test registers before each test so that the events list captures every post.
 */
package com.pridatec.pomegranateproperty.wxapi;

import com.pridatec.pomegranateproperty.AppTestBase;
import com.pridatec.pomegranateproperty.event.WxCallbackEvent;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** WeChat's replies for login and share. */
public class WXEntryActivityTest extends AppTestBase {

    /**
     * Filled by onEvent in posting order and read back by index.
     */
    private final List<WxCallbackEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(WxCallbackEvent event) {
        events.add(event);
    }

    @Before
    public void listen() {
        EventBus.getDefault().register(this);
    }

    private void reply(BaseResp resp, int errCode) {
        resp.errCode = errCode;
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
    }

    @Test
    public void deniedAndCancelledRepliesToastAndPostNothing() {
        reply(new SendAuth.Resp(), BaseResp.ErrCode.ERR_AUTH_DENIED);
        assertEquals("拒绝授权微信登录", lastToast());
        reply(new SendAuth.Resp(), BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("取消了微信登录", lastToast());
        reply(new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("取消了微信分享", lastToast());
        // None of the three replies may post an event.
        assertTrue(events.isEmpty());
    }

    @Test
    public void okRepliesPostTheLoginCodeAndTheShare() {
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.code = "abc";
        reply(auth, BaseResp.ErrCode.ERR_OK);
        reply(new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_OK);
        // Events arrive in the order the replies were given: login first, share second.
        assertEquals(2, events.size());
        assertEquals(1, events.get(0).getType());
        assertEquals(0, events.get(0).getErrCode());
        assertEquals("abc", events.get(0).getCode());
        assertEquals(2, events.get(1).getType());
        assertEquals(0, events.get(1).getErrCode());
        // A share reply carries no code, so the event's code is null.
        assertNull(events.get(1).getCode());
    }
}
