/*
 * Holds one order line as sixteen int fields, each with a getter and setter that store and return
 * values unchanged. Since every field is a primitive int, none can be null and all read 0 until
 * set. The explicit = 0 initialisers on the last five fields give the same value Java supplies
 * anyway. No setter checks sign or range, so negative values are accepted, and int caps any value
 * at 2147483647.
 */
package com.solrabex.server.pojo.order;

/**
 * 提交产品信息的pojo
 *
 */
public class OrderBean {
    /**
     * ord_id is an int here, while OrderDetailInfo and OrderDetailRequest carry the order id as a
     * String, so copying between them needs a conversion.
     */
    private int ord_id;

    private int ord_seq;

    private int good_id;

    private int color_id;

    private int style_id;

    /**
     * An int here but a String on FastOrdConfRequest, so the two forms must be converted when
     * passed between them.
     */
    private int dlv_addr_seq;

    private int etr_schd_accm_amt;

    private int gift_good_seq;

    private int dlr_id;

    private int acctf_send_schd_amt;

    /**
     * Holds whole numbers only; a fractional value cannot be stored in this field.
     */
    private int sale_price;

    /**
     * Explicitly 0, matching the int default; removing this or the next four initialisers would
     * not change the starting values.
     */
    private int accm_apply_amt = 0;

    private int crdt_apply_amt = 0;

    private int pcard_apply_amt = 0;

    private int accm_rng = 0;

    private int accm_event_id = 0;

    public int getOrd_id() {
        return ord_id;
    }

    public void setOrd_id(int ord_id) {
        this.ord_id = ord_id;
    }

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

    public int getDlv_addr_seq() {
        return dlv_addr_seq;
    }

    public void setDlv_addr_seq(int dlv_addr_seq) {
        this.dlv_addr_seq = dlv_addr_seq;
    }

    public int getEtr_schd_accm_amt() {
        return etr_schd_accm_amt;
    }

    public void setEtr_schd_accm_amt(int etr_schd_accm_amt) {
        this.etr_schd_accm_amt = etr_schd_accm_amt;
    }

    public int getGift_good_seq() {
        return gift_good_seq;
    }

    public void setGift_good_seq(int gift_good_seq) {
        this.gift_good_seq = gift_good_seq;
    }

    public int getDlr_id() {
        return dlr_id;
    }

    public void setDlr_id(int dlr_id) {
        this.dlr_id = dlr_id;
    }

    public int getAcctf_send_schd_amt() {
        return acctf_send_schd_amt;
    }

    public void setAcctf_send_schd_amt(int acctf_send_schd_amt) {
        this.acctf_send_schd_amt = acctf_send_schd_amt;
    }

    public int getAccm_apply_amt() {
        return accm_apply_amt;
    }

    public void setAccm_apply_amt(int accm_apply_amt) {
        this.accm_apply_amt = accm_apply_amt;
    }

    public int getCrdt_apply_amt() {
        return crdt_apply_amt;
    }

    public void setCrdt_apply_amt(int crdt_apply_amt) {
        this.crdt_apply_amt = crdt_apply_amt;
    }

    public int getPcard_apply_amt() {
        return pcard_apply_amt;
    }

    public void setPcard_apply_amt(int pcard_apply_amt) {
        this.pcard_apply_amt = pcard_apply_amt;
    }

    public int getAccm_rng() {
        return accm_rng;
    }

    public void setAccm_rng(int accm_rng) {
        this.accm_rng = accm_rng;
    }

    public int getAccm_event_id() {
        return accm_event_id;
    }

    public void setAccm_event_id(int accm_event_id) {
        this.accm_event_id = accm_event_id;
    }

    public int getSale_price() {
        return sale_price;
    }

    public void setSale_price(int sale_price) {
        this.sale_price = sale_price;
    }
}
