/*
 * Reply bean with a list of notices and totalQty. totalQty is stored apart from noticeList.size(),
 * so the two need not match.
 */
package com.eldero.mall.bean.home;

import com.eldero.mall.bean.Dto;

import java.util.List;

/**
 * 头条公告列表，totalQty 为公告总数
 */
public class HeadLineList extends Dto {

    private static final long serialVersionUID = 1L;

    private List<Notice> noticeList;
    private int totalQty;

    public List<Notice> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<Notice> noticeList) {
        this.noticeList = noticeList;
    }

    public int getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(int totalQty) {
        this.totalQty = totalQty;
    }
}
