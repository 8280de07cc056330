/*
 * Describes one coupon as six strings with pass-through accessors, so amounts, counts and the end
 * date all reach callers as text.
 */
package com.solrabex.server.pojo.cust;

public class CouponInfo {
    private String cp_no;               //优惠券编号
    private String cp_nm;               //优惠券名称或描述
    /**
     * Held as text; callers comparing it with min_lmt_amt or an order total must parse both first,
     * and a null or non-numeric value is not caught here.
     */
    private String cp_dc_rng;           //优惠券金额
    private String poss_use_cnt;        //能使用优惠券数量
    private String min_lmt_amt;         //最小购买金额限制
    /**
     * No date format is enforced on this value.
     */
    private String end_date;            //截止日期

    public String getCp_no() {
        return cp_no;
    }

    public void setCp_no(String cp_no) {
        this.cp_no = cp_no;
    }

    public String getCp_nm() {
        return cp_nm;
    }

    public void setCp_nm(String cp_nm) {
        this.cp_nm = cp_nm;
    }

    public String getCp_dc_rng() {
        return cp_dc_rng;
    }

    public void setCp_dc_rng(String cp_dc_rng) {
        this.cp_dc_rng = cp_dc_rng;
    }

    public String getPoss_use_cnt() {
        return poss_use_cnt;
    }

    public void setPoss_use_cnt(String poss_use_cnt) {
        this.poss_use_cnt = poss_use_cnt;
    }

    public String getMin_lmt_amt() {
        return min_lmt_amt;
    }

    public void setMin_lmt_amt(String min_lmt_amt) {
        this.min_lmt_amt = min_lmt_amt;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }
}
