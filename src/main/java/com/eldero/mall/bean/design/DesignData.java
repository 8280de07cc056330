/*
 * Reply bean that adds a page title and a page address to Dto's return code and message; both
 * strings are null until set.
 */
package com.eldero.mall.bean.design;

import com.eldero.mall.bean.Dto;

/**
 * 设计活动页：标题和页面地址
 */
public class DesignData extends Dto {

    private static final long serialVersionUID = 1L;

    private String eventTitle;
    private String eventUrl;

    public String getEventTitle() {
        return eventTitle;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public String getEventUrl() {
        return eventUrl;
    }

    public void setEventUrl(String eventUrl) {
        this.eventUrl = eventUrl;
    }
}
