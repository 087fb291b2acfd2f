/*
 * Holds one entry of the getMessageListData list, and Gson fills each of its three string fields
 * from the JSON key of the same name.
 */
package com.pridatec.pomegranateproperty.bean;

/**
 * 消息
 */
public class MessageBean {

    private String title;
    private String content;
    /**
     * Kept as a string, because nothing here parses it into a date.
     */
    private String created;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }
}
