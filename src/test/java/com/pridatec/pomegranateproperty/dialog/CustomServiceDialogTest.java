/*
 * Checks that the customer-service QR dialog opens from home only once home has loaded, and from
 * the mine page after logging in. Before the location fix, home's button shows no dialog; once
 * home's content is visible, a click shows the dialog with its picture view. The test then logs
 * in, switches to the mine tab, waits for the user's name and clicks its service entry to get the
 * same dialog.
 */
package com.pridatec.pomegranateproperty.dialog;

import android.app.Dialog;
import android.view.View;

import com.pridatec.pomegranateproperty.AppTestBase;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The customer service QR dialog from home's button and from mine. */
public class CustomServiceDialogTest extends AppTestBase {

    @Test
    public void qrDialogFromHomeOnceLoadedAndFromMine() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_custom_service).performClick();
        assertFalse(ShadowDialog.getLatestDialog() instanceof CustomServiceDialog); // nothing loaded yet
        // Home's content becomes visible only after this fix, which the wait below checks.
        locate(30.66, 104.07);
        waitFor(() -> main.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.iv_custom_service).performClick();
        assertQrShown();
        ShadowDialog.getLatestDialog().dismiss();
        // Runs the looper once so the dismissal is handled before the next step.
        waitFor(() -> true);

        // The login goes straight through the API and sets the token, so the mine page loads as
        // that user.
        login("wx-kefu");
        main.findViewById(R.id.tv_mine).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("mine") != null);
        View mine = main.getSupportFragmentManager().findFragmentByTag("mine").getView();
        // A name starting with 用户 shows that the mine page has its user data before the click.
        waitFor(() -> text(mine, R.id.tv_name).startsWith("用户"));
        mine.findViewById(R.id.tv_customer_service).performClick();
        assertQrShown();
    }

    private void assertQrShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CustomServiceDialog);
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.iv_pic));
    }
}
