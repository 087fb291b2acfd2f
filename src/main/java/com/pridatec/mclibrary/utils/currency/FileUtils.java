/*
 * Supplies the folder name for downloaded images, taken from the platform's standard downloads
 * directory constant.
 */
package com.pridatec.mclibrary.utils.currency;

import android.content.Context;
import android.os.Environment;

public class FileUtils {

    /**
     * 图片下载保存的目录名：DownloadImageUtil.download 把它接在外部存储根目录后面，即外部存储的 Download 目录。
     */
    public static String getDownloadFile(Context context) {
        return Environment.DIRECTORY_DOWNLOADS;
    }
}
