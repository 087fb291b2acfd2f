/*
 * Holds one property list item with id, image, name, address, type, price, activity flag,
 * subtitle, join count and tags, plus a local-only selection flag. The first ten values are all
 * kept as strings, even is_activity and join_num.
 */
package com.pridatec.pomegranateproperty.bean;

import java.util.List;

/**
 * 楼盘列表项
 */
public class HouseListBean {

    private String id;
    private String img;
    private String name;
    private String address;
    private String type;
    private String price;
    /**
     * A String, so callers compare text rather than test a boolean or int.
     */
    private String is_activity;
    private String sub_title;
    /**
     * A String count; parse it before doing arithmetic on it.
     */
    private String join_num;
    /**
     * TagsBean items, the same type HouseDetailsBean uses for its tags.
     */
    private List<TagsBean> tags;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getIs_activity() {
        return is_activity;
    }

    public void setIs_activity(String is_activity) {
        this.is_activity = is_activity;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getJoin_num() {
        return join_num;
    }

    public void setJoin_num(String join_num) {
        this.join_num = join_num;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }

    /**
     * 列表里的选中状态，只在本地使用
     */
    private transient boolean select;

    /**
     * select is transient, so Java serialization leaves it out and it reads false on any new or
     * deserialized instance until set.
     */
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
