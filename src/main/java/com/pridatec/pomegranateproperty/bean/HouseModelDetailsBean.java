/*
 * Holds the details of one unit model: images, name, area, tags, two numbered strings c1 and c2,
 * and a nested LoupanBean with the property's type, price and tel. It has pure accessors and no
 * logic.
 */
package com.pridatec.pomegranateproperty.bean;

import java.util.List;

/**
 * 户型详情
 */
public class HouseModelDetailsBean {

    private List<String> imgs;
    private String name;
    /**
     * Area is a string, so units and formatting are left to the caller.
     */
    private String area;
    /**
     * This is the nested LoupanBean, not HouseListBean, which the bargaining and home beans use
     * for their loupan fields.
     */
    private LoupanBean loupan;
    private List<TagsBean> tags;
    /**
     * c1 and c2 are independent String fields; they share names with HouseDetailsBean's fields but
     * not a type.
     */
    private String c1;
    private String c2;

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public LoupanBean getLoupan() {
        return loupan;
    }

    public void setLoupan(LoupanBean loupan) {
        this.loupan = loupan;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }

    public String getC1() {
        return c1;
    }

    public void setC1(String c1) {
        this.c1 = c1;
    }

    public String getC2() {
        return c2;
    }

    public void setC2(String c2) {
        this.c2 = c2;
    }

    public static class LoupanBean {

        private String type;
        private String price;
        /**
         * tel is a raw string with no format check.
         */
        private String tel;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }
    }
}
