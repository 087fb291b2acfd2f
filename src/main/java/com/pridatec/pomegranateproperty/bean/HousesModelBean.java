/*
 * Holds one unit model entry with image, area and name strings, used as the items of
 * HouseDetailsBean.houses.
 */
package com.pridatec.pomegranateproperty.bean;

/**
 * 户型
 */
public class HousesModelBean {

    private String img;
    private String area;
    private String name;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
