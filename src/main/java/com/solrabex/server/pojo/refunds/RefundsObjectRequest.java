/*
 * Request that adds one rtn_id string to what Request carries, naming the return or exchange order
 * it concerns.
 */
package com.solrabex.server.pojo.refunds;

import com.solrabex.server.pojo.Request;

/**
 * 退换货单请求参数
 *
 */
public class RefundsObjectRequest extends Request {
    private String rtn_id; //换货单号

    public String getRtn_id() {
        return rtn_id;
    }

    public void setRtn_id(String rtn_id) {
        this.rtn_id = rtn_id;
    }
}
