package com.pridatec.pomegranateproperty;

import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pridatec.pomegranateproperty.app.App;
import com.pridatec.pomegranateproperty.http.RtRxOkHttp;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;
import okhttp3.FormBody;
import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the server stand-in on the app's base address for each test, and gives the tests a way
 * to wait for replies that arrive on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StubServer server;
    protected App app;

    @Before
    public void startServer() {
        app = (App) RuntimeEnvironment.getApplication();
        server = StubServer.start(Uri.parse(app.getString(R.string.base_url)).getPort());
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // EventBus keeps its subscribers in a static instance: screens of an earlier test must not
        // receive this test's events.
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
        // ButterKnife ignores clicks until the looper runs after a click; a test that ends on a
        // click must not leave the next test's clicks ignored.
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** Runs the main looper until the condition holds; replies come from a background thread. */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting");
    }

    /** Runs the main looper for a second: long enough for a reply of the server stand-in. */
    protected void settle() throws Exception {
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * The load-more at row last fails (breakIt makes the server refuse or go away); once mendIt has
     * run, showing that row again asks for the same page, and the list reaches total rows.
     */
    protected void loadMoreFailsThenComes(RecyclerView list, int last, int total, Runnable breakIt,
                                          Runnable mendIt) throws Exception {
        breakIt.run();
        show(list, last);
        settle();
        assertEquals(last + 1, list.getAdapter().getItemCount());
        mendIt.run();
        show(list, 0);
        show(list, last);
        waitFor(() -> list.getAdapter().getItemCount() == total);
    }

    private void show(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
    }

    /** Logs in as the WeChat user with this auth code through the app's own login call. */
    protected String login(String wxCode) {
        String token = RtRxOkHttp.getApiService()
                .submitLoginData(new FormBody.Builder().add("code", wxCode).build())
                .blockingFirst().data;
        app.setToken(token);
        return token;
    }

    /** Gives the GPS a fix at this point. */
    protected void locate(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .simulateLocation(location);
    }

    protected String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The shown TextView with this text under root, or null. */
    protected TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
