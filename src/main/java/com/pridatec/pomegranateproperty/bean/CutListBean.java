/*
 * Holds one bargaining entry in a list: an order id, the property summary, a status code, an end
 * time, a price, the activity's start and end times and the user it belongs to. It has only
 * getters and setters, with no logic.
 */
package com.pridatec.pomegranateproperty.bean;

/**
 * 我发起/参与的砍价
 */
public class CutListBean {

    private String order_id;
    private HouseListBean loupan;
    /**
     * An int, so a missing status reads as 0.
     */
    private int status;
    /**
     * A String here, unlike the int over_time in CutDetailsBean.OrderBean.
     */
    private String over_time;
    private String price;
    private ActivityBean activity;
    private UserBean user;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public HouseListBean getLoupan() {
        return loupan;
    }

    public void setLoupan(HouseListBean loupan) {
        this.loupan = loupan;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOver_time() {
        return over_time;
    }

    public void setOver_time(String over_time) {
        this.over_time = over_time;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public ActivityBean getActivity() {
        return activity;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Start and end times are kept as raw strings with no parsing.
     */
    public static class ActivityBean {

        private String start_time;
        private String end_time;

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }
    }

    /**
     * Same avatar and name fields as CutDetailsBean.JoinListBean.UserBean, but a distinct type, so
     * one cannot be assigned to the other.
     */
    public static class UserBean {

        private String avatar;
        private String name;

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
    }
}
