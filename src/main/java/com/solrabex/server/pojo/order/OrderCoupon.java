/*
 * Holds one coupon as four int fields and a String name, with plain getters and setters. It
 * implements Serializable with a fixed serialVersionUID, and OrderCouponDetail extends it with
 * restriction fields.
 */
package com.solrabex.server.pojo.order;

import java.io.Serializable;

/**
 * 优惠券信息
 * <p>
 */

public class OrderCoupon implements Serializable {
    /**
     * Fixed so Java serialisation checks versions against this value instead of a computed one;
     * changing it makes previously serialised instances fail to deserialise.
     */
    private static final long serialVersionUID = -313163585784138693L;

    private int cp_no;

    private String cp_nm;

    private int cp_dc_rng;

    private int poss_use_cnt;

    private int min_lmt_amt;

    public int getCp_no() {
        return cp_no;
    }

    public void setCp_no(int cp_no) {
        this.cp_no = cp_no;
    }

    public String getCp_nm() {
        return cp_nm;
    }

    public void setCp_nm(String cp_nm) {
        this.cp_nm = cp_nm;
    }

    public int getCp_dc_rng() {
        return cp_dc_rng;
    }

    public void setCp_dc_rng(int cp_dc_rng) {
        this.cp_dc_rng = cp_dc_rng;
    }

    public int getPoss_use_cnt() {
        return poss_use_cnt;
    }

    public void setPoss_use_cnt(int poss_use_cnt) {
        this.poss_use_cnt = poss_use_cnt;
    }

    public int getMin_lmt_amt() {
        return min_lmt_amt;
    }

    public void setMin_lmt_amt(int min_lmt_amt) {
        this.min_lmt_amt = min_lmt_amt;
    }
}
