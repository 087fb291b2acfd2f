/*
 * Keeps up to six city search strings, newest first, in the historycity SharedPreferences file as
 * one string joined by the literal separator $$mcbn$$. Adding reads and splits that string, moves
 * the entry to the front, trims the list, joins it and commits it. Reading splits the stored
 * string again.
 */
package com.pridatec.mclibrary.utils.function;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HistoryCityUtils {

    public static void addSearchHistory(Context context, String str) {
        SharedPreferences sp = context.getSharedPreferences("historycity", Context.MODE_PRIVATE);
        String value = sp.getString("value", "");
        List<String> strings = null;
        if (TextUtils.isEmpty(value)) {
            strings = new ArrayList<>();
        } else {
            // The regex escapes the dollar signs. An entry that itself contains the separator
            // would split into extra entries.
            strings = new ArrayList<String>(Arrays.asList(value.split("\\$\\$mcbn\\$\\$")));
        }

        for (int i = 0; i < strings.size(); i++) {
            // i-- rechecks the same index after a removal, so every copy of str is removed; [A,B]
            // plus B becomes [B,A].
            if (strings.get(i).equals(str)) {//删除重复的
                strings.remove(i);
                i--;
            }
        }
        strings.add(0, str);//添加到第一位

        int start = 0;
        if (strings.size() > 6) {
            // When six entries are stored, the insert makes seven; removing index 6 drops the
            // oldest, and start stays 0.
            strings.remove(6);
            start = strings.size() - 6;
        }
        value = "";
        for (int i = start; i < strings.size(); i++) {
            if (i == start) {
                value = strings.get(i);
            } else {
                value = value + "$$mcbn$$" + strings.get(i);
            }
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("value", value);
        editor.commit();
    }

    public static List<String> getSearchHistory(Context context) {
        SharedPreferences sp = context.getSharedPreferences("historycity", Context.MODE_PRIVATE);
        String value = sp.getString("value", "");
        // When the value is not empty this returns a fixed-size Arrays.asList list, so callers
        // cannot add to it or remove from it.
        return TextUtils.isEmpty(value) ? new ArrayList<String>() : Arrays.asList(value.split("\\$\\$mcbn\\$\\$"));
    }

    public static void clearSearchHistory(Context context) {
        SharedPreferences sp = context.getSharedPreferences("historycity", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }
}
