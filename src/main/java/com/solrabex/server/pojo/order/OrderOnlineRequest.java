/*
 * Adds one int goods id to the fields inherited from Request; good_id reads 0 if it is never set.
 */
package com.solrabex.server.pojo.order;

import com.solrabex.server.pojo.Request;

/**
 * 获取支持OnlinePay的银行请求实体类
 */
public class OrderOnlineRequest extends Request {
    private int good_id;

    public int getGood_id() {
        return good_id;
    }

    public void setGood_id(int good_id) {
        this.good_id = good_id;
    }
}
