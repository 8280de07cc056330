/*
 * Describes the logistics of one parcel: the courier name and tracking number, the tracking nodes
 * in dlverList, and the order goods packed in it. The class has only getters, so its values come
 * from deserialising a response.
 */
package com.eldero.mall.bean.order;

import java.io.Serializable;
import java.util.List;

/**
 * 包裹物流信息
 */
public class OrderPackage implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 快递公司
     */
    private String expressNm;
    /**
     * 快递单号
     */
    private String expressCode;
    /**
     * 物流节点
     */
    private List<Delivery> dlverList;
    /**
     * 包裹内的商品
     */
    private List<OrderGoods> goodsList;

    public List<OrderGoods> getGoodsList() {
        return goodsList;
    }

    public String getExpressNm() {
        return expressNm;
    }

    public String getExpressCode() {
        return expressCode;
    }

    public List<Delivery> getDlverList() {
        return dlverList;
    }
}
