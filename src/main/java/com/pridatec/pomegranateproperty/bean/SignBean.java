/*
 * Holds the submitSign response, and Gson fills integral from the JSON key of the same name.
 */
package com.pridatec.pomegranateproperty.bean;

/**
 * 签到
 */
public class SignBean {

    private String integral;

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }
}
