/*
 * Reply for the order success page holding the order id, reward, goods amount and payment amount,
 * all as strings behind plain accessors.
 */
package com.solrabex.server.pojo.order;

import com.solrabex.server.pojo.Response;

/**
 * 下单成功返回页面
 *
 */
public class OrderSuccessResponse extends Response {
    private String ord_id;// 订单号

    private String rtn_accmt;// 获得豪爱宝

    /**
     * These amounts are strings, while OrderResponse keeps its sales and pay amounts as ints, so
     * copying between the two means formatting or parsing.
     */
    private String good_amt;// 商品金额

    private String pay_amt;// 支付金额

    public String getOrd_id() {
        return ord_id;
    }

    public void setOrd_id(String ord_id) {
        this.ord_id = ord_id;
    }

    public String getRtn_accmt() {
        return rtn_accmt;
    }

    public void setRtn_accmt(String rtn_accmt) {
        this.rtn_accmt = rtn_accmt;
    }

    public String getGood_amt() {
        return good_amt;
    }

    public void setGood_amt(String good_amt) {
        this.good_amt = good_amt;
    }

    public String getPay_amt() {
        return pay_amt;
    }

    public void setPay_amt(String pay_amt) {
        this.pay_amt = pay_amt;
    }


}
