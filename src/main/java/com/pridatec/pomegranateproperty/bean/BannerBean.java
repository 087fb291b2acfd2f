/*
 * Holds one banner entry as two plain strings, img and loupan_id, which are read and written only
 * through their getters and setters.
 */
package com.pridatec.pomegranateproperty.bean;

/**
 * banner表
 */

public class BannerBean {

    private String img;
    private String loupan_id;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLoupan_id() {
        return loupan_id;
    }

    public void setLoupan_id(String loupan_id) {
        this.loupan_id = loupan_id;
    }
}
