/*
 * Holds one order list response: the orders in orderList and the total order count in totalQty,
 * readable only through getters.
 */
package com.eldero.mall.bean.order;

import com.eldero.mall.bean.Dto;

import java.util.List;

/**
 * 订单列表，totalQty 为订单总数
 */
public class OrderListDto extends Dto {

    private static final long serialVersionUID = 1L;

    private List<Order> orderList;
    private int totalQty;

    public List<Order> getOrderList() {
        return orderList;
    }

    public int getTotalQty() {
        return totalQty;
    }
}
