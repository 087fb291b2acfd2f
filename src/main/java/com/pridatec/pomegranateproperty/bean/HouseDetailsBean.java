/*
 * Holds one property's details: images, a favourite flag, name, type, price, tags, coordinates,
 * address, rule, flow and content texts, thirteen numbered string fields c1 to c13, the unit
 * models and a share payload. It is pure data with getters and setters. ShareBean is declared here
 * and reused by CutDetailsBean.
 */
package com.pridatec.pomegranateproperty.bean;

import java.util.List;

/**
 * 楼盘详情
 */
public class HouseDetailsBean {

    private List<String> imgs;
    /**
     * Kept as an int flag; an absent value reads as 0.
     */
    private int is_favorite;
    private String name;
    private String type;
    /**
     * Price stays a String, so formatting and units are up to the caller.
     */
    private String price;
    /**
     * TagsBean is the same item type HouseListBean and HouseModelDetailsBean use for their tags.
     */
    private List<TagsBean> tags;
    /**
     * lat and lng are strings and must be parsed before use as coordinates; Double.parseDouble
     * throws on null or non-numeric input.
     */
    private String lat;
    private String lng;
    private String address;
    /**
     * rule, flow and content are free text strings; nothing here limits their length or format.
     */
    private String rule;
    private String flow;
    private String content;
    /**
     * c1 through c13 are thirteen independent String fields with no shared logic, each with its
     * own getter and setter.
     */
    private String c1;
    private String c2;
    private String c3;
    private String c4;
    private String c5;
    private String c6;
    private String c7;
    private String c8;
    private String c9;
    private String c10;
    private String c11;
    private String c12;
    private String c13;
    /**
     * Unit models as HousesModelBean items of img, area and name.
     */
    private List<HousesModelBean> houses;
    private ShareBean share;

    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public List<String> getImgs() {
        return imgs;
    }

    /**
     * Keeps the caller's list by reference rather than copying it.
     */
    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public int getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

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

    public List<TagsBean> getTags() {
        return tags;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getFlow() {
        return flow;
    }

    public void setFlow(String flow) {
        this.flow = flow;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getC3() {
        return c3;
    }

    public void setC3(String c3) {
        this.c3 = c3;
    }

    public String getC4() {
        return c4;
    }

    public void setC4(String c4) {
        this.c4 = c4;
    }

    public String getC5() {
        return c5;
    }

    public void setC5(String c5) {
        this.c5 = c5;
    }

    public String getC6() {
        return c6;
    }

    public void setC6(String c6) {
        this.c6 = c6;
    }

    public String getC7() {
        return c7;
    }

    public void setC7(String c7) {
        this.c7 = c7;
    }

    public String getC8() {
        return c8;
    }

    public void setC8(String c8) {
        this.c8 = c8;
    }

    public String getC9() {
        return c9;
    }

    public void setC9(String c9) {
        this.c9 = c9;
    }

    public String getC10() {
        return c10;
    }

    public void setC10(String c10) {
        this.c10 = c10;
    }

    public String getC11() {
        return c11;
    }

    public void setC11(String c11) {
        this.c11 = c11;
    }

    public String getC12() {
        return c12;
    }

    public void setC12(String c12) {
        this.c12 = c12;
    }

    public String getC13() {
        return c13;
    }

    public void setC13(String c13) {
        this.c13 = c13;
    }

    public List<HousesModelBean> getHouses() {
        return houses;
    }

    public void setHouses(List<HousesModelBean> houses) {
        this.houses = houses;
    }

    public ShareBean getShare() {
        return share;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    /**
     * 小程序分享
     */
    public static class ShareBean {

        /**
         * img, url, id, path and title are all strings stored as given; nothing here builds or
         * checks the share link.
         */
        private String img;
        private String url;
        private String id;
        /**
         * path and id sit beside url as separate strings, with no relation enforced between them.
         */
        private String path;
        private String title;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
