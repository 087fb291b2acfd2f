/*
 * Thin wrappers that read and write booleans and strings in one private preferences file, opened
 * by name through the given context on each call.
 */
package com.pridatec.mclibrary.utils.currency;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写，全部存在 "config" 文件里。
 */
public class SPUtils {

    private static final String FILE_NAME = "config";

    private static SharedPreferences getSp(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // commit writes to disk before returning, so the value is stored when the call ends and
        // the calling thread waits for it.
        getSp(context).edit().putBoolean(key, value).commit();
    }

    public static String getString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).commit();
    }
}
