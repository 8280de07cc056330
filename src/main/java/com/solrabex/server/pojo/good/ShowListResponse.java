/*
 * Extends Response with a date string, an int day_of_week and a list of ShowListInfo entries. The
 * list is stored and returned by reference, so changes made through the caller's list or the
 * getter's result are seen on both sides.
 */
package com.solrabex.server.pojo.good;

import com.solrabex.server.pojo.Response;

import java.util.List;

/**
 * 直播商品列表响应
 * <p/>
 */

public class ShowListResponse extends Response {
    private String date; // 时间
    /**
     * Plain int with no range check; it reads 0 until set.
     */
    private int day_of_week;
    private List<ShowListInfo> showList;

    public List<ShowListInfo> getShowList() {
        return showList;
    }

    public void setShowList(List<ShowListInfo> showList) {
        this.showList = showList;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getDay_of_week() {
        return day_of_week;
    }

    public void setDay_of_week(int day_of_week) {
        this.day_of_week = day_of_week;
    }
}
