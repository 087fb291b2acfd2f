/*
 * Changes how the status bar looks for one activity's window. Each change is guarded by a platform
 * version check, so older devices are left unchanged.
 */
package com.pridatec.mclibrary.utils.function;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏设置
 */
public class StatusbarUtil {

    /**
     * 状态栏文字图标颜色：true 为深色（用在浅色背景上），false 为浅色
     */
    public static void setFontBlack(Activity activity, boolean black) {
        // The light-status-bar flag exists only from API 23 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // Only the light-status-bar bit is set or cleared, so the other flags already on the
            // decor view are kept.
            int flags = decorView.getSystemUiVisibility();
            if (black) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }

    /**
     * 透明状态栏，内容延伸到状态栏下面
     */
    public static void setBgTransparent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The translucent flag is cleared and bar-background drawing is enabled, because
            // setStatusBarColor takes effect only with this pair.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decorView = window.getDecorView();
            // LAYOUT_FULLSCREEN lets content start under the status bar; LAYOUT_STABLE keeps the
            // insets steady when bars show or hide.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }
}
