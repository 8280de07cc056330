/*
 * Describes one order detail line: its identifiers, quantity, promotion price, the amounts drawn
 * from each payment type, and several String markers. Getters and setters store and return values
 * unchanged without checks. A new instance starts with ord_qty 1, gift_good_yn "N", promo_id and
 * host_cp_no "0", and ext_1 and ext_2 as empty strings. The remaining Strings start null and the
 * remaining ints start 0.
 */
package com.solrabex.server.pojo.order;

/**
 * 订单明细信息
 * <p>
 */

public class OrderDetailBean {
    private int ord_seq;//订单详细ID

    private int good_id;//商品ID

    private int color_id;

    private int style_id;

    /**
     * The setter does not enforce this default, so 0 or a negative quantity can still be set.
     */
    private int ord_qty = 1;//订购数量，默认为1

    private String outgo_site_no; //出库物流中心编号

    /**
     * An int like the amounts below it; nothing in this class ties the used amounts to this price
     * or to each other.
     */
    private int good_promo_prc;//活动价格

    /**
     * Each used amount is an independent int starting at 0; no setter checks that they stay
     * non-negative or within the promotion price.
     */
    private int use_accm_amt;//实际使用积分金额

    private int use_crdt_amt;//实际使用D币金额

    private int use_pcard_amt;//实际使用时间币金额

    private int etr_schd_accm_amt;

    /**
     * Defaults to "N" rather than null, so reading it before any set yields that text; the setter
     * still accepts any string.
     */
    private String gift_good_yn = "N";//余额是否满送反映用商品(Boolean)

    /**
     * Both this and host_cp_no are Strings defaulting to "0" rather than null, while good_id and
     * ord_seq in the same class are ints.
     */
    private String promo_id = "0";//活动ID

    private String host_cp_no = "0";//优惠券No

    /**
     * Defaults to the empty string, so the getter returns "" rather than null until set; passing
     * null to the setter is still accepted.
     */
    private String ext_1 = "";//扩展值1

    private String ext_2 = "";//扩展值2

    /**
     * Has no default, so unlike the fields above it is null until set.
     */
    private String so_id;

    private String dlver_cd;//配送方编号

    /**
     * An int, so it reads 0 until set, even though its partner gift_good_yn starts as "N".
     */
    private int gift_good_seq;//余额满送订单细节,对应gift_good_yn


    public int getOrd_seq() {
        return ord_seq;
    }

    public void setOrd_seq(int ord_seq) {
        this.ord_seq = ord_seq;
    }

    public int getGood_id() {
        return good_id;
    }

    public void setGood_id(int good_id) {
        this.good_id = good_id;
    }

    public int getColor_id() {
        return color_id;
    }

    public void setColor_id(int color_id) {
        this.color_id = color_id;
    }

    public int getStyle_id() {
        return style_id;
    }

    public void setStyle_id(int style_id) {
        this.style_id = style_id;
    }

    public int getOrd_qty() {
        return ord_qty;
    }

    public void setOrd_qty(int ord_qty) {
        this.ord_qty = ord_qty;
    }

    public String getOutgo_site_no() {
        return outgo_site_no;
    }

    public void setOutgo_site_no(String outgo_site_no) {
        this.outgo_site_no = outgo_site_no;
    }

    public int getGood_promo_prc() {
        return good_promo_prc;
    }

    public void setGood_promo_prc(int good_promo_prc) {
        this.good_promo_prc = good_promo_prc;
    }

    public int getUse_accm_amt() {
        return use_accm_amt;
    }

    public void setUse_accm_amt(int use_accm_amt) {
        this.use_accm_amt = use_accm_amt;
    }

    public int getUse_crdt_amt() {
        return use_crdt_amt;
    }

    public void setUse_crdt_amt(int use_crdt_amt) {
        this.use_crdt_amt = use_crdt_amt;
    }

    public int getUse_pcard_amt() {
        return use_pcard_amt;
    }

    public void setUse_pcard_amt(int use_pcard_amt) {
        this.use_pcard_amt = use_pcard_amt;
    }

    public int getEtr_schd_accm_amt() {
        return etr_schd_accm_amt;
    }

    public void setEtr_schd_accm_amt(int etr_schd_accm_amt) {
        this.etr_schd_accm_amt = etr_schd_accm_amt;
    }

    public String getGift_good_yn() {
        return gift_good_yn;
    }

    public void setGift_good_yn(String gift_good_yn) {
        this.gift_good_yn = gift_good_yn;
    }

    public String getPromo_id() {
        return promo_id;
    }

    public void setPromo_id(String promo_id) {
        this.promo_id = promo_id;
    }

    public String getHost_cp_no() {
        return host_cp_no;
    }

    public void setHost_cp_no(String host_cp_no) {
        this.host_cp_no = host_cp_no;
    }

    public String getExt_1() {
        return ext_1;
    }

    public void setExt_1(String ext_1) {
        this.ext_1 = ext_1;
    }

    public String getExt_2() {
        return ext_2;
    }

    public void setExt_2(String ext_2) {
        this.ext_2 = ext_2;
    }

    public String getSo_id() {
        return so_id;
    }

    public void setSo_id(String so_id) {
        this.so_id = so_id;
    }

    public String getDlver_cd() {
        return dlver_cd;
    }

    public void setDlver_cd(String dlver_cd) {
        this.dlver_cd = dlver_cd;
    }

    public int getGift_good_seq() {
        return gift_good_seq;
    }

    public void setGift_good_seq(int gift_good_seq) {
        this.gift_good_seq = gift_good_seq;
    }
}
