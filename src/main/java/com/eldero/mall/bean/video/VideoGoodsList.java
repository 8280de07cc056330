/*
 * Data holder wrapping a list of VideoGoods entries, exposed through a plain getter and setter on
 * top of Dto.
 */
package com.eldero.mall.bean.video;

import com.eldero.mall.bean.Dto;

import java.util.List;

public class VideoGoodsList extends Dto {
    private List<VideoGoods> goodsList;

    public List<VideoGoods> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<VideoGoods> goodsList) {
        this.goodsList = goodsList;
    }
}
