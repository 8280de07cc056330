/*
 * Reply bean for the start page. It adds NewestVersion data and a list of EventInfo entries to
 * Dto's return code and message; both are null until set, so check them before use.
 */
package com.eldero.mall.bean.loading;

import com.eldero.mall.bean.Dto;
import com.eldero.mall.bean.home.EventInfo;
import com.eldero.mall.bean.home.NewestVersion;

import java.util.List;

/**
 * 启动页数据：最新版本信息和启动活动页
 */
public class PageStart extends Dto {

    private static final long serialVersionUID = 1L;

    private NewestVersion newestVersion;
    private List<EventInfo> eventList;

    public NewestVersion getNewestVersion() {
        return newestVersion;
    }

    public void setNewestVersion(NewestVersion newestVersion) {
        this.newestVersion = newestVersion;
    }

    public List<EventInfo> getEventList() {
        return eventList;
    }

    public void setEventList(List<EventInfo> eventList) {
        this.eventList = eventList;
    }
}
