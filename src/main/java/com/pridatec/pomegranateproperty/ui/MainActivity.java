/*
 * Runs a five-page bottom navigation whose pages are fragments created on first selection and
 * afterwards hidden and shown in one container. Tab clicks, the back key and two EventBus events
 * all lead to setTabSelection; the message and mine pages need a non-empty token from App,
 * otherwise the login screen opens instead. After a logout or another-login event the activity
 * returns home and discards the project, message and mine fragments so they are rebuilt later.
 * tabPosition drives the back key.
 */
package com.pridatec.pomegranateproperty.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.mclibrary.app.AppManager;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.app.App;
import com.pridatec.pomegranateproperty.base.BaseActivity;
import com.pridatec.pomegranateproperty.base.BaseFragment;
import com.pridatec.pomegranateproperty.dialog.PromptThemeDialog;
import com.pridatec.pomegranateproperty.event.ExitLoginEvent;
import com.pridatec.pomegranateproperty.event.OtherLoginEvent;
import com.pridatec.pomegranateproperty.ui.cut.CutFragment;
import com.pridatec.pomegranateproperty.ui.home.HomeFragment;
import com.pridatec.pomegranateproperty.ui.message.MessageFragment;
import com.pridatec.pomegranateproperty.ui.mine.MineFragment;
import com.pridatec.pomegranateproperty.ui.project.ProjectFragment;
import com.pridatec.pomegranateproperty.ui.user.LoginActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class MainActivity extends BaseActivity {

    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_mine)
    TextView tvMine;
    /**
     * Slot i holds the fragment for tab index i (0 home, 1 project, 2 message, 3 mine, 4 cut);
     * null means not yet created or discarded.
     */
    BaseFragment[] fragments;
    private PromptThemeDialog logoutDialog;


    @Override
    public void initView() {
        StatusbarUtil.setFontBlack(this, true);
        // Registered here and unregistered in onDestroy, so the two subscriber methods receive
        // events until the activity is destroyed.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_main);
    }

    @Override
    public void setListener() {
        // The array must exist before the first setTabSelection call, because hideFragment reads
        // every slot.
        fragments = new BaseFragment[5];
        setTabSelection(0);
    }

    @Override
    public void setOthers() {

    }

    @OnClick({R.id.tv_home, R.id.tv_project, R.id.tv_message, R.id.tv_mine, R.id.iv_cut})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_home:
                StatusbarUtil.setFontBlack(this, true);
                setTabSelection(0);
                tabPosition = 0;
                break;
            case R.id.tv_project:
                StatusbarUtil.setFontBlack(this, true);
                setTabSelection(1);
                tabPosition = 1;
                break;
            case R.id.tv_message:
                // Without a token the current tab and tabPosition stay unchanged; only the login
                // screen opens.
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    StatusbarUtil.setFontBlack(this, true);
                    setTabSelection(2);
                    tabPosition = 2;
                }
                break;
            case R.id.tv_mine:
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // This is the only tab selection that passes false for the black status bar
                    // font.
                    StatusbarUtil.setFontBlack(this, false);
                    setTabSelection(3);
                    tabPosition = 3;
                }
                break;
            case R.id.iv_cut:
                StatusbarUtil.setFontBlack(this, true);
                setTabSelection(4);
                tabPosition = 4;
                break;

        }
    }

    /**
     * Project category handed to ProjectFragment; it starts as "2" and is replaced by
     * setProjectType.
     */
    private String type = "2";

    /**
     * Lets other code open the project tab with a given category: a new fragment reads it from its
     * arguments, and an existing one receives it through changeType.
     */
    public void setProjectType(String type) {
        this.type = type;
        setTabSelection(1);
        tabPosition = 1;
    }

    /**
     * Builds one transaction that hides every existing fragment and re-enables all tab views, then
     * disables the chosen tab's view and either adds its fragment under a tag or shows the
     * existing one. For example, selecting 2 for the first time while on 0 hides home, adds a new
     * MessageFragment tagged message and leaves tvMessage disabled. An index outside 0 to 4
     * matches no case, so the hides are never committed and only the tab views change. Exceptions
     * are printed and swallowed.
     */
    public void setTabSelection(int index) {

        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            hideFragment(transaction);
            switch (index) {
                case 0:
                    if (tvHome != null) {
                        tvHome.setEnabled(false);
                    }
                    if (fragments[0] == null) {
                        fragments[0] = new HomeFragment();
                        // commitAllowingStateLoss lets the switch run even after the activity
                        // state has been saved, where a plain commit would throw.
                        transaction.add(R.id.fl_home_container, fragments[0], "home").commitAllowingStateLoss();
                    } else {
                        transaction.show(fragments[0]).commitAllowingStateLoss();
                    }
                    break;

                case 1:
                    if (tvProject != null) {
                        tvProject.setEnabled(false);
                    }
                    if (fragments[1] == null) {
                        fragments[1] = new ProjectFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("type", type);
                        fragments[1].setArguments(bundle);
                        transaction.add(R.id.fl_home_container, fragments[1], "project").commitAllowingStateLoss();
                    } else {
                        // An existing project page also gets the current type through changeType,
                        // because its arguments were set only when it was created.
                        transaction.show(fragments[1]).commitAllowingStateLoss();
                        ((ProjectFragment) fragments[1]).changeType(type);
                    }
                    break;
                case 2:
                    if (tvMessage != null) {
                        tvMessage.setEnabled(false);
                    }
                    if (fragments[2] == null) {
                        fragments[2] = new MessageFragment();
                        transaction.add(R.id.fl_home_container, fragments[2], "message").commitAllowingStateLoss();
                    } else {
                        transaction.show(fragments[2]).commitAllowingStateLoss();
                    }
                    break;
                case 3:
                    if (tvMine != null) {
                        tvMine.setEnabled(false);
                    }
                    if (fragments[3] == null) {
                        fragments[3] = new MineFragment();
                        transaction.add(R.id.fl_home_container, fragments[3], "mine").commitAllowingStateLoss();
                    } else {
                        transaction.show(fragments[3]).commitAllowingStateLoss();
                    }
                    break;
                case 4:
                    if (fragments[4] == null) {
                        fragments[4] = new CutFragment();
                        transaction.add(R.id.fl_home_container, fragments[4], "cut").commitAllowingStateLoss();
                    } else {
                        transaction.show(fragments[4]).commitAllowingStateLoss();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only queues hide operations; nothing takes effect until the caller commits this same
     * transaction.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (fragments[0] != null) {
            transaction.hide(fragments[0]);
        }
        if (fragments[1] != null) {
            transaction.hide(fragments[1]);
        }
        if (fragments[2] != null) {
            transaction.hide(fragments[2]);
        }
        if (fragments[3] != null) {
            transaction.hide(fragments[3]);
        }
        if (fragments[4] != null) {
            transaction.hide(fragments[4]);
        }

        if (tvHome != null) {
            tvHome.setEnabled(true);
        }
        if (tvProject != null) {
            tvProject.setEnabled(true);
        }
        if (tvMessage != null) {
            tvMessage.setEnabled(true);
        }
        if (tvMine != null) {
            tvMine.setEnabled(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void otherLogin(OtherLoginEvent event) {
        if ("203".equals(event.code) || "202".equals(event.code)) {
            showOtherLogin();
            App.getInstance().startLocation();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void exitLogin(ExitLoginEvent event) {
        StatusbarUtil.setFontBlack(this, true);
        setTabSelection(0);
        // Switching to home first hides these fragments. They are removed and their references
        // dropped, so the login-only tabs get recreated on next selection.
        for (int i = 1; i <= 3; i++) {
            if (fragments[i] != null) {
                getSupportFragmentManager().beginTransaction().remove(fragments[i]).commitAllowingStateLoss();
            }
        }
        // The references are cleared right away although the removals are committed
        // asynchronously, so any later selection builds a fresh fragment.
        fragments[1] = null;
        fragments[2] = null;
        fragments[3] = null;
        App.getInstance().startLocation();
    }

    /**
     * Logs the user out in App, asks AppManager to finish other activities, resets to home with
     * the login-only pages discarded, then shows a notice whose confirm button opens the login
     * screen.
     */
    private void showOtherLogin() {
        App.getInstance().setOutLogin();
        AppManager.getAppManager().finishOtherActivity(this);
        StatusbarUtil.setFontBlack(this, true);
        setTabSelection(0);

        for (int i = 1; i <= 3; i++) {
            if (fragments[i] != null) {
                getSupportFragmentManager().beginTransaction().remove(fragments[i]).commitAllowingStateLoss();
            }
        }
        fragments[1] = null;
        fragments[2] = null;
        fragments[3] = null;

        // The dialog is built once and reused, and the isShowing check keeps a repeated event from
        // showing it twice.
        if (logoutDialog == null) {
            logoutDialog = new PromptThemeDialog(this, "该账号在其他设备登录", new PromptThemeDialog.PromptClickSureListener() {
                @Override
                public void onSure() {
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onClose() {

                }
            });
            // Not cancelable, so back or an outside touch cannot dismiss it; onClose does nothing.
            logoutDialog.setCancelable(false);
        }

        if (!logoutDialog.isShowing()) {
            logoutDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private long firstTime = 0;
    /**
     * Index of the last selected tab, set by callers after they call setTabSelection;
     * setTabSelection itself does not change it.
     */
    private int tabPosition;

    /**
     * Back on the project page returns home and consumes the key. On any other page the first
     * press shows a toast and records its time, and a second press within 2000 ms exits through
     * AppManager. With firstTime at 0, a press at time 10000 gives 10000 > 2000 and only toasts; a
     * press at 11500 then gives 1500 and exits.
     */
    @SuppressWarnings("static-access")
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (tabPosition == 1) {
                    setTabSelection(0);
                    tabPosition = 0;
                    return true;
                } else {

                    long secondTime = System.currentTimeMillis();
                    if (secondTime - firstTime > 2000) {// 如果两次按键时间间隔大于2秒，则不退出
                        toastMsg("再按一次退出程序");
                        firstTime = secondTime;// 更新firstTime
                        return true;
                    } else {// 两次按键间隔不超过2秒时，退出应用
                        AppManager.getAppManager().AppExit(this);
                    }
                }
                break;
        }
        // Reached for other keys and after the exit call, so the superclass still handles the
        // event.
        return super.onKeyUp(keyCode, event);
    }
}
