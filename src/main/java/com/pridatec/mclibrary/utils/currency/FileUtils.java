package com.pridatec.mclibrary.utils.currency;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtils {

    /**
     * 图片下载保存的目录：应用外部存储的 Pictures 目录，不存在时创建。外部存储不可用时用内部存储。
     */
    public static String getDownloadFile(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
