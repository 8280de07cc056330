/*
 * Extends Response with a customer profile summary: ids, name, the poss_crdt_amt, poss_accm_amt
 * and poss_pcard_amt amounts, level code, name and url, coupon and need_comm counts, a binding
 * flag and pwd. Each field is a string with a pass-through getter and setter. Amounts, counts and
 * flags therefore arrive unparsed, and any field the sender omits stays null.
 */
package com.solrabex.server.pojo.cust;

import com.solrabex.server.pojo.Response;

public class CustomHao24Response extends Response {
    /**
     * cust_id, web_id and mob_id are three separate id strings; nothing here links them or checks
     * them against each other.
     */
    private String cust_id;
    private String web_id;
    private String mob_id;
    private String cust_nm;
    /**
     * Held as text like the per-entry amounts in CustCrdtRecord, CustAccmAmtRecord and
     * CustPcardRecord; each must be parsed before arithmetic and may be null when omitted.
     */
    private String poss_crdt_amt;
    private String poss_accm_amt;
    private String poss_pcard_amt;
    /**
     * The level is split into a code, a display name and a url, each set independently, so the
     * three can disagree if only some are set.
     */
    private String cust_lvl_cd;
    private String cust_lvl_nm;
    private String cust_lvl_url;
    private String poss_cp_num;
    private String need_comm_num;
    /**
     * A string flag, not a boolean; its accepted values are not fixed here.
     */
    private String is_tencent_bind;
    private String pwd;

    public String getCust_id() {
        return cust_id;
    }

    public void setCust_id(String cust_id) {
        this.cust_id = cust_id;
    }

    public String getWeb_id() {
        return web_id;
    }

    public void setWeb_id(String web_id) {
        this.web_id = web_id;
    }

    public String getMob_id() {
        return mob_id;
    }

    public void setMob_id(String mob_id) {
        this.mob_id = mob_id;
    }

    public String getCust_nm() {
        return cust_nm;
    }

    public void setCust_nm(String cust_nm) {
        this.cust_nm = cust_nm;
    }

    public String getPoss_crdt_amt() {
        return poss_crdt_amt;
    }

    public void setPoss_crdt_amt(String poss_crdt_amt) {
        this.poss_crdt_amt = poss_crdt_amt;
    }

    public String getPoss_accm_amt() {
        return poss_accm_amt;
    }

    public void setPoss_accm_amt(String poss_accm_amt) {
        this.poss_accm_amt = poss_accm_amt;
    }

    public String getPoss_pcard_amt() {
        return poss_pcard_amt;
    }

    public void setPoss_pcard_amt(String poss_pcard_amt) {
        this.poss_pcard_amt = poss_pcard_amt;
    }

    public String getCust_lvl_cd() {
        return cust_lvl_cd;
    }

    public void setCust_lvl_cd(String cust_lvl_cd) {
        this.cust_lvl_cd = cust_lvl_cd;
    }

    public String getCust_lvl_nm() {
        return cust_lvl_nm;
    }

    public void setCust_lvl_nm(String cust_lvl_nm) {
        this.cust_lvl_nm = cust_lvl_nm;
    }

    public String getCust_lvl_url() {
        return cust_lvl_url;
    }

    public void setCust_lvl_url(String cust_lvl_url) {
        this.cust_lvl_url = cust_lvl_url;
    }

    public String getPoss_cp_num() {
        return poss_cp_num;
    }

    public void setPoss_cp_num(String poss_cp_num) {
        this.poss_cp_num = poss_cp_num;
    }

    public String getNeed_comm_num() {
        return need_comm_num;
    }

    public void setNeed_comm_num(String need_comm_num) {
        this.need_comm_num = need_comm_num;
    }

    public String getIs_tencent_bind() {
        return is_tencent_bind;
    }

    public void setIs_tencent_bind(String is_tencent_bind) {
        this.is_tencent_bind = is_tencent_bind;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
