/*
 * Sets up a second login of the same user. login returns the token it issued, so the first token
 * is kept and put back after the second login, and the app then sends a superseded token. A tap on
 * mine makes a request with it. That request must raise the other-device prompt and empty the
 * stored token before any button is pressed. Confirming the prompt starts LoginActivity.
 */
package com.pridatec.pomegranateproperty.ui;

import android.app.Dialog;
import android.view.View;

import com.pridatec.pomegranateproperty.AppTestBase;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.ui.user.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The forced logout when the same user has logged in again elsewhere. */
public class OtherLoginTest extends AppTestBase {

    @Test
    public void aRequestWithAnOldTokenForcesTheLogout() throws Exception {
        String old = login("a");
        login("a");
        app.setToken(old);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_mine).performClick();
        waitFor(() -> prompt() != null);
        assertEquals("", app.getToken());
        prompt().findViewById(R.id.btn_dialog_submit).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private View prompt() {
        // Scans every dialog shown so far and returns the decor view of one still showing the
        // prompt text. It returns null until then, and waitFor keeps polling.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View root = dialog.getWindow().getDecorView();
            if (dialog.isShowing() && findText(root, "该账号在其他设备登录") != null) {
                return root;
            }
        }
        return null;
    }
}
