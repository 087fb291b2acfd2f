/*
 * Tells whether a text field holds only whitespace; a null view also counts as empty.
 */
package com.pridatec.mclibrary.utils.currency;

import android.text.TextUtils;
import android.widget.TextView;

public class EmptyUtil {

    /**
     * TextView（含 EditText）的内容去掉首尾空格后为空时返回 true
     */
    public static boolean isEmpty(TextView textView) {
        return textView == null || TextUtils.isEmpty(textView.getText().toString().trim());
    }
}
