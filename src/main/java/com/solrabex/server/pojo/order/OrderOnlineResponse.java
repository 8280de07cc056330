/*
 * Reply that adds payment options to Response: yes/no style string flags, three int amounts, a
 * receiver address and a goods restriction string. Each field has a plain getter and setter with
 * no checks. A field left unset reads null for the strings and the address, and 0 for the ints.
 */
package com.solrabex.server.pojo.order;

import com.solrabex.server.pojo.Response;
import com.solrabex.server.pojo.cust.RcverAddrInfo;

/**
 * 获取支持OnlinePay的银行response实体类
 */
public class OrderOnlineResponse extends Response {
    private String cod_yn;
    private String olpay_yn;
    private String hp;
    private String need_valid;
    /**
     * The three int amounts share their names with fields in OrderRequest, whose comments describe
     * them as amounts an order will use. Being int, they cannot be null and default to 0.
     */
    private int accm_amt;
    /**
     * accm_max is a String while accm_amt is an int, so the caller must parse one of them to
     * compare the two.
     */
    private String accm_max;
    private int poss_pcard_amt;
    private int poss_crdt_amt;
    private RcverAddrInfo addr_info;
    private String good_restrict;
    private String ticket_yn;

    public String getCod_yn() {
        return cod_yn;
    }

    public void setCod_yn(String cod_yn) {
        this.cod_yn = cod_yn;
    }

    public String getOlpay_yn() {
        return olpay_yn;
    }

    public void setOlpay_yn(String olpay_yn) {
        this.olpay_yn = olpay_yn;
    }

    public String getHp() {
        return hp;
    }

    public void setHp(String hp) {
        this.hp = hp;
    }

    public String getAccm_max() {
        return accm_max;
    }

    public void setAccm_max(String accm_max) {
        this.accm_max = accm_max;
    }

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

    public RcverAddrInfo getAddr_info() {
        return addr_info;
    }

    public void setAddr_info(RcverAddrInfo addr_info) {
        this.addr_info = addr_info;
    }

    public String getGood_restrict() {
        return good_restrict;
    }

    public void setGood_restrict(String good_restrict) {
        this.good_restrict = good_restrict;
    }

    public String getNeed_valid() {
        return need_valid;
    }

    public void setNeed_valid(String need_valid) {
        this.need_valid = need_valid;
    }

    public void setTicket_yn(String v) {
        ticket_yn = v;
    }

    public String getTicket_yn() {
        return ticket_yn;
    }
}
