/*
 * Holds a single draw_id string, which is reached only through its getter and setter.
 */
package com.pridatec.pomegranateproperty.bean;

/**
 * 抽奖实体
 */

public class LuckyDrawBean {
    /**
     * draw_id : 1
     */

    private String draw_id;

    public String getDraw_id() {
        return draw_id;
    }

    public void setDraw_id(String draw_id) {
        this.draw_id = draw_id;
    }
}
