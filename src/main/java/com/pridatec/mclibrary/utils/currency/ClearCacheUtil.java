/*
 * Measures and empties the app's cache folders. The internal cache directory is always included;
 * the external one is included only while external storage is mounted. The size is summed
 * recursively over every file and turned into short text such as "1.5KB". Clearing deletes
 * everything beneath each folder but keeps the folders themselves.
 */
package com.pridatec.mclibrary.utils.currency;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 应用缓存（内部 cache 目录和外部 cache 目录）的大小与清除
 */
public class ClearCacheUtil {

    /**
     * 缓存总大小，没有缓存时为 "0KB"
     */
    public static String getTotalCacheSizeToString(Context context) {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalCacheDir can give null; getFolderSize then counts it as 0.
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * 清除缓存目录里的内容，目录本身保留
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        // listFiles gives null when the folder cannot be read, and nothing is deleted then.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // The folder is emptied first, because File.delete does not remove a folder that
                // still has entries.
                deleteContents(child);
            }
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 格式化大小：0 为 "0KB"，不足 1KB 用 B，其余保留一位小数，如 "12.5KB"、"1.2MB"
     */
    private static String getFormatSize(long size) {
        if (size == 0) {
            return "0KB";
        }
        // For example, 1023 gives "1023B" and 1536 gives "1.5KB". 5,000,000 bytes is 4882.8 KB,
        // which is 4.77 MB, so the result is "4.8MB".
        if (size < 1024) {
            return size + "B";
        }
        double kiloByte = size / 1024d;
        if (kiloByte < 1024) {
            return format(kiloByte) + "KB";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1024) {
            return format(megaByte) + "MB";
        }
        double gigaByte = megaByte / 1024;
        return format(gigaByte) + "GB";
    }

    private static String format(double value) {
        // Going through Double.toString rounds the printed decimal half up, so 12.25 becomes 12.3.
        return new BigDecimal(Double.toString(value)).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
