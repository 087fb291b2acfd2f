/*
 * Walks phone binding for a logged-in user. The submit button is enabled only at 11 digits. A tap
 * requests an SMS code, swaps the phone row for four code boxes and turns the button into a
 * 60-second resend countdown. The test advances the main looper's clock to the countdown's last
 * second and then past it, and resends. It then reads the code the server issued for the number
 * and types it one digit per box.
 */
package com.pridatec.pomegranateproperty.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pridatec.pomegranateproperty.AppTestBase;
import com.pridatec.pomegranateproperty.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bind a phone: the 11-digit button, the code request, resend countdown, four code boxes. */
public class BindingPhoneTest extends AppTestBase {

    @Test
    public void codeRequestResendAndFourBoxesBindThePhone() throws Exception {
        login("a");
        BindingPhoneActivity screen = Robolectric.buildActivity(BindingPhoneActivity.class).setup().get();
        EditText phone = screen.findViewById(R.id.et_phone);
        Button submit = screen.findViewById(R.id.btn_submit);
        // Ten digits keep the button disabled; the eleventh enables it.
        phone.setText("1380000000");
        assertFalse(submit.isEnabled());
        phone.setText("13800000000");
        assertTrue(submit.isEnabled());

        submit.performClick();
        waitFor(() -> screen.findViewById(R.id.ll_code).getVisibility() == View.VISIBLE);
        assertEquals("验证码已发送", lastToast());
        assertEquals("请输入验证码", text(screen, R.id.tv_info1));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_phone).getVisibility());
        assertFalse(submit.isEnabled());
        // idleFor moves the main looper's clock forward and runs whatever falls due, so after 59
        // seconds one second is left on the countdown.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals("重新发送 (1)", submit.getText().toString());
        assertFalse(submit.isEnabled());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After the full 60 seconds the label changes to "fetch again" and the button can be
        // tapped once more.
        assertEquals("重新获取", submit.getText().toString());

        submit.performClick();
        waitFor(() -> !submit.isEnabled());
        // Reads back the code that the server recorded for this number, so no real SMS is needed.
        String code = server.lastSmsCode("13800000000");
        int[] ids = {R.id.et_code1, R.id.et_code2, R.id.et_code3, R.id.et_code4};
        for (int i = 0; i < 4; i++) {
            ((EditText) screen.findViewById(ids[i])).setText(code.substring(i, i + 1));
            if (i < 3) {
                // Each digit moves focus to the next box; the fourth box has no next box.
                assertTrue(screen.findViewById(ids[i + 1]).isFocused());
            }
        }
        // Filling the fourth box submits without any button tap, and the screen finishes once
        // binding succeeds.
        waitFor(screen::isFinishing);
        assertEquals("绑定成功", lastToast());
    }
}
