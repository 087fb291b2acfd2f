/*
 * Carries the getLuckyDrawData response, and Gson fills web_url from the JSON key of the same
 * name.
 */
package com.pridatec.pomegranateproperty.bean;

/**
 * 抽奖详情
 */
public class LuckyDrawDetailsBean {

    private String web_url;

    public String getWeb_url() {
        return web_url;
    }

    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }
}
