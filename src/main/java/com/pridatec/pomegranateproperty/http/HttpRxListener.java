package com.pridatec.pomegranateproperty.http;

/**
 * 网络请求回调，info 为 BaseModel，tag 区分请求
 */
public interface HttpRxListener {

    void httpResponse(Object info, boolean isSuccess, int tag);
}
