/*
 * Reply to placing an order: the new order id, amounts and reward as ints, a transaction string,
 * and fields used by particular payment channels, including a map of string pairs. Plain accessors
 * do no checks; the ints default to 0 and the objects to null when not filled.
 */
package com.solrabex.server.pojo.order;

import com.solrabex.server.pojo.Response;

import java.util.Map;

/**
 * 下单返回
 */
public class OrderResponse extends Response {

    /**
     * ord_id is an int here but a String in OrderInfo, OrderSuccessRequest and
     * OrderSuccessResponse, so passing it between them needs a conversion such as String.valueOf.
     */
    private int ord_id;// 订单号

    private int accm_rng;// 获得豪爱宝

    private int sales_amt;// 售价

    private int pay_amt;// 支付金额

    private String tn;// 交易流水

    private String good_nm; // 银联支付时需要

    private String good_desc; // 银联支付时需要

    private String notify_url; // 通知路径

    /**
     * The map is stored and returned as the same reference, with no copy.
     */
    private Map<String, String> wx_info; // 微信支付时需要

    public int getOrd_id() {
        return ord_id;
    }

    public void setOrd_id(int ord_id) {
        this.ord_id = ord_id;
    }

    public int getAccm_rng() {
        return accm_rng;
    }

    public void setAccm_rng(int accm_rng) {
        this.accm_rng = accm_rng;
    }

    public int getSales_amt() {
        return sales_amt;
    }

    public void setSales_amt(int sales_amt) {
        this.sales_amt = sales_amt;
    }

    public int getPay_amt() {
        return pay_amt;
    }

    public void setPay_amt(int pay_amt) {
        this.pay_amt = pay_amt;
    }

    public String getTn() {
        return tn;
    }

    public void setTn(String tn) {
        this.tn = tn;
    }

    public String getGood_nm() {
        return good_nm;
    }

    public void setGood_nm(String good_nm) {
        this.good_nm = good_nm;
    }

    public String getGood_desc() {
        return good_desc;
    }

    public void setGood_desc(String good_desc) {
        this.good_desc = good_desc;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public Map<String, String> getWx_info() {
        return wx_info;
    }

    public void setWx_info(Map<String, String> wx_info) {
        this.wx_info = wx_info;
    }

}
