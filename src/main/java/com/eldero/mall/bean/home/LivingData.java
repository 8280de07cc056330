/*
 * Dto subclass wrapping a list of LiveGoods, stored and returned by reference through its setter
 * and getter.
 */
package com.eldero.mall.bean.home;

import com.eldero.mall.bean.Dto;
import com.eldero.mall.bean.live.LiveGoods;

import java.util.List;

/**
 * 首页直播信息返回
 */
public class LivingData extends Dto {

    private List<LiveGoods> liveList ;

    public void setLiveList(List<LiveGoods> liveList) {
        this.liveList = liveList;
    }

    public List<LiveGoods> getLiveList() {
        return liveList;
    }
}
