/*
 * Tests two items on the settings screen. The first is clearing the cache: the prompt states the
 * cache size, confirming removes the file, and a second tap with nothing left opens no dialog. The
 * second is contact us: its prompt shows the contact text with a single confirm button. click taps
 * a view and waits until the loading dialog has closed and the latest dialog is a
 * PromptThemeDialog. It then returns that dialog's decor view for the text checks.
 */
package com.pridatec.pomegranateproperty.ui.mine.setting;

import android.app.Dialog;
import android.view.View;

import com.pridatec.pomegranateproperty.AppTestBase;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.dialog.PromptThemeDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

/** Settings' clear cache (nothing cached: a toast) and contact us. */
public class SettingTest extends AppTestBase {

    /**
     * Each test sets this before calling click, which reads it.
     */
    private SettingActivity a;

    private View click(int id) throws Exception {
        a.findViewById(id).performClick();
        // Waiting for both conditions keeps click from returning the loading dialog in place of
        // the prompt.
        waitFor(() -> !a.mLoadingDialog.isShowing() && ShadowDialog.getLatestDialog() instanceof PromptThemeDialog);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void clearCacheAsksWithTheSizeThenNothingIsCached() throws Exception {
        File cached = new File(app.getCacheDir(), "img/a.png");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 2560 bytes is 2.5 KB at 1024 bytes per KB, which is the size the prompt must show.
            out.write(new byte[2560]);
        }
        a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("设置", text(a, R.id.title_name));
        View dialog = click(R.id.tv_clear);
        assertEquals("清除缓存", text(dialog, R.id.tv_title));
        assertEquals("缓存大小为2.5KB，确定要清除缓存吗?", text(dialog, R.id.tv_content));
        dialog.findViewById(R.id.btn_dialog_submit).performClick();
        assertEquals("清除缓存成功", lastToast());
        assertFalse(cached.exists());

        // The second tap must open no new dialog, so the latest dialog must stay the very same
        // object.
        Dialog before = ShadowDialog.getLatestDialog();
        a.findViewById(R.id.tv_clear).performClick();
        assertEquals("暂无缓存", lastToast());
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void contactUsShowsTheServersNumbers() throws Exception {
        a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View dialog = click(R.id.tv_tell);
        assertEquals("联系我们", text(dialog, R.id.tv_title));
        // The phone line and the QQ line are joined by a newline in one content view.
        assertEquals("电话：400-800-1234\nQQ：800012345", text(dialog, R.id.tv_content));
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_dialog_cancel).getVisibility());
        assertEquals("确定", text(dialog, R.id.btn_dialog_submit));
        dialog.findViewById(R.id.btn_dialog_submit).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
