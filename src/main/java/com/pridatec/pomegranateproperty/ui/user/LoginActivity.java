/*
 * Logs the user in with WeChat. The login button checks that the WeChat app is installed and then
 * sends an authorisation request with the snsapi_userinfo scope. The answer comes back as a
 * WxCallbackEvent on EventBus, delivered on the main thread, and only a send-auth reply with
 * ERR_OK goes on to post its code to the server under tag 1. A 200 reply stores the returned token
 * in App, sets RESULT_OK and closes the screen; any other outcome shows the server's message.
 */
package com.pridatec.pomegranateproperty.ui.user;

import android.view.View;
import android.widget.TextView;

import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.app.App;
import com.pridatec.pomegranateproperty.base.BaseActivity;
import com.pridatec.pomegranateproperty.bean.BaseModel;
import com.pridatec.pomegranateproperty.event.WxCallbackEvent;
import com.pridatec.pomegranateproperty.http.HttpRxListener;
import com.pridatec.pomegranateproperty.http.RtRxOkHttp;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;

import okhttp3.FormBody;

/**
 * 登录: WeChat authorisation, then the auth code is sent to the server for a token.
 */
public class LoginActivity extends BaseActivity implements HttpRxListener {

    TextView titleName;
    TextView tvLogin;

    @Override
    public void initView() {
        StatusbarUtil.setFontBlack(this, true);
        setContentView(R.layout.activity_login);
        titleName = findViewById(R.id.title_name);
        tvLogin = findViewById(R.id.tv_login);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setListener() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wxLogin();
            }
        });
    }

    @Override
    public void setOthers() {
        titleName.setText("登录");
    }

    private void wxLogin() {
        // Without the WeChat app no request is sent; only a toast is shown.
        if (!App.getInstance().mWxApi.isWXAppInstalled()) {
            toastMsg("您还未安装微信客户端");
        } else {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "login";
            App.getInstance().mWxApi.sendReq(req);
        }
    }

    /**
     * Posted by WXEntryActivity. Type 1 is the login reply, carrying WeChat's auth code.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(WxCallbackEvent event) {
        // Cancelled or denied authorisations, and replies to other commands, are dropped with no
        // message.
        if (event.getType() == ConstantsAPI.COMMAND_SENDAUTH && event.getErrCode() == BaseResp.ErrCode.ERR_OK) {
            submitLogin(event.getCode());
        }
    }

    private void submitLogin(String code) {
        // The loading dialog stays up until httpResponse.
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("code", code);
        Observable<BaseModel<String>> observable = RtRxOkHttp.getApiService().submitLoginData(builder.build());
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        dismissLoading();
        switch (tag) {
            case 1:
                BaseModel<String> baseModel = (BaseModel<String>) info;
                // Both a failed call and a non-200 code fall through to the toast, because
                // failures are read as a BaseModel too.
                if (isSuccess && baseModel.code == 200) {
                    App.getInstance().setToken(baseModel.data);
                    // RESULT_OK tells a screen that started this one for a result that the login
                    // went through.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    toastMsg(baseModel.info);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the EventBus would still deliver events to a destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}
