/*
 * Groups a customer id, cp_accm_gb, an accm_amt, a coupon number and amount, and a limit, with
 * pass-through accessors.
 */
package com.solrabex.server.pojo.cust;

public class CustomEvtInfo {
    private String custom_no;   //用户id
    private String cp_accm_gb;  //领取方式标志
    /**
     * The three int fields default to 0 when never set, so a 0 cannot be told apart from a missing
     * value; unlike most of these classes, the amounts here are numeric, not text.
     */
    private int accm_amt;       //积分大小
    private String cp_no;       //优惠券编号
    private int cp_amt;         //优惠金额
    private int limit;          //限制

    public String getCustom_no() {
        return custom_no;
    }

    public void setCustom_no(String custom_no) {
        this.custom_no = custom_no;
    }

    public String getCp_accm_gb() {
        return cp_accm_gb;
    }

    public void setCp_accm_gb(String cp_accm_gb) {
        this.cp_accm_gb = cp_accm_gb;
    }

    public int getAccm_amt() {
        return accm_amt;
    }

    public void setAccm_amt(int accm_amt) {
        this.accm_amt = accm_amt;
    }

    public String getCp_no() {
        return cp_no;
    }

    public void setCp_no(String cp_no) {
        this.cp_no = cp_no;
    }

    public int getCp_amt() {
        return cp_amt;
    }

    public void setCp_amt(int cp_amt) {
        this.cp_amt = cp_amt;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
