/*
 * Holds the user's group-buy order list: the GroupOrder entries in orderList and the total number
 * of such orders in totalQty. Unlike OrderListDto, both fields also have setters.
 */
package com.eldero.mall.bean.pt;

import com.eldero.mall.bean.Dto;

import java.util.List;

/**
 * 我的拼团订单列表，totalQty 为订单总数
 */
public class PtListData extends Dto {

    private static final long serialVersionUID = 1L;

    private List<GroupOrder> orderList;
    private int totalQty;

    public List<GroupOrder> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<GroupOrder> orderList) {
        this.orderList = orderList;
    }

    public int getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(int totalQty) {
        this.totalQty = totalQty;
    }
}
