/*
 * Carries one order's summary and its list of goods, with paired getters and setters that do no
 * checks and derive no values. Amount and entry date are kept as strings, so the code that fills
 * or reads them does any number or date parsing. Only is_repay has a starting value, "N"; every
 * other field is null until its setter runs.
 */
package com.solrabex.server.pojo.order;

import com.solrabex.server.pojo.good.GoodInfo;

import java.util.ArrayList;

/**
 * 订单信息
 *
 */
public class OrderInfo {

    private String ord_id; // 订单号

    private String ord_stat_cd;// 订单状态

    private String ord_stat_nm;// 订单状态名称

    private String ord_amt;// 订单金额

    private String etr_date;// 下单时间

    private String send_bank_nm;// 送货银行名称

    /**
     * getGoodList returns this same list reference and setGoodList stores the one it is given, so
     * a change made through either shows in this object.
     */
    private ArrayList<GoodInfo> goodList;// 商品列表

    private String send_bank_cd; // 送货银行


    /**
     * Starts as "N", so an order whose flag is never set reads "N" rather than null; calling the
     * setter with null still overwrites it.
     */
    private String is_repay = "N"; // 是否允许还款


    public String getOrd_id() {
        return ord_id;
    }

    public void setOrd_id(String ord_id) {
        this.ord_id = ord_id;
    }

    public String getOrd_stat_cd() {
        return ord_stat_cd;
    }

    public void setOrd_stat_cd(String ord_stat_cd) {
        this.ord_stat_cd = ord_stat_cd;
    }

    public String getOrd_stat_nm() {
        return ord_stat_nm;
    }

    public void setOrd_stat_nm(String ord_stat_nm) {
        this.ord_stat_nm = ord_stat_nm;
    }

    public String getOrd_amt() {
        return ord_amt;
    }

    public void setOrd_amt(String ord_amt) {
        this.ord_amt = ord_amt;
    }

    public String getEtr_date() {
        return etr_date;
    }

    public void setEtr_date(String etr_date) {
        this.etr_date = etr_date;
    }

    public ArrayList<GoodInfo> getGoodList() {
        return goodList;
    }

    public void setGoodList(ArrayList<GoodInfo> goodList) {
        this.goodList = goodList;
    }

    public String getSend_bank_nm() {
        return send_bank_nm;
    }

    public void setSend_bank_nm(String send_bank_nm) {
        this.send_bank_nm = send_bank_nm;
    }

    public String getSend_bank_cd() {
        return send_bank_cd;
    }

    public void setSend_bank_cd(String send_bank_cd) {
        this.send_bank_cd = send_bank_cd;
    }

    public String getIs_repay() {
        return is_repay;
    }

    public void setIs_repay(String is_repay) {
        this.is_repay = is_repay;
    }

}
