/*
 * Reply bean with one list of News and totalQty. totalQty is kept apart from newsList.size(), so
 * the two need not match.
 */
package com.eldero.mall.bean.message;

import com.eldero.mall.bean.Dto;

import java.util.List;

/**
 * 消息列表，totalQty 为消息总数
 */
public class MessageData extends Dto {

    private static final long serialVersionUID = 1L;

    private List<News> newsList;
    private int totalQty;

    public List<News> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<News> newsList) {
        this.newsList = newsList;
    }

    public int getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(int totalQty) {
        this.totalQty = totalQty;
    }
}
