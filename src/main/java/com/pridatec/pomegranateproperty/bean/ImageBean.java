/*
 * Wraps a single image string, img, with a getter and setter.
 */
package com.pridatec.pomegranateproperty.bean;

/**
 * 图片
 */
public class ImageBean {

    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
