/*
 * Extends Request with a single String ord_id, null until set and stored unchecked.
 */
package com.solrabex.server.pojo.order;

import com.solrabex.server.pojo.Request;

/**
 * 开奖
 */

public class OrdConfLotyRequest extends Request {
    private String ord_id; //订单号

    public String getOrd_id() {
        return ord_id;
    }

    public void setOrd_id(String ord_id) {
        this.ord_id = ord_id;
    }
}
