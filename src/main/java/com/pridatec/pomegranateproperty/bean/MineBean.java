/*
 * Holds the getMineData response for the user's own page: profile picture and name, sign-in state,
 * points, order counts and a kefu value. Gson fills each field from the JSON key of the same name,
 * and a key missing from the response leaves its field at the default.
 */
package com.pridatec.pomegranateproperty.bean;

/**
 * 我的
 */
public class MineBean {

    private String avatar;
    private String name;
    /**
     * This is the only int field, so a missing key leaves it at 0. The points and the counts below
     * are kept as strings.
     */
    private int is_sign;
    private String integral;
    private String order_create_num;
    private String order_join_num;
    private String kefu;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIs_sign() {
        return is_sign;
    }

    public void setIs_sign(int is_sign) {
        this.is_sign = is_sign;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getOrder_create_num() {
        return order_create_num;
    }

    public void setOrder_create_num(String order_create_num) {
        this.order_create_num = order_create_num;
    }

    public String getOrder_join_num() {
        return order_join_num;
    }

    public void setOrder_join_num(String order_join_num) {
        this.order_join_num = order_join_num;
    }

    public String getKefu() {
        return kefu;
    }

    public void setKefu(String kefu) {
        this.kefu = kefu;
    }
}
