/*
 * Base for activities that share one loading dialog, toast and snackbar helpers, typed view
 * lookup, keyboard hiding, a formatted clock string and an empty-state view builder. onCreate
 * builds the LoadingDialog, and showLoading and dismissLoading then toggle it; both skip a
 * finishing activity. onDestroy closes any dialog still open. Exceptions in the dialog and
 * keyboard calls are printed and swallowed rather than rethrown.
 */
package com.pridatec.mclibrary.basic;

import android.os.Bundle;
import android.os.IBinder;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.pridatec.mclibrary.R;
import com.pridatec.mclibrary.dialog.LoadingDialog;
import com.pridatec.mclibrary.views.EmptyView;
import com.pridatec.mclibrary.views.MyToast;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class BaseActivity extends AppCompatActivity {

    protected static final String TAG = "BaseActivity";

    /**
     * Created once in onCreate and public, so callers outside the class can reach it. It is null
     * only if its constructor threw.
     */
    public LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the dialog cannot be built, the activity finishes instead of crashing. The later
        // dialog helpers null-check it and do nothing.
        try {
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    public void toastMsg(String msg) {
        // Null or empty messages are dropped, so no blank toast appears.
        if (!TextUtils.isEmpty(msg)) {
            MyToast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void toastMsg(View parent, String content) {
        // Snackbar needs parent to be a view already in a layout, because it searches upward from
        // it for a place to attach.
        Snackbar.make(parent, content, Snackbar.LENGTH_SHORT).show();
    }


    public void showLoading() {
        try {
            // The isFinishing check keeps a window from opening on an activity that is closing.
            // The isShowing check makes repeated calls harmless.
            if (mLoadingDialog != null && !isFinishing()) {
                if (!mLoadingDialog.isShowing()) {
                    mLoadingDialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected final void dismissLoading() {
        try {
            if (mLoadingDialog != null && !isFinishing()) {
                if (mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // dismissLoading skips a finishing activity, so a loading dialog still shown goes here.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 自动转型
     *
     * @param viewId viewId
     * @param <T>    Type of View
     * @return view
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int viewId) {
        // The cast is unchecked: asking for the wrong view type compiles, but throws
        // ClassCastException where the result is assigned.
        return (T) findViewById(viewId);
    }

    /**
     * 自动转型
     *
     * @param viewId viewId
     * @param <T>    Type of View
     * @return view
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int viewId, View parent) {
        // Searches only inside parent, so a view outside it comes back null.
        return (T) parent.findViewById(viewId);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        /**
         * getCurrentFocus 获取当前获得焦点的View
         */
        try {
            View view = getCurrentFocus();
            // With no focused view there is no window token to pass, so nothing is hidden.
            if (view != null) {
                IBinder token = view.getWindowToken();
                InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前时间字符串
     */
    public String getCurrentTime() {
        // A new formatter is made per call and uses the device's default locale and time zone. It
        // prints year, month and day with Chinese unit characters, then 24-hour time to the
        // second.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        return formatter.format(curDate);
    }

    /**
     * 设置缺省页面
     *
     * @param msg
     * @param imgId 显示的图片资源，为0时使用默认图片
     */
    public EmptyView getEmptyView(String msg, int imgId, EmptyView.OnEmptyViewClickListener onEmptyViewClickListener) {
        // Returns a new view that is not attached anywhere, so the caller must add it to a layout.
        EmptyView emptyView = new EmptyView(this);
        emptyView.setEmptyPic(imgId == 0 ? R.drawable.pcbg_img : imgId);
        emptyView.setEmptyText(msg);
        emptyView.setListener(onEmptyViewClickListener);
        return emptyView;
    }
}
