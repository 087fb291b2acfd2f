/*
 * Holds a user's points data: the current integral and is_sign flag, a rule text, and a list of
 * records each with name, integral and created time. This top-level type differs from the nested
 * CutDetailsBean.IntegralBean.
 */
package com.pridatec.pomegranateproperty.bean;

import java.util.List;

/**
 * 积分
 */
public class IntegralBean {

    private UserBean user;
    private String rule;
    private List<ListBean> list;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Distinct from the UserBean classes in CutDetailsBean and CutListBean.
     */
    public static class UserBean {

        /**
         * Balance kept as a String; parse before arithmetic.
         */
        private String integral;
        /**
         * An int, so an absent value reads as 0.
         */
        private int is_sign;

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public int getIs_sign() {
            return is_sign;
        }

        public void setIs_sign(int is_sign) {
            this.is_sign = is_sign;
        }
    }

    /**
     * 积分明细
     */
    public static class ListBean {

        private String name;
        private String integral;
        /**
         * created is a raw string; nothing here parses it as a time.
         */
        private String created;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }
    }
}
