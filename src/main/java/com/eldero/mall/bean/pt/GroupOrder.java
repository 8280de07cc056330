/*
 * Records one group-buy order for the user's list: the order's ID, status and amounts, the group's
 * ID, status and head counts, and its single goods item. All values pass through plain accessors
 * with no checks. joinQty is never compared with groupQty, and orderAmt and payAmt are not tied to
 * groupPrc here. Like SimpleGoods, it relies on a serialVersionUID that Java derives, so adding or
 * removing fields changes its serialized identity.
 */
package com.eldero.mall.bean.pt;

import com.eldero.mall.bean.order.OrderGoods;

import java.io.Serializable;

/**
 * 我的拼团
 */
public class GroupOrder implements Serializable {
    /** 订单id */
    private String orderId;
    /** 订单状态 */
    private int orderStatus;
    /** 拼团Id */
    private int groupId;
    /** 拼团状态 */
    private int groupStatus;
    /** 订单方式(1:优选汇;2:拼团格子) */
    private int orderType;
    /** 拼团人数 */
    private int groupQty;
    /** 参团人数 */
    private int joinQty;
    /** 拼团价格 */
    private double groupPrc;
    /** 订单商品信息 */
    private OrderGoods orderGoods;
    /** 是否团长(0:否;1:是) */
    private int isCaptain;
    /** 订单金额 */
    private double orderAmt;
    /** 实付金额 */
    private double payAmt;

    /**
     * Returns the held OrderGoods itself. Serializing a GroupOrder with this field set needs
     * OrderGoods to be Serializable.
     */
    public OrderGoods getOrderGoods() {
        return orderGoods;
    }

    public void setOrderGoods(OrderGoods orderGoods) {
        this.orderGoods = orderGoods;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getGroupStatus() {
        return groupStatus;
    }

    public void setGroupStatus(int groupStatus) {
        this.groupStatus = groupStatus;
    }

    public int getGroupQty() {
        return groupQty;
    }

    public void setGroupQty(int groupQty) {
        this.groupQty = groupQty;
    }

    public int getJoinQty() {
        return joinQty;
    }

    public void setJoinQty(int joinQty) {
        this.joinQty = joinQty;
    }

    public double getOrderAmt() {
        return orderAmt;
    }

    public void setOrderAmt(double orderAmt) {
        this.orderAmt = orderAmt;
    }

    /**
     * payAmt and orderAmt have separate setters, so any difference between them comes from the
     * caller and is not computed here.
     */
    public double getPayAmt() {
        return payAmt;
    }

    public void setPayAmt(double payAmt) {
        this.payAmt = payAmt;
    }

    public int getIsCaptain() {
        return isCaptain;
    }

    public void setIsCaptain(int isCaptain) {
        this.isCaptain = isCaptain;
    }

    /**
     * The default 0 of an unset field matches neither listed mode, 1 or 2.
     */
    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public double getGroupPrc() {
        return groupPrc;
    }

    public void setGroupPrc(double groupPrc) {
        this.groupPrc = groupPrc;
    }
}
