/*
 * Tests the spell list, where fully cut orders can be joined. The first test checks the row for a
 * fully cut order and the rule dialog. It then checks the join button in three states: without a
 * bound phone it starts phone binding, after binding it toasts success, and once joined it opens
 * the friends screen for that order. The second test builds 21 fully cut orders so the list needs
 * a second page, and checks that a failed page load is asked for again.
 */
package com.pridatec.pomegranateproperty.ui.mine;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pridatec.pomegranateproperty.AppTestBase;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.dialog.TextShowDialog;
import com.pridatec.pomegranateproperty.http.RtRxOkHttp;
import com.pridatec.pomegranateproperty.ui.user.BindingPhoneActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.pridatec.pomegranateproperty.ui.cut.CutDetailsTest.cut;
import static com.pridatec.pomegranateproperty.ui.cut.CutDetailsTest.form;
import static com.pridatec.pomegranateproperty.ui.cut.CutDetailsTest.fullyCutOrder;
import static com.pridatec.pomegranateproperty.ui.cut.CutDetailsTest.newOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The spell and move-in list, its rule dialog, joining, and the friends screen. */
public class MineSpellTest extends AppTestBase {

    @Test
    public void listRuleJoinAndFriends() throws Exception {
        login("u1");
        String order = fullyCutOrder();
        MineSpellActivity a = Robolectric.buildActivity(MineSpellActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // The two children are the header at position 0 and the single order row, so the row is at
        // index 1.
        waitFor(() -> list.getChildCount() == 2);
        View row = list.getChildAt(1);
        assertEquals("滨江花园·一期", text(row, R.id.tv_name));
        assertEquals("0人已参与拼单", text(row, R.id.tv_spell_num));
        assertEquals("我要拼单", text(row, R.id.tv_spell));

        a.findViewById(R.id.iv_right).performClick();
        // The dialog's views live in its window's decor view, so they are looked up there rather
        // than in the activity.
        Dialog rule = ShadowDialog.getLatestDialog();
        assertTrue(rule instanceof TextShowDialog);
        assertEquals("入住规则", text(rule.getWindow().getDecorView(), R.id.tv_title));
        assertTrue(text(rule.getWindow().getDecorView(), R.id.tv_content).contains("参与前需绑定手机号"));

        // 204: no bound phone.
        row.findViewById(R.id.tv_spell).performClick();
        // The array lets the waitFor lambda pass out the intent it found, and it is reused for the
        // later join.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(BindingPhoneActivity.class.getName(), next[0].getComponent().getClassName());

        // Requests a code, then binds the phone with the code the test server recorded for that
        // number, so the next join passes the phone check.
        RtRxOkHttp.getApiService().getCode(form("user_tel", "13800000001")).blockingFirst();
        RtRxOkHttp.getApiService().bandingPhone(form("user_tel", "13800000001",
                "code", server.lastSmsCode("13800000001"))).blockingFirst();
        row.findViewById(R.id.tv_spell).performClick();
        // The join result arrives asynchronously, so the test waits for the toast instead of
        // reading it at once.
        waitFor(() -> "拼单成功".equals(lastToast()));

        // 506: already in, the group's friends screen opens.
        row.findViewById(R.id.tv_spell).performClick();
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        // The friends screen gets the order under "order_id", and it must be the fully cut order
        // made at the start.
        assertEquals(order, next[0].getStringExtra("order_id"));
        MineSpellFriendActivity friends = Robolectric.buildActivity(MineSpellFriendActivity.class, next[0]).setup().get();
        assertEquals("拼单", text(friends, R.id.title_name));
        RecyclerView members = friends.findViewById(R.id.recycler_view);
        waitFor(() -> members.getChildCount() == 1);
        assertEquals("用户1", text(members.getChildAt(0), R.id.tv_name));
    }

    @Test
    public void aPageThatFailsIsAskedForAgain() throws Exception {
        // 21 houses fully cut: the owner's knife and two shares, then a friend's cut.
        login("u1");
        List<String> orders = new ArrayList<>();
        // house runs from 1 to 21, so orders.get(house - 1) is always the order just made.
        for (int house = 1; house <= 21; house++) {
            orders.add(newOrder("" + house));
            cut(orders.get(house - 1), "5", "2", "3");
        }
        login("u2");
        for (String order : orders) {
            cut(order, "1");
        }
        // login returns the token, which is kept to restore loading after the forced failure.
        String token = login("u1");
        MineSpellActivity a = Robolectric.buildActivity(MineSpellActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 21); // the header and 20 rows
        // Position 20 is the last row of the first page after the header, and 22 is the header
        // plus all 21 orders.
        loadMoreFailsThenComes(list, 20, 22, () -> app.setToken(""), () -> app.setToken(token));
    }
}
