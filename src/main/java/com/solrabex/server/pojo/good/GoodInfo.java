/*
 * Item entry with eight String fields. Values that look numeric, such as good_price, qty and
 * ord_seq, are kept as text, so callers must parse them before doing arithmetic.
 */
package com.solrabex.server.pojo.good;

/**
 * 体验购商品列表
 */
public class GoodInfo {

    private String good_id;

    /**
     * Stored as a String, so a value like "12.50" is returned exactly as set, with no rounding or
     * parsing.
     */
    private String good_price;

    private String image_url;

    /**
     * qty is a String, so an unset quantity reads as null rather than 0.
     */
    private String qty;

    private String good_name;

    private String good_prefix;

    private String ord_seq;

    /**
     * need_comm is plain text, and no allowed values are checked.
     */
    private String need_comm;


    public String getGood_name() {
        return good_name;
    }

    public void setGood_name(String good_name) {
        this.good_name = good_name;
    }

    public String getGood_prefix() {
        return good_prefix;
    }

    public void setGood_prefix(String good_prefix) {
        this.good_prefix = good_prefix;
    }

    public String getGood_id() {
        return good_id;
    }

    public void setGood_id(String good_id) {
        this.good_id = good_id;
    }

    public String getGood_price() {
        return good_price;
    }

    public void setGood_price(String good_price) {
        this.good_price = good_price;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getOrd_seq() {
        return ord_seq;
    }

    public void setOrd_seq(String ord_seq) {
        this.ord_seq = ord_seq;
    }

    public String getNeed_comm() {
        return need_comm;
    }

    public void setNeed_comm(String need_comm) {
        this.need_comm = need_comm;
    }
}
