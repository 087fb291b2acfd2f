/*
 * Tests HouseDetailsActivity on house 1, a sale, and house 25, a rental, against the test server.
 * open passes the id extra and waits for ll_content. next checks and consumes the latest started
 * activity. clickForDialog checks a TextShowDialog by its title. serverFavourite reads the
 * favourite flag straight from the server, so UI state and server state can be compared. The tests
 * cover the filled page and its links, the favourite toggle with its login and refusal paths,
 * sharing and image saving, and the cut button reusing an order.
 */
package com.pridatec.pomegranateproperty.ui.house;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pridatec.pomegranateproperty.AppTestBase;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.dialog.ShareSaveImageDialog;
import com.pridatec.pomegranateproperty.dialog.TextShowDialog;
import com.pridatec.pomegranateproperty.http.RtRxOkHttp;
import com.pridatec.pomegranateproperty.ui.BigImageActivity;
import com.pridatec.pomegranateproperty.ui.WebViewActivity;
import com.pridatec.pomegranateproperty.ui.cut.CutDetailsActivity;
import com.pridatec.pomegranateproperty.ui.user.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import okhttp3.FormBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The house details page, sharing it, and starting a cut from it. */
public class HouseDetailsTest extends AppTestBase {

    private HouseDetailsActivity open(String id) throws Exception {
        HouseDetailsActivity a = Robolectric.buildActivity(HouseDetailsActivity.class,
                new Intent(app, HouseDetailsActivity.class).putExtra("id", id)).setup().get();
        waitFor(() -> a.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE);
        return a;
    }

    /** Clicks, then runs the looper so a ButterKnife view takes the next click. */
    private void click(View view) throws Exception {
        view.performClick();
        waitFor(() -> true);
    }

