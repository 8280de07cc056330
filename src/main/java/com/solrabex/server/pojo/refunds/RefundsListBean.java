/*
 * One row in a return or exchange list: ids, goods name and picture, dates, quantity, price and
 * several status codes, all as strings. There is no constructor or logic. Every field starts null
 * and changes only through its setter, so a row built without setting repay_stat_cd reads null
 * rather than one of its listed codes.
 */
package com.solrabex.server.pojo.refunds;

public class RefundsListBean {


    private String rtn_id;  //换货单号

    private String org_ord_id; // 原订单号
    private String rtn_stat_cd; // 退换货状态

    private String good_id; // 商品id
    private String good_nm; // 商品名称
    private String ord_date; // 下单日期
    /**
     * Quantity and price are strings, so any arithmetic must parse them first; for example, "2"
     * and "15.5" become 2 and 15.5 to give a total of 31.
     */
    private String ord_qty; // 商品数量
    private String prc; // 商品价格
    private String rtn_cnfm_date; // 确认日期
    private String rtn_date; // 退换货日期
    /**
     * Compare in the form "N".equals(value), so a null from an unset field gives false instead of
     * throwing.
     */
    private String repay_stat_cd; // 还款状态  N可以还款  Y已还款  ""不可申请还款
    /**
     * current_stat and rtn_stat_cd are separate strings with no link in this class, and nothing
     * here keeps them consistent.
     */
    private String current_stat; //退换货进度类型
    private String good_pic;//商品图片

    public String getCurrent_stat() {
        return current_stat;
    }

    public void setCurrent_stat(String current_stat) {
        this.current_stat = current_stat;
    }

    public String getGood_pic() {
        return good_pic;
    }

    public void setGood_pic(String good_pic) {
        this.good_pic = good_pic;
    }

    public String getOrg_ord_id() {
        return org_ord_id;
    }

    public void setOrg_ord_id(String org_ord_id) {
        this.org_ord_id = org_ord_id;
    }

    public String getPrc() {
        return prc;
    }

    public void setPrc(String prc) {
        this.prc = prc;
    }

    public String getRtn_id() {
        return rtn_id;
    }

    public void setRtn_id(String rtn_id) {
        this.rtn_id = rtn_id;
    }

    public String getGood_id() {
        return good_id;
    }

    public void setGood_id(String good_id) {
        this.good_id = good_id;
    }

    public String getGood_nm() {
        return good_nm;
    }

    public void setGood_nm(String good_nm) {
        this.good_nm = good_nm;
    }

    public String getOrd_date() {
        return ord_date;
    }

    public void setOrd_date(String ord_date) {
        this.ord_date = ord_date;
    }

    public String getOrd_qty() {
        return ord_qty;
    }

    public void setOrd_qty(String ord_qty) {
        this.ord_qty = ord_qty;
    }

    public String getRtn_date() {
        return rtn_date;
    }

    public void setRtn_date(String rtn_date) {
        this.rtn_date = rtn_date;
    }

    public String getRepay_stat_cd() {
        return repay_stat_cd;
    }

    public void setRepay_stat_cd(String repay_stat_cd) {
        this.repay_stat_cd = repay_stat_cd;
    }

    public String getRtn_cnfm_date() {
        return rtn_cnfm_date;
    }

    public void setRtn_cnfm_date(String rtn_cnfm_date) {
        this.rtn_cnfm_date = rtn_cnfm_date;
    }

    public String getRtn_stat_cd() {
        return rtn_stat_cd;
    }

    public void setRtn_stat_cd(String rtn_stat_cd) {
        this.rtn_stat_cd = rtn_stat_cd;
    }
}
