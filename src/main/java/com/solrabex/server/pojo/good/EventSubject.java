/*
 * Holds four Strings for one event subject, sub_no, sub_nm, banner_url and sub_color, with
 * accessors that assign and return them unchanged.
 */
package com.solrabex.server.pojo.good;

/**
 * 个性化活动
 */
public class EventSubject {
    private String sub_no;

    private String sub_nm;

    private String banner_url;

    /**
     * Plain String, so no color format is checked when it is set.
     */
    private String sub_color;

    public String getSub_no() {
        return sub_no;
    }

    public void setSub_no(String sub_no) {
        this.sub_no = sub_no;
    }

    public String getSub_nm() {
        return sub_nm;
    }

    public void setSub_nm(String sub_nm) {
        this.sub_nm = sub_nm;
    }

    public String getBanner_url() {
        return banner_url;
    }

    public void setBanner_url(String banner_url) {
        this.banner_url = banner_url;
    }

    public String getSub_color() {
        return sub_color;
    }

    public void setSub_color(String sub_color) {
        this.sub_color = sub_color;
    }

}
