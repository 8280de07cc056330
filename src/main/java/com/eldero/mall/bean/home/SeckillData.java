/*
 * Dto subclass for the flash-sale section: a list of PromGoods plus the nearest end time and the
 * current time, both as strings.
 */
package com.eldero.mall.bean.home;

import com.eldero.mall.bean.Dto;

import java.util.List;

/**
 * 秒杀类信息
 */
public class SeckillData extends Dto {
    /**
     * 秒杀商品数组
     */
    private List<PromGoods>goodsList;
    public List<PromGoods> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<PromGoods> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * Returned as stored; callers get any countdown by parsing this together with getNowTime.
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
     * 最近的一个秒杀结束时间
     */
    private String nearestETime;
    /**
     * 当前系统时间
     */
    private String nowTime;
}
