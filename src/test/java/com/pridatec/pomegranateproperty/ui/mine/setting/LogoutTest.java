/*
 * Drives logout end to end. A logged-in user taps exit in settings and confirms the prompt. The
 * test then checks that the local token is cleared, that ExitLoginEvent was posted, that the
 * settings screen finishes, and that the server now refuses the old token. The test registers on
 * the default EventBus only after logging in, so any event posted during login is not counted.
 * codeFor asks the server directly with the old token, outside the app's own client.
 */
package com.pridatec.pomegranateproperty.ui.mine.setting;

import android.view.View;

import com.pridatec.pomegranateproperty.AppTestBase;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.event.ExitLoginEvent;
import com.google.gson.Gson;
import com.pridatec.pomegranateproperty.bean.BaseModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Logout from the settings screen. */
public class LogoutTest extends AppTestBase {

    /**
     * Counts ExitLoginEvent posts received after registration; the test expects exactly one.
     */
    private int exits;

    @Subscribe
    public void onEvent(ExitLoginEvent event) {
        exits++;
    }

    @Test
    public void exitAsksThenClearsTheTokenAndTellsTheScreens() throws Exception {
        String token = login("a");
        EventBus.getDefault().register(this);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.tv_exit).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("确定要退出登录吗?", text(dialog, R.id.tv_content));
        dialog.findViewById(R.id.btn_dialog_submit).performClick();
        // A logged-out token reads as an empty string here, not null.
        assertEquals("", app.getToken());
        assertEquals(1, exits);
        assertTrue(setting.isFinishing());
        // The logout reached the server as this user's: the server has dropped the token.
        waitFor(() -> codeFor(token) == 203);
    }

    /** The server's answer to a request made with this token, sent past the app. */
    private int codeFor(String token) throws Exception {
        // A bare POST with an empty body and only the token header, so the answer depends on the
        // token alone.
        Request request = new Request.Builder().url(app.getString(R.string.base_url) + "getMineData")
                .header("token", token).post(RequestBody.create(null, new byte[0])).build();
        // This is a blocking call on the test thread; the body is read whole and mapped to
        // BaseModel only for its code.
        return new Gson().fromJson(new OkHttpClient().newCall(request).execute().body().string(), BaseModel.class).code;
    }
}
