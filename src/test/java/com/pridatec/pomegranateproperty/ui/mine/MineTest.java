/*
 * Checks the mine tab inside the main screen. One test reads the summary after a login and one
 * started cut, then signs in once for 10 points and sees the sign dialog. A second sign-in the
 * same day must show no new dialog and leave the server's points at 110. Another test adds the
 * tab's fragment with no token and checks that no dialog appears, even on the customer service
 * button. The last test clicks each link and checks the activity it starts. The fields main and
 * mine are set by openMineTab or by the test itself.
 */
package com.pridatec.pomegranateproperty.ui.mine;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.pridatec.pomegranateproperty.AppTestBase;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.dialog.SignDialog;
import com.pridatec.pomegranateproperty.http.RtRxOkHttp;
import com.pridatec.pomegranateproperty.ui.MainActivity;
import com.pridatec.pomegranateproperty.ui.message.MessageActivity;
import com.pridatec.pomegranateproperty.ui.mine.setting.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static com.pridatec.pomegranateproperty.ui.cut.CutDetailsTest.newOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab's summary, its sign-in (refused a second time) and its links. */
public class MineTest extends AppTestBase {

    private MainActivity main;
    private View mine;

    /**
     * Clicks the mine tab, finds its fragment under the tag "mine", and waits for the name to
     * show, which marks the summary as loaded.
     */
    private void openMineTab() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tv_mine));
        mine = main.getSupportFragmentManager().findFragmentByTag("mine").getView();
        waitFor(() -> text(mine, R.id.tv_name).equals("用户1的账户"));
    }

    /**
     * Unlike the loading-dialog wait in other tests, this helper only passes once through waitFor
     * after the click.
     */
    private void click(View view) throws Exception {
        view.performClick();
        waitFor(() -> true);
    }

    @Test
    public void summaryAndSignInOnceADay() throws Exception {
        login("u1");
        // One started order makes the initiated count read 1, while the joined count, with none,
        // stays hidden.
        newOrder("1");
        openMineTab();
        assertEquals("积分 100", text(mine, R.id.tv_integral));
        assertEquals("签到", text(mine, R.id.tv_sign));
        assertEquals("1", text(mine, R.id.tv_mine_initiate_num));
        assertEquals(View.GONE, mine.findViewById(R.id.tv_mine_partake_num).getVisibility());

        click(mine.findViewById(R.id.tv_sign));
        // The dialog comes after the sign request returns, so the test waits for it by type.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SignDialog);
        Dialog sign = ShadowDialog.getLatestDialog();
        View root = sign.getWindow().getDecorView();
        assertEquals("积分+10", text(root, R.id.tv_title));
        assertEquals("每日签到增加10积分", text(root, R.id.tv_content));
        waitFor(() -> text(mine, R.id.tv_sign).equals("已签到"));
        assertEquals("积分 110", text(mine, R.id.tv_integral));
        root.findViewById(R.id.tv_close).performClick();
        assertFalse(sign.isShowing());

        // A second sign-in the same day is refused: no dialog, no points.
        click(mine.findViewById(R.id.tv_sign));
        // The half-second sleep gives the refused request time to answer before checking that no
        // new dialog came.
        Thread.sleep(500);
        waitFor(() -> true);
        // assertSame compares identity, so the latest dialog must still be the one closed above.
        assertSame(sign, ShadowDialog.getLatestDialog());
        // The server is asked directly, so the point total does not depend on what the tab
        // displays.
        assertEquals("110", RtRxOkHttp.getApiService().getMineData().blockingFirst().data.getIntegral());
    }

    @Test
    public void withoutATokenTheTabShowsNoLoadingAndCustomerServiceWaitsForTheSummary() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A mine tab set up with no token, as when the activity restores it after a logout.
        main.getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_home_container, new MineFragment(), "mine").commitNow();
        // commitNow adds the fragment synchronously, so its view exists on this line.
        mine = main.getSupportFragmentManager().findFragmentByTag("mine").getView();
        // No dialog at all, loading or otherwise, may have been shown.
        assertNull(ShadowDialog.getLatestDialog());
        click(mine.findViewById(R.id.tv_customer_service));
        // Customer service must not open a dialog while the summary has not loaded.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void everyLinkOpensItsScreen() throws Exception {
        login("u1");
        openMineTab();
        // Each pair maps a link's view id to the activity class it must start; both points links
        // lead to the same screen.
        Object[][] links = {
                {R.id.tv_collection, MineCollectionActivity.class}, {R.id.tv_integral, MinePointsActivity.class},
                {R.id.tv_integral_details, MinePointsActivity.class}, {R.id.tv_mine_spell, MineSpellActivity.class},
                {R.id.tv_mine_initiate, MineInitiateCutActivity.class}, {R.id.tv_mine_partake, MinePartakeCutActivity.class},
                {R.id.tv_lucky_draw, MineLuckyDrawActivity.class}, {R.id.tv_message, MessageActivity.class},
                {R.id.tv_setting, SettingActivity.class}};
        for (Object[] link : links) {
            click(mine.findViewById((Integer) link[0]));
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) link[1]).getName(), next.getComponent().getClassName());
            // Only the details link must open the points screen on tab 1; getIntExtra returns the
            // default 0 when the extra is absent.
            if (link[0].equals(R.id.tv_integral_details)) {
                assertEquals(1, next.getIntExtra("tabPosition", 0));
            }
        }
        // An empty queue after the loop shows each link started exactly one activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
