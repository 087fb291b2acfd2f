/*
 * Keeps up to ten recent search terms, newest first, as one string under the key value in the
 * private preferences file history, entries joined by a fixed separator. addSearchHistory splits
 * that string, moves the term to the front, trims and writes it back; getSearchHistory splits it
 * again, and clearSearchHistory empties the file.
 */
package com.pridatec.pomegranateproperty.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SharePrefeshUtils {
    /**
     * 把搜索历史保存到本地
     * @param context
     * @param history
     */
    public static void addSearchHistory(Context context, String history) {
        SharedPreferences sp = context.getSharedPreferences("history", Context.MODE_PRIVATE);
        String value = sp.getString("value", "");
        List<String> sList;
        if (TextUtils.isEmpty(value)) {
            sList = new ArrayList<>();
        } else {
            // split takes a regular expression, hence the escaped dollar signs; the ArrayList copy
            // allows the removals and insert below.
            sList = new ArrayList<>(Arrays.asList(value.split("\\$\\$mcbn\\$\\$")));
        }

        for (int i = 0; i < sList.size(); i++) {
            String s = sList.get(i);
            if (s.equals(history)) {
                sList.remove(i);
                // Stepping back keeps the element that shifted into slot i from being skipped, so
                // every duplicate goes.
                i--;
            }
        }
        // Example: [a, b, c] with b added becomes [b, a, c]; with ten stored and a new term, the
        // oldest entry is dropped.
        sList.add(0,history);

        // 最新的记录在最前面，只保留前10条
        int endIndex = sList.size();
        if (sList.size() > 10) {
            endIndex = 10;
        }

        String joined = "";
        for (int i = 0; i < endIndex; i++) {
            if (i == 0) {
                joined = sList.get(i);
            } else {
                joined = joined + "$$mcbn$$" + sList.get(i);
            }
        }

        SharedPreferences.Editor edit = sp.edit();
        edit.putString("value", joined);
        edit.commit();


    }

    /**
     * 从本地获取搜索历史
     * @param context
     * @return
     */
    public static List<String> getSearchHistory(Context context) {
        SharedPreferences sp = context.getSharedPreferences("history", Context.MODE_PRIVATE);
        String value = sp.getString("value", "");
        // Nothing stored is no history: split("") would give one empty string.
        if (TextUtils.isEmpty(value)) {
            return new ArrayList<>();
        }
        // The list returned by Arrays.asList is fixed-size.
        return Arrays.asList(value.split("\\$\\$mcbn\\$\\$"));
    }

    /**
     * 清空搜索历史
     * @param context
     */
    public static void clearSearchHistory(Context context) {
        SharedPreferences sp = context.getSharedPreferences("history", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.clear();
        edit.commit();
    }
}
