/*
 * Extends Response with one OrderDetailInfo held by reference, null until set and returned as the
 * same object.
 */
package com.solrabex.server.pojo.order;

import com.solrabex.server.pojo.Response;

/**
 * 订单详情
 * <p/>
 */

public class OrderDetailResponse extends Response {
    private OrderDetailInfo detailInfo;

    public OrderDetailInfo getDetailInfo() {
        return detailInfo;
    }

    public void setDetailInfo(OrderDetailInfo detailInfo) {
        this.detailInfo = detailInfo;
    }
}
