/*
 * Reply bean for an event page. It adds a title, a header image address, a background colour as
 * text, and a list of EventTitle channels to Dto's return code and message.
 */
package com.eldero.mall.bean.event;

import com.eldero.mall.bean.Dto;

import java.util.List;

/**
 * 专场页数据：标题、头图、背景颜色和频道列表
 */
public class EventData extends Dto {

    private static final long serialVersionUID = 1L;

    private String eventTitle;
    private String imgUrl;
    /**
     * 背景颜色，如 #ffffff
     */
    private String backgroudColor;
    private List<EventTitle> titleList;

    public String getEventTitle() {
        return eventTitle;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * The colour stays as text such as "#ffffff". Converting it, e.g. with Color.parseColor, is
     * left to the caller, and parseColor throws IllegalArgumentException on a malformed value.
     */
    public String getBackgroudColor() {
        return backgroudColor;
    }

    public void setBackgroudColor(String backgroudColor) {
        this.backgroudColor = backgroudColor;
    }

    /**
     * Null until set, so check it before iterating.
     */
    public List<EventTitle> getTitleList() {
        return titleList;
    }

    public void setTitleList(List<EventTitle> titleList) {
        this.titleList = titleList;
    }
}
