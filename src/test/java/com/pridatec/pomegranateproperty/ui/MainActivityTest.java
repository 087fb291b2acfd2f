/*
 * Drives MainActivity under Robolectric through its tab bar and back key. The built activity is
 * kept in a field that every helper reads, so each test must build it first. click and back let
 * queued main-looper work run before the next check. assertShown demands that only the named tab's
 * fragment is visible. Logged out, a tap on message or mine starts LoginActivity and leaves the
 * current tab in place. After login the same taps switch tabs and start nothing.
 */
package com.pridatec.pomegranateproperty.ui;

import android.view.KeyEvent;

import com.pridatec.pomegranateproperty.AppTestBase;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.ui.user.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The five tabs, the login gate of message and mine, back on the project tab, the two-back exit. */
public class MainActivityTest extends AppTestBase {

    private MainActivity main;

    @Test
    public void tabsSwitchAndMessageAndMineNeedALogin() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertShown("home");
        click(R.id.tv_project);
        assertShown("project");
        click(R.id.iv_cut);
        assertShown("cut");
        // Both gated tabs are tried from the cut tab. After each refused tap the cut fragment must
        // still be the one shown.
        for (int tab : new int[]{R.id.tv_message, R.id.tv_mine}) {
            click(tab);
            assertEquals(LoginActivity.class.getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertShown("cut");
        }
        login("wx-main");
        click(R.id.tv_message);
        assertShown("message");
        click(R.id.tv_mine);
        assertShown("mine");
        // Null means the logged-in taps started no activity at all, LoginActivity included.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void backOnProjectGoesHomeAndTwoBacksWithinTwoSecondsExit() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This second live activity is checked at the end, to show that the exit finishes it as
        // well as MainActivity.
        LoginActivity other = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(R.id.tv_project);
        // true means MainActivity took the key itself and went from project back to home instead
        // of counting an exit press.
        assertTrue(back());
        assertShown("home");
        assertFalse(main.isFinishing());

        back();
        assertEquals("再按一次退出程序", lastToast());
        // Waiting past two seconds makes the next back count as a first press again, so it shows
        // the toast instead of exiting. Only the press after it, inside the window, finishes.
        Thread.sleep(2100); // MainActivity reads the wall clock
        back();
        assertFalse(main.isFinishing());
        back();
        assertTrue(main.isFinishing());
        assertTrue(other.isFinishing());
    }

    private void click(int id) throws Exception {
        main.findViewById(id).performClick();
        waitFor(() -> true);
    }

    private boolean back() throws Exception {
        // onKeyUp is called directly, so the returned flag is the activity's own answer.
        boolean handled = main.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitFor(() -> true);
        return handled;
    }

    private void assertShown(String tab) {
        for (String t : new String[]{"home", "project", "message", "mine", "cut"}) {
            android.support.v4.app.Fragment f = main.getSupportFragmentManager().findFragmentByTag(t);
            // The tag is the failure message. A tab counts as shown only if its fragment exists
            // and is visible, so an absent fragment passes for every other tab.
            assertEquals(t, t.equals(tab), f != null && f.isVisible());
        }
    }
}
