/*
 * One row of an event list, carried in EventLstResponse as one element per event; it holds five
 * Strings and does no conversion on set or get.
 */
package com.solrabex.server.pojo.good;

/**
 * 获取活动列表
 */
public class EventListInfo {
    private String event_nm;

    private String link_id;

    /**
     * Stored as a String, so no numeric range or fixed set of values is enforced here.
     */
    private String event_template_gb;

    private String pic_url;

    /**
     * link_no and link_id are separate fields, and setting one leaves the other unchanged.
     */
    private String link_no;

    public String getLink_no() {
        return link_no;
    }

    public void setLink_no(String link_no) {
        this.link_no = link_no;
    }

    public String getEvent_template_gb() {
        return event_template_gb;
    }

    public void setEvent_template_gb(String event_template_gb) {
        this.event_template_gb = event_template_gb;
    }

    public String getLink_id() {
        return link_id;
    }

    public void setLink_id(String link_id) {
        this.link_id = link_id;
    }

    public String getEvent_nm() {
        return event_nm;
    }

    public void setEvent_nm(String event_nm) {
        this.event_nm = event_nm;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

}
