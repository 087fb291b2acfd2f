/*
 * Drives the house-model details screen under Robolectric. Each test opens the activity with an
 * "id" extra, waits for the page to settle, then clicks controls and checks the dialog or intent
 * that results. The first test covers a model that loads fully: its fields, a banner with two
 * dots, a share dialog that closes after a share click, and a dial intent carrying the contact
 * number. The second covers id 999, where the contact click must only toast and start nothing.
 */
package com.pridatec.pomegranateproperty.ui.house;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.pridatec.pomegranateproperty.AppTestBase;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.dialog.ShareDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A house model's page, its share dialog and the dial button. */
public class HouseModelDetailsTest extends AppTestBase {

    /**
     * Passes the model id as the "id" string extra, and setup() runs create, start and resume
     * before the activity is returned.
     */
    private HouseModelDetailsActivity open(String id) {
        return Robolectric.buildActivity(HouseModelDetailsActivity.class,
                new Intent(app, HouseModelDetailsActivity.class).putExtra("id", id)).setup().get();
    }

    @Test
    public void modelPageSharesAndDials() throws Exception {
        HouseModelDetailsActivity a = open("1");
        waitFor(() -> "三室两厅两卫".equals(text(a, R.id.title_name)));
        assertEquals("建筑面积118m²", text(a, R.id.tv_name));
        assertEquals("约 15800元/m²", text(a, R.id.tv_price));
        assertEquals(2, ((ViewGroup) a.findViewById(R.id.flow_view_group)).getChildCount());
        assertEquals("南北通透", text(a, R.id.tv_info5));
        assertEquals("2梯4户", text(a, R.id.tv_info6));
        // Takes the banner's second child and expects two children in it, one per dot.
        ViewGroup dots = (ViewGroup) ((ViewGroup) a.findViewById(R.id.banner)).getChildAt(1);
        assertEquals(2, dots.getChildCount());

        a.findViewById(R.id.iv_right).performClick();
        // waitFor with a condition that is always true serves as a pause, so work posted by the
        // click can run before the latest dialog is read.
        waitFor(() -> true);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialog && share.isShowing());
        share.findViewById(R.id.ll_share_wechat).performClick();
        assertFalse(share.isShowing());

        a.findViewById(R.id.tv_contact).performClick();
        waitFor(() -> true);
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:028-86660001", dial.getDataString());
    }

    @Test
    public void dialWithoutNumberToasts() throws Exception {
        HouseModelDetailsActivity a = open("999");
        // For id 999 no title text is awaited, so the test waits only for the loading dialog to
        // close before clicking contact.
        waitFor(() -> !a.mLoadingDialog.isShowing());
        a.findViewById(R.id.tv_contact).performClick();
        waitFor(() -> true);
        assertEquals("暂无客服电话", lastToast());
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }
}
