/*
 * Wraps the support-library permission calls around one activity, checking a single permission or
 * requesting a batch under one fixed request code.
 */
package com.pridatec.mclibrary.utils.function;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 运行时权限的检查与申请
 */
public class RuntimePermissionsManager {

    /**
     * Every request uses this code, so onRequestPermissionsResult cannot tell batches apart by
     * code alone.
     */
    private static final int REQUEST_CODE = 1001;

    private Activity mActivity;

    public RuntimePermissionsManager(Activity activity) {
        mActivity = activity;
    }

    /**
     * 已授予该权限时返回 true
     */
    public boolean checkPermission(String permission) {
        return ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 弹出系统的权限申请，结果回到 Activity 的 onRequestPermissionsResult
     */
    public void requestPermissions(String[] permissions) {
        ActivityCompat.requestPermissions(mActivity, permissions, REQUEST_CODE);
    }
}
