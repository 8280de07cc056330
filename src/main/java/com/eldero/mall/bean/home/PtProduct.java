/*
 * Dto subclass for the group-buy section: a link url, a list of home GroupGoods, the nearest end
 * time, the current time and a total count.
 */
package com.eldero.mall.bean.home;

import com.eldero.mall.bean.Dto;

import java.util.List;

/**
 * 拼团商品信息
 */

public class PtProduct extends Dto {
    private String linkUrl;

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    /**
     * Returns the stored list itself; changes made by the caller show through this object.
     */
    public List<GroupGoods> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GroupGoods> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * Both time values are strings; comparing nearestETime with nowTime needs parsing by the
     * caller.
     */
    public String getNearestETime() {
        return nearestETime;
    }

    public void setNearestETime(String nearestETime) {
        this.nearestETime = nearestETime;
    }

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    /**
     * Stored on its own and not derived from goodsList, so it can differ from the list's size.
     */
    public int getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(int totalQty) {
        this.totalQty = totalQty;
    }

    /**
     * 拼团商品数组
     */
    private List<GroupGoods> goodsList;
    /**
     * 最近的一个拼团结束时间
     */
    private String nearestETime;
    /**
     * 系统当前时间
     */
    private String nowTime;
    /**
     * 拼团商品总条数
     */
    private int totalQty;
}
