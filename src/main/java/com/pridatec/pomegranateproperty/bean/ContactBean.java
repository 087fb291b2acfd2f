/*
 * Holds two contact strings, tel and qq, with plain getters and setters and no validation.
 */
package com.pridatec.pomegranateproperty.bean;

/**
 * 联系方式
 */
public class ContactBean {

    private String tel;
    private String qq;

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }
}
