/*
 * Exercises helpers from mclibrary and DownloadImageUtil against real network I/O. The library's
 * App setters load images from the test server, the BaseActivity helpers run on a SettingActivity,
 * and downloads either succeed, fail to connect or receive a body cut short. load gives each
 * ImageView fixed 48 by 48 layout params and waits until the Glide request kept in the view's tag
 * has completed or failed. The download tests collect listener callbacks into arrays and a map,
 * which the test thread polls.
 */
package com.pridatec.pomegranateproperty.utils;

import android.content.Context;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.request.Request;
import com.pridatec.mclibrary.app.App;
import com.pridatec.mclibrary.utils.currency.FileUtils;
import com.pridatec.mclibrary.views.EmptyView;
import com.pridatec.pomegranateproperty.AppTestBase;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.ui.mine.setting.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The library's image helpers, BaseActivity helpers and DownloadImageUtil's files and failures. */
public class LibraryCallsTest extends AppTestBase {

    /**
     * The shape shared by App's static image setters, so that each one can be passed as a method
     * reference.
     */
    private interface Loader {
        void load(Context context, String url, ImageView view);
    }

    private ImageView load(Loader loader, String url) throws Exception {
        ImageView view = new ImageView(app);
        // Glide waits for a view's size before loading; fixed layout params give it that size
        // without a layout pass.
        view.setLayoutParams(new ViewGroup.LayoutParams(48, 48));
        loader.load(app, url, view);
        waitFor(() -> ((Request) view.getTag()).isComplete() || ((Request) view.getTag()).isFailed());
        return view;
    }

    @Test
    public void imageHelpersLoadTheServersImageAndAResourceAndRoundShowsItsErrorImage() throws Exception {
        String url = app.getString(R.string.base_url) + "img/test.png";
        for (Loader loader : new Loader[]{App::setImage, App::setRoundImage, App::setCircleImage, App::setBlurImage}) {
            assertTrue(((Request) load(loader, url).getTag()).isComplete());
        }
        // Adapts the resource-id overload of setCircleImage to Loader; the url argument is
        // ignored.
        Loader circleById = (context, none, view) -> App.setCircleImage(context, com.pridatec.mclibrary.R.mipmap.img2, view);
        assertTrue(((Request) load(circleById, null).getTag()).isComplete());
        // Nothing is expected to answer on loopback port 1, so the load fails and the round setter
        // shows its error image, img2.
        ImageView failed = load(App::setRoundImage, "http://127.0.0.1:1/none.png");
        assertEquals(com.pridatec.mclibrary.R.mipmap.img2,
                shadowOf(failed.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void baseActivityHelpers() throws Exception {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        a.toastMsg("好");
        a.toastMsg("");
        // The empty message showed nothing, so only the first toast counts.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("好", lastToast());

        a.showLoading();
        // Calling showLoading twice must not fail, and the dialog stays showing.
        a.showLoading();
        assertTrue(a.mLoadingDialog.isShowing());
        // The time reads as four digits for the year, then two-digit month, day, hour, minute and
        // second.
        assertTrue(a.getCurrentTime().matches("\\d{4}年\\d\\d月\\d\\d日 \\d\\d:\\d\\d:\\d\\d"));

        boolean[] clicked = new boolean[1];
        // Passing 0 as the image gives pcbg_img, as the assertion below checks.
        EmptyView empty = a.getEmptyView("暂无数据", 0, () -> clicked[0] = true);
        assertTrue(findText(empty, "暂无数据") != null);
        assertEquals(com.pridatec.mclibrary.R.drawable.pcbg_img,
                shadowOf(((ImageView) empty.getChildAt(0)).getDrawable()).getCreatedFromResId());
        // A tap on the empty view itself runs the callback.
        empty.performClick();
        assertTrue(clicked[0]);

        EditText edit = new EditText(a);
        a.addContentView(edit, new ViewGroup.LayoutParams(100, 40));
        shadowOf(a).setCurrentFocus(edit); // Robolectric's activity answers getCurrentFocus from this
        InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Robolectric's InputMethodManager shadow records show and hide, which gives a visible
        // state to assert on.
        imm.showSoftInput(edit, 0);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        a.hideKeyboard();
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void downloadFromAnUnreachableAddressReportsTheFailure() throws Exception {
        String[] failed = new String[1];
        // The tag comes back unchanged in the callback, which is how a listener tells downloads
        // apart.
        DownloadImageUtil.get().download("http://127.0.0.1:1/none.png", FileUtils.getDownloadFile(app), "7",
                new DownloadImageUtil.OnDownloadListener() {
                    public void onDownloadSuccess(String tag, String file) {
                    }

                    public void onDownloading(String tag, int progress) {
                    }

                    public void onDownloadFailed(String tag) {
                        failed[0] = tag;
                    }
                });
        // The download finishes asynchronously, so the test polls until the failure callback fills
        // the array.
        waitFor(() -> failed[0] != null);
        assertEquals("7", failed[0]);
    }

    @Test
    public void twoDownloadsReportTheirOwnFilesAndAStreamCutShortFails() throws Exception {
        Map<String, String> saved = new HashMap<>();
        String[] failed = new String[1];
        DownloadImageUtil.OnDownloadListener listener = new DownloadImageUtil.OnDownloadListener() {
            public void onDownloadSuccess(String tag, String file) {
                saved.put(tag, file);
            }

            public void onDownloading(String tag, int progress) {
            }

            public void onDownloadFailed(String tag) {
                failed[0] = tag;
            }
        };
        String url = app.getString(R.string.base_url) + "img/test.png";
        DownloadImageUtil.get().download(url, FileUtils.getDownloadFile(app), "a", listener);
        Thread.sleep(5); // the file name is the time in ms
        DownloadImageUtil.get().download(url, FileUtils.getDownloadFile(app), "b", listener);
        waitFor(() -> saved.size() == 2);
        // Different paths show that the two downloads, started at least 5 ms apart, did not write
        // to one file.
        assertNotEquals(saved.get("a"), saved.get("b"));
        assertTrue(new File(saved.get("a")).length() > 0);
        assertTrue(new File(saved.get("b")).length() > 0);

        // A server that promises 1000 bytes and sends 10.
        try (ServerSocket cut = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (Socket s = cut.accept()) {
                    // Reads the request, up to 4096 bytes in one read, before replying.
                    s.getInputStream().read(new byte[4096]);
                    // Closing the socket at the end of the try leaves the client short of the
                    // announced length, which the download must report as a failure for tag c.
                    s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 1000\r\n\r\n0123456789".getBytes());
                } catch (IOException ignored) {
                }
            }).start();
            DownloadImageUtil.get().download("http://127.0.0.1:" + cut.getLocalPort() + "/cut.png",
                    FileUtils.getDownloadFile(app), "c", listener);
            // Waits inside the try so the server socket stays open until the download has failed.
            waitFor(() -> failed[0] != null);
        }
        assertEquals("c", failed[0]);
    }
}
