/*
 * Base dialog using the CommonDialog style for an owning activity, with a cast-free view lookup
 * and a helper that docks the window at the bottom at full width.
 */
package com.pridatec.pomegranateproperty.base;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.pridatec.pomegranateproperty.R;

/**
 * Dialog基类
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Activity context) {
        super(context, R.style.CommonDialog);
    }

    /**
     * 自动转型
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int viewId, View parent) {
        // A wrong target type throws ClassCastException at the caller's assignment; a missing id
        // yields null.
        return (T) parent.findViewById(viewId);
    }

    /**
     * 在屏幕底部，宽度铺满
     */
    protected void setShowPosition() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }
}