    private Intent next(Activity a, Class<?> expected) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        // Consuming the intent means each started activity is checked once, and the following call
        // sees the next one.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private Dialog clickForDialog(Activity a, int id, String title) throws Exception {
        click(a.findViewById(id));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof TextShowDialog && dialog.isShowing());
        // The title is looked up under the dialog's content view.
        assertEquals(title, text(dialog.findViewById(android.R.id.content), R.id.tv_title));
        return dialog;
    }

    private int serverFavourite() {
        // Asks about house 1, the only house whose favourite state these tests change.
        return RtRxOkHttp.getApiService().getHouseDetailsData(new FormBody.Builder().add("id", "1").build())
                .blockingFirst().data.getIs_favorite();
    }

    @Test
    public void salePageIsFilledAndItsLinksOpen() throws Exception {
        HouseDetailsActivity a = open("1");
        assertEquals("滨江花园·一期", text(a, R.id.tv_name));
        // Three banner images, the same three that BigImageActivity later receives.
        assertEquals("共3张", text(a, R.id.tv_banner));
        assertEquals("均价约 15800元/m²", text(a, R.id.tv_price));
        assertEquals("锦江区滨江东路6号", text(a, R.id.tv_address));
        assertTrue(text(a, R.id.tv_content).startsWith("滨江花园·一期位于锦江区滨江东路6号"));
        assertEquals("住宅", text(a, R.id.tv_info1));
        ViewGroup tags = a.findViewById(R.id.flow_view_group);
        assertEquals(2, tags.getChildCount());
        assertEquals("地铁房", ((TextView) tags.getChildAt(0)).getText().toString());
        // The calculator shows for a sale; the rental test expects it gone.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_calculator).getVisibility());
        assertFalse(((CheckBox) a.findViewById(R.id.cb_collection)).isChecked());

        Dialog rules = clickForDialog(a, R.id.tv_rules, "砍价规则");
        rules.findViewById(R.id.btn_dialog_submit).performClick();
        assertFalse(rules.isShowing());
        clickForDialog(a, R.id.tv_process, "砍价流程");

        click(a.findViewById(R.id.tv_address));
        Intent map = next(a, MapActivity.class);
        // Coordinates travel as strings, and only their prefixes are compared.
        assertTrue(map.getStringExtra("lat").startsWith("30.65"));
        assertTrue(map.getStringExtra("lng").startsWith("104.06"));

        // The banner's first child is taken as its pager, and the pager's first child as the first
        // page.
        ViewGroup pager = (ViewGroup) ((ViewGroup) a.findViewById(R.id.banner)).getChildAt(0);
        click(pager.getChildAt(0));
        Intent big = next(a, BigImageActivity.class);
        assertEquals(3, ((List<?>) big.getSerializableExtra("list")).size());
        // The whole list of three is sent along with the start position, 0 for the first page.
        assertEquals(0, big.getIntExtra("position", -1));

        RecyclerView models = a.findViewById(R.id.recycler_view);
        assertEquals(2, models.getAdapter().getItemCount());
        click(models.findViewHolderForAdapterPosition(0).itemView);
        // A floor-plan row sends a single image url instead of the list.
        assertTrue(next(a, BigImageActivity.class).getStringExtra("image").contains("/img/model_1"));

        click(a.findViewById(R.id.tv_calculator));
        assertEquals("房贷计算器", next(a, WebViewActivity.class).getStringExtra("title"));
    }

    @Test
    public void rentalShowsMonthlyRentWithoutCalculator() throws Exception {
        HouseDetailsActivity a = open("25");
        assertEquals("租金 3200元/月", text(a, R.id.tv_price));
        assertEquals(View.GONE, a.findViewById(R.id.tv_calculator).getVisibility());
        // The hint is padded with two full-width spaces.
        assertEquals("　　楼层", text(a, R.id.tv_info5_hint));
        assertEquals(View.GONE, a.findViewById(R.id.ll_info11).getVisibility());
    }

    @Test
    public void favouriteNeedsLoginReloadsAfterItAndToggles() throws Exception {
        HouseDetailsActivity a = open("1");
        CheckBox favourite = a.findViewById(R.id.cb_collection);
        click(favourite);
        assertFalse(favourite.isChecked());
        // The tap without a login leaves the box unchecked and starts LoginActivity for a result.
        Intent login = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // Logged in meanwhile with the house already a favourite: request 10086 reloads the flag.
        login("u1");
        // Marks house 1 as a favourite on the server directly, so only a reload can make the box
        // checked.
        RtRxOkHttp.getApiService().submitCollectionData(new FormBody.Builder().add("id", "1").build()).blockingFirst();
        shadowOf(a).receiveResult(login, Activity.RESULT_OK, null);
        waitFor(favourite::isChecked);

        click(favourite);
        // Each toggle is done once the loading dialog hides. The server flag then matches: 0 after
        // unchecking and 1 after checking again.
        waitFor(() -> !a.mLoadingDialog.isShowing());
        assertFalse(favourite.isChecked());
        assertEquals(0, serverFavourite());
        click(favourite);
        waitFor(() -> !a.mLoadingDialog.isShowing());
        assertTrue(favourite.isChecked());
        assertEquals(1, serverFavourite());
    }

    @Test
    public void refusedToggleRevertsTheFavourite() throws Exception {
        // With this token the toggle request is refused. The box reverts to unchecked and the
        // toast reports a login on another device.
        app.setToken("refused");
        HouseDetailsActivity a = open("1");
        CheckBox favourite = a.findViewById(R.id.cb_collection);
        click(favourite);
        waitFor(() -> !a.mLoadingDialog.isShowing());
        assertFalse(favourite.isChecked());
        assertEquals("账号已在其他设备登录", lastToast());
    }

    @Test
    public void shareWithoutWechatToastsAndSaveImageWritesTheDownloadFolder() throws Exception {
        HouseDetailsActivity a = open("1");
        click(a.findViewById(R.id.tv_share));
        // No WeChat client is installed under Robolectric, so sharing stops at a toast.
        assertEquals("您还未安装微信客户端", lastToast());

        click(a.findViewById(R.id.tv_save));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareSaveImageDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View save = dialog.findViewById(R.id.tv_save);
        click(save);
        // Without the storage permission, saving only asks for it by toast.
        assertEquals("请允许存储权限", lastToast());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(save);
        waitFor(() -> lastToast().startsWith("图片保存在"));
        assertFalse(dialog.isShowing());
        // The path sits between the toast's five-character prefix and its last three characters.
        // The file must be non-empty and lie in the external Downloads folder.
        File saved = new File(lastToast().substring(5, lastToast().length() - 3));
        assertTrue(saved.length() > 0);
        assertEquals(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS),
                saved.getParentFile());
    }

    @Test
    public void cutOpensTheNewOrderThenTheExistingOne() throws Exception {
        login("u1");
        HouseDetailsActivity a = open("1");
        click(a.findViewById(R.id.tv_cut));
        // peekNextStartedActivity waits without consuming, which leaves the intent for next.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        String orderId = next(a, CutDetailsActivity.class).getStringExtra("orderId");
        assertNotNull(orderId);

        click(a.findViewById(R.id.tv_cut));
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        // The second tap reuses the order the first one created instead of making a new one.
        assertEquals(orderId, next(a, CutDetailsActivity.class).getStringExtra("orderId"));
    }
}
