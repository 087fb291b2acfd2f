/*
 * Gives fragments the same setup sequence as the activity base: onCreateView calls initView, binds
 * ButterKnife to layoutView, then calls setListener and setOthers, and returns layoutView. It also
 * owns one lazily created loading dialog per fragment and forwards its login and navigation
 * helpers to BaseActivity.
 */
package com.pridatec.pomegranateproperty.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.pridatec.mclibrary.dialog.LoadingDialog;
import com.pridatec.mclibrary.views.MyToast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment基类：initView给layoutView赋值，绑定ButterKnife后setListener、setOthers
 */
public abstract class BaseFragment extends Fragment {

    /**
     * initView must inflate and assign this, because onCreateView ignores its inflater and returns
     * this field as the fragment's view.
     */
    protected View layoutView;

    private Unbinder unbinder;

    private LoadingDialog mLoadingDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initView();
        unbinder = ButterKnife.bind(this, layoutView);
        setListener();
        setOthers();
        return layoutView;
    }

    protected abstract void initView();

    protected abstract void setListener();

    protected abstract void setOthers();

    @Override
    public void onDestroyView() {
        // Unbinding clears the bound view fields, so code running after this must not touch them;
        // the next onCreateView binds again.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public void showLoading() {
        try {
            Activity activity = getActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // One dialog is reused for the fragment's lifetime and shown only when not already
            // visible, so repeated calls do not stack dialogs.
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(activity);
            }
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissLoading() {
        try {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void toastMsg(String msg) {
        if (!TextUtils.isEmpty(msg) && getActivity() != null) {
            MyToast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public boolean checkLogin(Context context) {
        return BaseActivity.checkLogin(context);
    }

    public void openActivity(Context context, Class<?> cls) {
        BaseActivity.openActivity(context, cls);
    }
}
