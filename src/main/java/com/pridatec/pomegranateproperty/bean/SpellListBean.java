/*
 * Holds the getMineSpellListData response, which is a list of orders plus a rule text and a
 * top_img value. Each ListBean pairs a house with an order id, a join count and the users who
 * joined. getSpellFriendData returns a single ListBean as its data rather than the whole bean.
 * Gson fills every field from the JSON key of the same name.
 */
package com.pridatec.pomegranateproperty.bean;

import java.util.List;

/**
 * 拼单/入住
 */
public class SpellListBean {

    private List<ListBean> list;
    private String rule;
    private String top_img;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getTop_img() {
        return top_img;
    }

    public void setTop_img(String top_img) {
        this.top_img = top_img;
    }

    /**
     * One order row. Besides appearing in the list, it is the whole data of getSpellFriendData.
     */
    public static class ListBean {

        private HouseListBean loupan;
        private String order_id;
        /**
         * Kept as a string, like the other counts in these beans, so nothing here checks that it
         * is a number.
         */
        private String join_num;
        /**
         * The users who joined this order, each given only by a profile picture and a name.
         */
        private List<UserBean> user;

        public HouseListBean getLoupan() {
            return loupan;
        }

        public void setLoupan(HouseListBean loupan) {
            this.loupan = loupan;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getJoin_num() {
            return join_num;
        }

        public void setJoin_num(String join_num) {
            this.join_num = join_num;
        }

        public List<UserBean> getUser() {
            return user;
        }

        public void setUser(List<UserBean> user) {
            this.user = user;
        }

        /**
         * The smallest piece of a row, which Gson builds for each element of the user array.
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
}
