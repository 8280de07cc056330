/*
 * Extends Request with one int good_id, which reads 0 until set and cannot be null.
 */
package com.solrabex.server.pojo.order;

import com.solrabex.server.pojo.Request;

/**
 * 获取优惠券列表
 * <p>
 */

public class OrderCouponRequest extends Request {
    private int good_id;

    public int getGood_id() {
        return good_id;
    }

    public void setGood_id(int good_id) {
        this.good_id = good_id;
    }
}
