/*
 * Order placement request that adds the payment code, coupon, cart goods, receiver address,
 * invoice title and three int amounts to what Request holds. It implements Serializable with a
 * fixed serialVersionUID, so a stored or sent form can still be read back after compatible changes
 * to the class. Fields are set and read through plain accessors with no checks.
 */
package com.solrabex.server.pojo.order;

import com.solrabex.server.pojo.Request;
import com.solrabex.server.pojo.cust.RcverAddrInfo;

import java.io.Serializable;

/**
 * 下单请求
 *
 */
public class OrderRequest extends Request implements Serializable {

    /**
     * Leave this value unchanged through compatible field changes. Changing it makes earlier
     * serialized instances fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 2720623885838396862L;

    private String bank_cd; // 支付方式
    /**
     * coupon, goods and addr_info are object fields, so Java serialization also needs their
     * classes to be serializable; otherwise writing a filled request throws
     * NotSerializableException.
     */
    private OrderCoupon coupon; // 优惠卷
    private String msale_code; // 专属码
    private String rcpt_title_nm;// 发票抬头
    /**
     * These three amounts are int, so they read 0 when not set.
     */
    private int accm_amt;// 使用豪爱宝金额
    private int poss_pcard_amt;// 使用E卡金额
    private int poss_crdt_amt;// 使用昊币金额
    private OrderGoods goods; // 购物车商品
    private RcverAddrInfo addr_info;

    public int getAccm_amt() {
        return accm_amt;
    }

    public void setAccm_amt(int accm_amt) {
        this.accm_amt = accm_amt;
    }

    public int getPoss_pcard_amt() {
        return poss_pcard_amt;
    }

    public void setPoss_pcard_amt(int poss_pcard_amt) {
        this.poss_pcard_amt = poss_pcard_amt;
    }

    public int getPoss_crdt_amt() {
        return poss_crdt_amt;
    }

    public void setPoss_crdt_amt(int poss_crdt_amt) {
        this.poss_crdt_amt = poss_crdt_amt;
    }

    public OrderCoupon getCoupon() {
        return coupon;
    }

    public void setCoupon(OrderCoupon coupon) {
        this.coupon = coupon;
    }

    public OrderGoods getGoods() {
        return goods;
    }

    public void setGoods(OrderGoods goods) {
        this.goods = goods;
    }

    public String getMsale_code() {
        return msale_code;
    }

    public void setMsale_code(String msale_code) {
        this.msale_code = msale_code;
    }

    public String getRcpt_title_nm() {
        return rcpt_title_nm;
    }

    public void setRcpt_title_nm(String rcpt_title_nm) {
        this.rcpt_title_nm = rcpt_title_nm;
    }

    public RcverAddrInfo getAddr_info() {
        return addr_info;
    }

    public void setAddr_info(RcverAddrInfo addr_info) {
        this.addr_info = addr_info;
    }

    public String getBank_cd() {
        return bank_cd;
    }

    public void setBank_cd(String bank_cd) {
        this.bank_cd = bank_cd;
    }


}
