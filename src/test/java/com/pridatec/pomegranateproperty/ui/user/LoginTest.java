/*
 * Logs in through WeChat's reply. The login button first only toasts that WeChat is not installed.
 * The test then builds a successful SendAuth.Resp and delivers it to WXEntryActivity as WeChat
 * would. The waiting LoginActivity finishes with RESULT_OK and a saved token, which the app's
 * Retrofit service then uses to get a 200 answer from getMineData.
 */
package com.pridatec.pomegranateproperty.ui.user;

import android.app.Activity;

import com.pridatec.pomegranateproperty.AppTestBase;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.http.RtRxOkHttp;
import com.pridatec.pomegranateproperty.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;

import okhttp3.FormBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Login through WeChat's reply and the server, token kept. */
public class LoginTest extends AppTestBase {

    @Test
    public void wechatsReplyLogsInAndKeepsTheToken() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login).performClick();
        // No WeChat app exists under Robolectric, so this tap can only toast; login goes on from
        // the reply built below.
        assertEquals("您还未安装微信客户端", lastToast());

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // The server treats this code as the user's identity, and the same code is used again
        // below.
        resp.code = "someone";
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertFalse(app.getToken().isEmpty());
        // blockingFirst waits on the test thread for the first emission, which here is the
        // server's answer.
        assertEquals(200, RtRxOkHttp.getApiService().getMineData().blockingFirst().code);
        // The kept token is "someone"'s: that user's next login drops it.
        RtRxOkHttp.getApiService().submitLoginData(new FormBody.Builder().add("code", "someone").build()).blockingFirst();
        assertEquals(203, RtRxOkHttp.getApiService().getMineData().blockingFirst().code);
    }
}
