/*
 * Reply bean that adds a list of EventInfo entries to Dto's return code and message; the list is
 * null until set.
 */
package com.eldero.mall.bean.home;

import com.eldero.mall.bean.Dto;

import java.util.List;

/**
 * 品牌馆活动列表
 */
public class BrandData extends Dto {

    private static final long serialVersionUID = 1L;

    private List<EventInfo> eventList;

    public List<EventInfo> getEventList() {
        return eventList;
    }

    public void setEventList(List<EventInfo> eventList) {
        this.eventList = eventList;
    }
}
