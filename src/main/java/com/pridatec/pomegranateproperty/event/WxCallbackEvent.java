/*
 * An immutable WeChat callback result. The two-argument constructor leaves code null, so only the
 * three-argument constructor sets it.
 */
package com.pridatec.pomegranateproperty.event;

/**
 * 微信回调：type 1 登录，2 分享
 */
public class WxCallbackEvent {

    private int type;
    /**
     * Passed through unchanged from whoever builds the event.
     */
    private int errCode;
    /**
     * 登录时换取access_token的code
     */
    private String code;

    public WxCallbackEvent(int type, int errCode) {
        this.type = type;
        this.errCode = errCode;
    }

    public WxCallbackEvent(int type, int errCode, String code) {
        this.type = type;
        this.errCode = errCode;
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getCode() {
        return code;
    }
}
