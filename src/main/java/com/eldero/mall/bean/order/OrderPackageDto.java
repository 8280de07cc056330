package com.eldero.mall.bean.order;

import com.eldero.mall.bean.Dto;

/**
 * 物流查询结果
 */
public class OrderPackageDto extends Dto {

    private static final long serialVersionUID = 1L;

    private OrderPackage orderPackage;

    public OrderPackage getOrderPackage() {
        return orderPackage;
    }

    public void setOrderPackage(OrderPackage orderPackage) {
        this.orderPackage = orderPackage;
    }
}
