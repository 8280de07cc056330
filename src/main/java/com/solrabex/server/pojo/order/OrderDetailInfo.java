/*
 * Holds the full view of one order: its ids, status, payment and discount amounts, receiver
 * contact data and the list of GoodInfo items. Every amount is kept as a String rather than a
 * number, so values pass through as text and any arithmetic must parse them first. Getters and
 * setters store and return values unchanged, and all fields are null until set except is_repay.
 * The good_list is held by reference, so the caller's list object is the one kept and returned.
 */
package com.solrabex.server.pojo.order;

import com.solrabex.server.pojo.good.GoodInfo;

import java.util.ArrayList;

/**
 * 订单详情
 * <p>
 */

public class OrderDetailInfo {
    /**
     * A String here, matching OrderDetailRequest, while OrderBean holds ord_id as an int.
     */
    private String ord_id; // 订单号
    private String ord_stat_cd; // 订单状态编号
    private String ord_stat_nm; // 订单状态定义
    /**
     * Kept as text; this and the other amount fields are never parsed or validated in this class.
     */
    private String pay_amt; // 付款金额
    private String send_bank_cd;//打款银行编号
    private String send_bank_nm;//打款银行名称
    private String rcver_nm; // 收件人
    private String addr; // 地址
    private String rcpt_titie_nm; // 发票信息
    /**
     * Declared as ArrayList, not List, so the setter accepts only that concrete type and keeps the
     * caller's reference without copying.
     */
    private ArrayList<GoodInfo> good_list; // 产品列表
    private String cp_dc_amt; // 优惠卷抵用金额
    private String good_amt; // 商品总金额
    private String crdt_amt; // 使用D币
    private String pcard_amt; // 使用时间币
    private String accm_amt;// 使用积分
    /**
     * This and rcver_tel are contact number fields stored as given with no format check; both
     * start null.
     */
    private String rcver_hp;
    private String rcver_tel;
    /**
     * Defaults to "N", so the getter returns that text until set, unlike every other field here.
     */
    private String is_repay = "N";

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

    public String getPay_amt() {
        return pay_amt;
    }

    public void setPay_amt(String pay_amt) {
        this.pay_amt = pay_amt;
    }

    public String getRcver_nm() {
        return rcver_nm;
    }

    public void setRcver_nm(String rcver_nm) {
        this.rcver_nm = rcver_nm;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getRcpt_titie_nm() {
        return rcpt_titie_nm;
    }

    public void setRcpt_titie_nm(String rcpt_titie_nm) {
        this.rcpt_titie_nm = rcpt_titie_nm;
    }

    public ArrayList<GoodInfo> getGood_list() {
        return good_list;
    }

    public void setGood_list(ArrayList<GoodInfo> good_list) {
        this.good_list = good_list;
    }

    public String getCp_dc_amt() {
        return cp_dc_amt;
    }

    public void setCp_dc_amt(String cp_dc_amt) {
        this.cp_dc_amt = cp_dc_amt;
    }

    public String getGood_amt() {
        return good_amt;
    }

    public void setGood_amt(String good_amt) {
        this.good_amt = good_amt;
    }

    public String getCrdt_amt() {
        return crdt_amt;
    }

    public void setCrdt_amt(String crdt_amt) {
        this.crdt_amt = crdt_amt;
    }

    public String getPcard_amt() {
        return pcard_amt;
    }

    public void setPcard_amt(String pcard_amt) {
        this.pcard_amt = pcard_amt;
    }

    public String getAccm_amt() {
        return accm_amt;
    }

    public void setAccm_amt(String accm_amt) {
        this.accm_amt = accm_amt;
    }

    public String getRcver_hp() {
        return rcver_hp;
    }

    public void setRcver_hp(String rcver_hp) {
        this.rcver_hp = rcver_hp;
    }

    public String getRcver_tel() {
        return rcver_tel;
    }

    public void setRcver_tel(String rcver_tel) {
        this.rcver_tel = rcver_tel;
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
