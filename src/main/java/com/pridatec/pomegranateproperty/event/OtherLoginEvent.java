/*
 * Carries the response code as a string, which RtRxOkHttp builds from BaseModel.code.
 */
package com.pridatec.pomegranateproperty.event;

/**
 * 登录失效（202/203）
 */
public class OtherLoginEvent {

    public String code;

    public OtherLoginEvent(String code) {
        this.code = code;
    }
}
