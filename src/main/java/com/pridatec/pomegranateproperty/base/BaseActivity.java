/*
 * Gives every screen a fixed creation sequence plus shared login and navigation helpers. onCreate
 * registers the activity with AppManager, calls initView, binds ButterKnife, then calls
 * setListener and setOthers. Subclasses must set their layout in initView because binding needs
 * the views, and can use bound fields from setListener on. onDestroy removes the activity from
 * AppManager and defers unbinding to a later main-thread message.
 */
package com.pridatec.pomegranateproperty.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.pridatec.mclibrary.app.AppManager;
import com.pridatec.pomegranateproperty.app.App;
import com.pridatec.pomegranateproperty.ui.user.LoginActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 界面基类：initView（设置布局）、绑定ButterKnife、setListener、setOthers
 */
public abstract class BaseActivity extends com.pridatec.mclibrary.basic.BaseActivity {

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        initView();
        unbinder = ButterKnife.bind(this);
        setListener();
        setOthers();
    }

    protected abstract void initView();

    protected abstract void setListener();

    protected abstract void setOthers();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
        // Subclasses still use their bound views after super.onDestroy() (the map views), so the
        // views are released once onDestroy has returned.
        final Unbinder toUnbind = unbinder;
        // The field is cleared at once so only the posted task ever calls unbind.
        unbinder = null;
        if (toUnbind != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    toUnbind.unbind();
                }
            });
        }
    }

    /**
     * 是否已登录，未登录时打开登录页（界面和Fragment共用）
     */
    public static boolean checkLogin(Context context) {
        // A non-empty stored token counts as logged in; on false the login screen has already been
        // started, as a result request only when the context is an activity.
        if (!TextUtils.isEmpty(App.getInstance().getToken())) {
            return true;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 10086);
        } else {
            context.startActivity(intent);
        }
        return false;
    }

    public static void openActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }
}
