/*
 * Holds a logistics query result: the details of one parcel in orderPackage, plus the ids of every
 * parcel of the order in shipping order.
 */
package com.eldero.mall.bean.order;

import com.eldero.mall.bean.Dto;

import java.util.List;

/**
 * 物流查询结果
 */
public class OrderPackageDto extends Dto {

    private static final long serialVersionUID = 1L;

    private OrderPackage orderPackage;
    /**
     * 订单的全部包裹号，按发货顺序
     */
    private List<String> packageIds;

    public List<String> getPackageIds() {
        return packageIds;
    }

    public OrderPackage getOrderPackage() {
        return orderPackage;
    }
}
