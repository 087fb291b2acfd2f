/*
 * Holds the getProjectListData response: loupan carries the houses, while county and tags carry
 * filter choices. Gson fills each list from the JSON key of the same name, and a key absent from
 * the response leaves that list null.
 */
package com.pridatec.pomegranateproperty.bean;

import java.util.List;

/**
 * 楼盘列表及筛选项
 */
public class ProjectBean {

    private List<HouseListBean> loupan;
    private List<CityBean> county;
    private List<TagsBean> tags;

    public List<HouseListBean> getLoupan() {
        return loupan;
    }

    public void setLoupan(List<HouseListBean> loupan) {
        this.loupan = loupan;
    }

    public List<CityBean> getCounty() {
        return county;
    }

    public void setCounty(List<CityBean> county) {
        this.county = county;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }
}
