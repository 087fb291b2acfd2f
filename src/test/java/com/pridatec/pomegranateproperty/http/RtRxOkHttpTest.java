/*
 * Drives RtRxOkHttp.createRtRx with real API calls against the test server and records what
 * reaches the listener. call runs one request with tag 7, waits for the first reply, checks its
 * success flag and tag, and returns the BaseModel. The test registers itself on EventBus to
 * collect OtherLoginEvent codes; it expects these for 203 and 202 but not for a 201 refusal.
 */
package com.pridatec.pomegranateproperty.http;

import com.pridatec.pomegranateproperty.AppTestBase;
import com.pridatec.pomegranateproperty.bean.BaseModel;
import com.pridatec.pomegranateproperty.event.OtherLoginEvent;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** RtRxOkHttp's hand-over to the listener for 200, another code, 202/203 and a dropped connection. */
public class RtRxOkHttpTest extends AppTestBase {

    /**
     * Codes of the OtherLoginEvents received, in order; the list fills only after the test
     * registers on EventBus.
     */
    private final List<String> otherLogins = new ArrayList<>();
    /**
     * Each reply as its info, success flag and tag; the list is cleared at the start of every
     * call.
     */
    private final List<Object[]> replies = new ArrayList<>();

    @Subscribe
    public void onEvent(OtherLoginEvent event) {
        otherLogins.add(event.code);
    }

    private BaseModel call(Observable<? extends BaseModel> observable, boolean success) throws Exception {
        replies.clear();
        RtRxOkHttp.getInstance().createRtRx(observable, (info, isSuccess, tag) ->
                replies.add(new Object[]{info, isSuccess, tag}), 7);
        waitFor(() -> !replies.isEmpty());
        assertEquals(success, replies.get(0)[1]);
        assertEquals(7, replies.get(0)[2]);
        return (BaseModel) replies.get(0)[0];
    }

    @Test
    public void successRefusalAndLostLoginAreHandedOver() throws Exception {
        EventBus.getDefault().register(this);
        BaseModel ok = call(RtRxOkHttp.getApiService().getCityListData(), true);
        assertEquals(200, ok.code);
        assertFalse(((List) ok.data).isEmpty());
        BaseModel refused = call(RtRxOkHttp.getApiService().getMineData(), false);
        assertEquals(201, refused.code);
        assertEquals("请先登录", refused.info);
        assertTrue(otherLogins.isEmpty());

        // Logging in twice with the same code and then restoring the first token makes the next
        // call carry the older of the two tokens, which the server answers with 203.
        String old = login("a");
        login("a");
        app.setToken(old);
        assertEquals(203, call(RtRxOkHttp.getApiService().getMineData(), false).code);
        // A 203 reply reaches the listener as a failure and also posts exactly one
        // OtherLoginEvent, with code "203".
        assertEquals(Arrays.asList("203"), otherLogins);
        BaseModel model = new BaseModel();
        model.code = 202;
        // A ready-made 202 model is fed in with a null listener and tag 0; the wait passes only if
        // a second event, with code "202", is posted anyway.
        RtRxOkHttp.getInstance().createRtRx(Observable.just(model), null, 0);
        waitFor(() -> otherLogins.size() == 2);
        assertEquals("202", otherLogins.get(1));
    }

    @Test
    public void aDroppedConnectionStillGivesABaseModel() throws Exception {
        // With the server stopped, the request fails at the connection.
        server.stop();
        BaseModel lost = call(RtRxOkHttp.getApiService().getCityListData(), false);
        // The code for a lost connection must be none of the server's own codes, and info must
        // carry a message.
        assertFalse(Arrays.asList(200, 201, 202, 203, 204, 505, 506, 507).contains(lost.code));
        assertFalse(lost.info.isEmpty());
    }
}
