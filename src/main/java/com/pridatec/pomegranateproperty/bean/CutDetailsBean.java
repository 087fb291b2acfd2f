/*
 * Groups the data of one bargaining detail: the property summary, the order's values and texts,
 * the list of friends who joined, a knife count, nested points info and a share payload. It holds
 * plain fields with getters and setters and no logic. Null lists or nested objects pass straight
 * through to callers.
 */
package com.pridatec.pomegranateproperty.bean;

import java.util.List;

/**
 * 砍价详情
 */
public class CutDetailsBean {

    private HouseListBean loupan;
    private OrderBean order;
    /**
     * Items are JoinListBean entries; the list is null, not empty, when never set.
     */
    private List<JoinListBean> join_list;
    /**
     * Stored as an int, so an absent value reads as 0 rather than null.
     */
    private int knife;
    /**
     * Refers to the nested CutDetailsBean.IntegralBean declared below, which shadows the top-level
     * IntegralBean in this package; the two types are not interchangeable.
     */
    private IntegralBean integral;
    /**
     * Reuses HouseDetailsBean.ShareBean, so a change to that class changes this payload too.
     */
    private HouseDetailsBean.ShareBean share;

    public HouseListBean getLoupan() {
        return loupan;
    }

    public void setLoupan(HouseListBean loupan) {
        this.loupan = loupan;
    }

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public List<JoinListBean> getJoin_list() {
        return join_list;
    }

    public void setJoin_list(List<JoinListBean> join_list) {
        this.join_list = join_list;
    }

    public int getKnife() {
        return knife;
    }

    public void setKnife(int knife) {
        this.knife = knife;
    }

    public IntegralBean getIntegral() {
        return integral;
    }

    public void setIntegral(IntegralBean integral) {
        this.integral = integral;
    }

    public HouseDetailsBean.ShareBean getShare() {
        return share;
    }

    public void setShare(HouseDetailsBean.ShareBean share) {
        this.share = share;
    }

    /**
     * already and can are kept as strings, as are the two texts; over_time and share_status are
     * ints that default to 0.
     */
    public static class OrderBean {

        private String already;
        private String can;
        private String words;
        private String words_simple;
        /**
         * An int here, while CutListBean keeps its over_time as a String, so values are not copied
         * across without conversion.
         */
        private int over_time;
        private int share_status;

        public String getAlready() {
            return already;
        }

        public void setAlready(String already) {
            this.already = already;
        }

        public String getCan() {
            return can;
        }

        public void setCan(String can) {
            this.can = can;
        }

        public String getWords() {
            return words;
        }

        public void setWords(String words) {
            this.words = words;
        }

        public String getWords_simple() {
            return words_simple;
        }

        public void setWords_simple(String words_simple) {
            this.words_simple = words_simple;
        }

        public int getOver_time() {
            return over_time;
        }

        public void setOver_time(int over_time) {
            this.over_time = over_time;
        }

        public int getShare_status() {
            return share_status;
        }

        public void setShare_status(int share_status) {
            this.share_status = share_status;
        }
    }

    /**
     * 砍价的好友
     */
    public static class JoinListBean {

        private UserBean user;
        private String words;
        private String price;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public String getWords() {
            return words;
        }

        public void setWords(String words) {
            this.words = words;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        /**
         * This UserBean is a separate type from CutListBean.UserBean and IntegralBean.UserBean
         * despite the shared name and, for CutListBean's, the same fields.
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

    /**
     * 积分砍价：当前积分，score积分可砍1元
     */
    public static class IntegralBean {

        /**
         * Both values are strings; callers must parse them before doing any arithmetic.
         */
        private String integral;
        private String score;

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }
}
