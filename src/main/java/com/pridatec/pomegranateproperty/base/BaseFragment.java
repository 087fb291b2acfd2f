package com.pridatec.pomegranateproperty.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.pridatec.pomegranateproperty.app.App;
import com.pridatec.pomegranateproperty.ui.user.LoginActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment基类：initView给layoutView赋值，绑定ButterKnife后setListener、setOthers
 */
public abstract class BaseFragment extends Fragment {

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

    /**
     * 是否已登录，未登录时打开登录页
     */
    public boolean checkLogin(Context context) {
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

    public void openActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }
}
