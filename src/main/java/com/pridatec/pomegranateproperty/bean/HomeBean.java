/*
 * Holds the home page data: the city, banner slides, a news list of name and web_url pairs, a
 * property list and a kefu string. It has only accessors and no logic, and any list is null when
 * never set.
 */
package com.pridatec.pomegranateproperty.bean;

import java.util.List;

/**
 * 首页
 */
public class HomeBean {

    private CityBean city;
    private List<BannerBean> slide;
    private List<NewsBean> news;
    /**
     * Reuses HouseListBean, the same item type the bargaining beans use for their property
     * summary.
     */
    private List<HouseListBean> loupan;
    private String kefu;

    public CityBean getCity() {
        return city;
    }

    public void setCity(CityBean city) {
        this.city = city;
    }

    public List<BannerBean> getSlide() {
        return slide;
    }

    public void setSlide(List<BannerBean> slide) {
        this.slide = slide;
    }

    public List<NewsBean> getNews() {
        return news;
    }

    public void setNews(List<NewsBean> news) {
        this.news = news;
    }

    public List<HouseListBean> getLoupan() {
        return loupan;
    }

    public void setLoupan(List<HouseListBean> loupan) {
        this.loupan = loupan;
    }

    public String getKefu() {
        return kefu;
    }

    public void setKefu(String kefu) {
        this.kefu = kefu;
    }

    /**
     * 资讯
     */
    public static class NewsBean {

        private String name;
        /**
         * web_url is stored as given; nothing here checks that it is a URL.
         */
        private String web_url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getWeb_url() {
            return web_url;
        }

        public void setWeb_url(String web_url) {
            this.web_url = web_url;
        }
    }
}
