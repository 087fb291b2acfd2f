/*
 * Settings screen: it sets dark status-bar text and its layout, titles itself, and dispatches
 * clicks by view id. The back view closes the screen, and the clear view offers a cache-clearing
 * dialog. The contact view loads contact details lazily: the first tap sends a request with tag 1,
 * httpResponse stores the result and re-enters showTell, and later taps reuse the cached bean.
 * Confirming logout sends a logout request, marks the app logged out, posts ExitLoginEvent and
 * closes the screen.
 */
package com.pridatec.pomegranateproperty.ui.mine.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.mclibrary.utils.currency.ClearCacheUtil;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.app.App;
import com.pridatec.pomegranateproperty.base.BaseActivity;
import com.pridatec.pomegranateproperty.bean.BaseModel;
import com.pridatec.pomegranateproperty.bean.ContactBean;
import com.pridatec.pomegranateproperty.dialog.PromptThemeDialog;
import com.pridatec.pomegranateproperty.event.ExitLoginEvent;
import com.pridatec.pomegranateproperty.http.HttpRxListener;
import com.pridatec.pomegranateproperty.http.RtRxOkHttp;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;

public class SettingActivity extends BaseActivity implements HttpRxListener {
    @BindView(R.id.title_name)
    TextView titleName;

    /**
     * Stays null until a tag-1 response with code 200 carries data; while it is null, each contact
     * tap requests the data again.
     */
    private ContactBean contactBean;

    @Override
    public void initView() {
        // The status-bar font colour is set before the layout is inflated.
        StatusbarUtil.setFontBlack(this, true);
        setContentView(R.layout.activity_setting);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setOthers() {
        titleName.setText("设置");
    }

    @OnClick({R.id.iv_back, R.id.tv_clear, R.id.tv_tell, R.id.tv_change_password, R.id.tv_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_clear:
                showClear();
                break;
            case R.id.tv_tell:
                showTell();
                break;
            case R.id.tv_exit:
                showExit();
                break;
        }
    }

    /**
     * 退出账号
     * */
    private void showExit() {
        PromptThemeDialog exitDialog = new PromptThemeDialog(this, "退出", "确定要退出登录吗?", new PromptThemeDialog.PromptClickSureListener() {
            @Override
            public void onSure() {
                //提交退出方法
                Observable<BaseModel> observable = RtRxOkHttp.getApiService().submitLogout();
                // The logout request gets a null listener and tag 0, and the steps below run
                // directly after it rather than from a response callback.
                RtRxOkHttp.getInstance().createRtRx(observable,null,0);

                // The login state is cleared and the event posted before finish, so subscribers
                // react while this screen is still closing.
                App.getInstance().setOutLogin();
                EventBus.getDefault().post(new ExitLoginEvent());
                finish();
            }

            @Override
            public void onClose() {

            }
        });
        exitDialog.show();
    }

    /**
     * 联系我们
     * */
    private void showTell() {
        // With no cached data, this tap only starts a fetch; the dialog opens later from
        // httpResponse.
        if(contactBean==null){
            getContactData();
        }else{
            PromptThemeDialog tellDialog = new PromptThemeDialog(this, "联系我们", "电话："+contactBean.getTel()+"\nQQ："+contactBean.getQq(), null, "确定", new PromptThemeDialog.PromptClickSureListener() {
                @Override
                public void onSure() {

                }

                @Override
                public void onClose() {

                }
            });
            tellDialog.show();
        }

    }

    /**
     * 获取联系方式
     * */
    private void getContactData() {
        showLoading();
        Observable<BaseModel<ContactBean>> observable = RtRxOkHttp.getApiService().getContactData();
        // Tag 1 is what routes this response to the contact case in httpResponse.
        RtRxOkHttp.getInstance().createRtRx(observable,this,1);
    }

    /**
     * 清除缓存
     * */
    private void showClear() {
        // The default "0KB" means that if reading the size throws, the no-cache toast is shown
        // instead of the dialog.
        String cacheStr = "0KB";
        try {
            cacheStr = ClearCacheUtil.getTotalCacheSizeToString(this);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Exact string match: any other size string, whatever its unit, opens the confirmation
        // dialog.
        if("0KB".equals(cacheStr)){
            toastMsg("暂无缓存");
        }else{
            PromptThemeDialog clearDialog = new PromptThemeDialog(this, "清除缓存", "缓存大小为"+cacheStr+"，确定要清除缓存吗?", new PromptThemeDialog.PromptClickSureListener() {
                @Override
                public void onSure() {
                    ClearCacheUtil.clearAllCache(SettingActivity.this);
                    toastMsg("清除缓存成功");
                }

                @Override
                public void onClose() {

                }
            });
            clearDialog.show();
        }

    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // The loading view is dismissed on every response, successful or not, matching showLoading
        // in getContactData.
        dismissLoading();
        if (isSuccess) {
            switch (tag){
                case 1:
                    BaseModel<ContactBean> contactBeanBaseModel = (BaseModel<ContactBean>) info;
                    // Responses with any other code are dropped without a message, and contactBean
                    // stays null.
                    if(contactBeanBaseModel.code == 200){
                        contactBean = contactBeanBaseModel.data;
                        if(contactBean == null){
                            toastMsg("暂无联系方式");
                        }else{
                            // contactBean is now set, so showTell opens the dialog instead of
                            // fetching again; null data ends in the toast above, so no repeated
                            // request loop starts.
                            showTell();
                        }
                    }
                    break;
            }
        }
    }
}
