/*
 * Keeps a process-wide stack of open Activity objects and closes them on request. The stack is a
 * static field that addActivity creates lazily, so every caller shares it. finishActivity removes
 * one entry and finishes it. finishOtherActivity and finishAllActivity walk a copy of the stack
 * and call finishActivity for each entry. AppExit runs finishAllActivity, printing and swallowing
 * any exception.
 */
package com.pridatec.mclibrary.app;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 应用 Activity 栈管理。每个界面在创建时加入，销毁时移出，所以栈里是当前打开着的界面。
 */
public class AppManager {

    /**
     * Static and null until the first addActivity, so the single stack is shared however the
     * manager is reached.
     */
    private static Stack<Activity> activityStack;
    private static AppManager instance;

    private AppManager() {
    }

    /**
     * 单一实例
     */
    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    /**
     * 结束指定的Activity，并把它移出堆栈
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            if (activityStack != null) {
                // Removal uses equals, which is identity for an Activity, so only that exact
                // screen leaves the stack; one not in it is still finished.
                activityStack.remove(activity);
            }
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束除指定Activity外的所有Activity
     */
    public void finishOtherActivity(Activity activity) {
        if (activityStack == null) {
            return;
        }
        // A copy is walked, because finishing an activity removes it from the stack.
        List<Activity> others = new ArrayList<>(activityStack);
        for (Activity other : others) {
            // Compared by reference; passing null finishes every screen in the stack.
            if (other != activity) {
                finishActivity(other);
            }
        }
    }

    /**
     * 结束所有Activity
     */
    private void finishAllActivity() {
        if (activityStack == null) {
            return;
        }
        List<Activity> all = new ArrayList<>(activityStack);
        for (Activity activity : all) {
            finishActivity(activity);
        }
        // Null entries are cleared here too, since finishActivity skips them and never removes
        // them.
        activityStack.clear();
    }

    /**
     * 退出应用程序
     */
    public void AppExit(Context context) {
        // Closing every open screen ends the app; the process itself is left to the system.
        try {
            finishAllActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
