/*
 * Small view helpers: dp-to-pixel conversion and reading a text field's trimmed text.
 */
package com.pridatec.mclibrary.utils.currency;

import android.content.Context;
import android.widget.TextView;

public class Utils {

    /**
     * dp 转 px，四舍五入
     */
    public static int dp2Px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds the result: 3 dp at density 1.5 is 4.5 px, which
        // gives 5.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 获取 TextView（含 EditText）去掉首尾空格的内容
     */
    public static String getText(TextView textView) {
        return textView.getText().toString().trim();
    }
}
