/*
 * Serializable holder gathering order input: three int amounts, the recipient address, an
 * OrderCoupon, an OrderGoods, a msale_code and rcpt_title_nm. It has no logic; each accessor
 * stores or returns its field as given.
 */
package com.eldero.mall.base.bean.commonbean;

import com.solrabex.server.pojo.cust.RcverAddrInfo;
import com.solrabex.server.pojo.order.OrderCoupon;
import com.solrabex.server.pojo.order.OrderGoods;

import java.io.Serializable;

public class SubmitOrderBean implements Serializable{
    
    private static final long serialVersionUID = -4351176838908760845L;
    
    
    
    /**
     * The three amounts are ints starting at 0; they match accm_amt, poss_pcard_amt and
     * poss_crdt_amt of OrderOnlineResponse by name and type.
     */
    private int accm_amt;
    
    private int poss_pcard_amt;
    
    private int poss_crdt_amt;
    /**
     * 收件人信息
     */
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

    /**
     * Coupon, goods and address are stored as references, so changes to those objects after
     * setting show through here.
     */
    private OrderCoupon coupon;
    
    private OrderGoods goods;
    
    private String msale_code;
    
    /**
     * Any string is accepted, null included; nothing here checks it.
     */
    private String rcpt_title_nm;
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

}
