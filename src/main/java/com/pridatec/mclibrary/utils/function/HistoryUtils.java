/*
 * Same scheme as the city history, but in the history preferences file and capped at ten entries.
 * Adding moves the string to the front, drops the overflow from the end, joins the list with
 * $$mcbn$$ and commits it. Reading splits the stored string.
 */
package com.pridatec.mclibrary.utils.function;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HistoryUtils {

    public static void addSearchHistory(Context context, String str) {
        SharedPreferences sp = context.getSharedPreferences("history", Context.MODE_PRIVATE);
        String value = sp.getString("value", "");
        List<String> strings = null;
        if (TextUtils.isEmpty(value)) {
            strings = new ArrayList<>();
        } else {
            strings = new ArrayList<String>(Arrays.asList(value.split("\\$\\$mcbn\\$\\$")));
        }

        for (int i = 0; i < strings.size(); i++) {
            // Removes every earlier copy, so searching an existing term again only moves it to the
            // front.
            if (strings.get(i).equals(str)) {//删除重复的
                strings.remove(i);
                i--;
            }
        }
        strings.add(0, str);//添加到第一位

        // start never changes here, so the join below covers the whole trimmed list.
        int start = 0;
        // 只保留最新的10条，删除末尾最旧的记录
        while (strings.size() > 10) {
            strings.remove(strings.size() - 1);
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
        SharedPreferences sp = context.getSharedPreferences("history", Context.MODE_PRIVATE);
        String value = sp.getString("value", "");
        // When the value is not empty this is a fixed-size Arrays.asList list, so callers cannot
        // add or remove items.
        return TextUtils.isEmpty(value) ? new ArrayList<String>() : Arrays.asList(value.split("\\$\\$mcbn\\$\\$"));
    }

    public static void clearSearchHistory(Context context) {
        SharedPreferences sp = context.getSharedPreferences("history", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        // clear removes every key in this preferences file, not only value.
        editor.commit();
    }
}
