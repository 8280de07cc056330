/*
 * Extends OrderCoupon with a coupon code and five String flag fields, each stored and returned
 * unchanged by its getter and setter. The flags are Strings, not booleans, so they start null and
 * accept any text, while cp_dc_cd starts with a fixed value. Because its parent is Serializable,
 * instances of this class are serialisable as well.
 */
package com.solrabex.server.pojo.order;

/**
 * 优惠券信息
 * <p>
 */

public class OrderCouponDetail extends OrderCoupon {

    /**
     * Starts as the literal "10" for every new instance; a setter call replaces it, and null is
     * accepted.
     */
    private String cp_dc_cd = "10";

    /**
     * Like the four flags below, held as text, so null and any value other than two fixed strings
     * pass unchecked.
     */
    private String min_lmt_yn; // 最低使用金额(Boolean)

    private String in_good_yn; // 仅适用产品(Boolean)

    private String ex_good_yn; // 仅不适用产品(Boolean)

    private String medi_lmt_yn; // 有否有效媒体限制(Boolean)

    private String cust_lvl_lmt_yn; // 有否使用客户等级限制(Boolean)

    public String getCp_dc_cd() {
        return cp_dc_cd;
    }

    public void setCp_dc_cd(String cp_dc_cd) {
        this.cp_dc_cd = cp_dc_cd;
    }

    public String getMin_lmt_yn() {
        return min_lmt_yn;
    }

    public void setMin_lmt_yn(String min_lmt_yn) {
        this.min_lmt_yn = min_lmt_yn;
    }

    public String getIn_good_yn() {
        return in_good_yn;
    }

    public void setIn_good_yn(String in_good_yn) {
        this.in_good_yn = in_good_yn;
    }

    public String getEx_good_yn() {
        return ex_good_yn;
    }

    public void setEx_good_yn(String ex_good_yn) {
        this.ex_good_yn = ex_good_yn;
    }

    public String getMedi_lmt_yn() {
        return medi_lmt_yn;
    }

    public void setMedi_lmt_yn(String medi_lmt_yn) {
        this.medi_lmt_yn = medi_lmt_yn;
    }

    public String getCust_lvl_lmt_yn() {
        return cust_lvl_lmt_yn;
    }

    public void setCust_lvl_lmt_yn(String cust_lvl_lmt_yn) {
        this.cust_lvl_lmt_yn = cust_lvl_lmt_yn;
    }

}
