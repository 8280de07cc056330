/*
 * Extends Request with one String ord_id, stored as given and null until set.
 */
package com.solrabex.server.pojo.order;

import com.solrabex.server.pojo.Request;

/**
 * 订单详情
 * <p/>
 */

public class OrderDetailRequest extends Request {
    private String ord_id;// 订单号

    public String getOrd_id() {
        return ord_id;
    }

    public void setOrd_id(String ord_id) {
        this.ord_id = ord_id;
    }
}
