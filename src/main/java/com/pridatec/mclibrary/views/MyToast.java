package com.pridatec.mclibrary.views;

import android.content.Context;
import android.widget.Toast;

/**
 * 可复用的 Toast：setMsg 改变同一个 Toast 的文字，再 show 时不会叠加新的 Toast。
 */
public class MyToast {

    private Toast mToast;

    private MyToast(Context context, String msg, int duration) {
        // The application context keeps a toast that outlives its screen from holding the activity.
        mToast = Toast.makeText(context.getApplicationContext(), msg, duration);
    }

    public static MyToast makeText(Context context, String msg, int duration) {
        return new MyToast(context, msg, duration);
    }

    public void setMsg(String msg) {
        mToast.setText(msg);
    }

    public void show() {
        mToast.show();
    }
}
