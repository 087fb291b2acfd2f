/*
 * Receives WeChat SDK results for login and sharing. onCreate passes the launching Intent to the
 * App's shared API object, which calls onResp with this activity as handler. onResp turns denial
 * or cancel into a toast, and success into a WxCallbackEvent posted on the default EventBus,
 * carrying the auth code for a login. The activity then finishes whatever the result.
 */
package com.pridatec.pomegranateproperty.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.pridatec.mclibrary.views.MyToast;
import com.pridatec.pomegranateproperty.app.App;
import com.pridatec.pomegranateproperty.event.WxCallbackEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import de.greenrobot.event.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXEntryActivity";
    /**
     * 返回消息的类型 - 登录
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1;
    /**
     * 返回消息的类型 - 分享
     */
    private static final int RETURN_MSG_TYPE_SHARE = 2;
    /**
     * 提示
     */
    private MyToast mToast;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().mWxApi.handleIntent(getIntent(), this);
    }


    @Override
    public void onReq(BaseReq baseReq) {

    }


    @Override
    public void onResp(BaseResp baseResp) {
        //获取微信的类型
        int wxType = baseResp.getType();

        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                //用户拒绝授权
                this.toastMsg("拒绝授权微信登录");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //用户取消授权
                String cancelMsg = "";
                // Any other type leaves the message empty, which toastMsg skips.
                if (wxType == RETURN_MSG_TYPE_LOGIN) {
                    cancelMsg = "取消了微信登录";
                } else if (wxType == RETURN_MSG_TYPE_SHARE) {
                    cancelMsg = "取消了微信分享";
                }
                this.toastMsg(cancelMsg);
                break;
            case BaseResp.ErrCode.ERR_OK:
                //用户同意授权
                if (wxType == RETURN_MSG_TYPE_LOGIN) {
                    //用户换取access_token的code，仅在ErrCode为0时有效
                    String code = ((SendAuth.Resp) baseResp).code;
                    EventBus.getDefault().post(new WxCallbackEvent(wxType, baseResp.errCode, code));
                } else if (wxType == RETURN_MSG_TYPE_SHARE) {
                    EventBus.getDefault().post(new WxCallbackEvent(wxType, baseResp.errCode));
                }
                break;
        }
        // Reached for every error code, including ones with no case above, which just close the
        // activity.
        finish();
    }

    /**
     * 弹出Toast消息
     *
     * @param msg
     */
    public void toastMsg(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            // One MyToast is created, then reused by changing its text.
            if (mToast == null) {
                mToast = MyToast.makeText(this, msg, Toast.LENGTH_SHORT);
            } else {
                mToast.setMsg(msg);
            }
            mToast.show();
        }
    }

}
