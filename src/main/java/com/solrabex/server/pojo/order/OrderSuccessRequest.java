/*
 * Request that adds one order id, kept as a String, to what Request carries; the id stays null
 * unless setOrd_id is called.
 */
package com.solrabex.server.pojo.order;

import com.solrabex.server.pojo.Request;

/**
 * 下单成功请求
 *
 */
public class OrderSuccessRequest extends Request {


    private String ord_id;// 订单号

    public String getOrd_id() {
        return ord_id;
    }

    public void setOrd_id(String ord_id) {
        this.ord_id = ord_id;
    }

}
