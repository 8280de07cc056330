/*
 * Extends Request with four String fields that the setters store as given and the getters return
 * unchanged, each null until set. FastOrdConfResponse carries the same three fields rcpt_title_nm,
 * bank_cd and open_yn, but replaces dlv_addr_seq with an RcverAddrInfo object.
 */
package com.solrabex.server.pojo.order;

import com.solrabex.server.pojo.Request;

/**
 * 快捷支付订单确认数据获取
 * <p/>
 */

public class FastOrdConfRequest extends Request {
    /**
     * Kept as a String here, while OrderBean holds dlv_addr_seq as an int, so moving it between
     * them needs a conversion.
     */
    private String dlv_addr_seq; // 收货地址编号
    private String rcpt_title_nm; // 发票信息
    private String bank_cd; // 银行代码
    /**
     * A String rather than a boolean, so any text including null is accepted.
     */
    private String open_yn; // 分批发货

    public String getDlv_addr_seq() {
        return dlv_addr_seq;
    }

    public void setDlv_addr_seq(String dlv_addr_seq) {
        this.dlv_addr_seq = dlv_addr_seq;
    }

    public String getRcpt_title_nm() {
        return rcpt_title_nm;
    }

    public void setRcpt_title_nm(String rcpt_title_nm) {
        this.rcpt_title_nm = rcpt_title_nm;
    }

    public String getBank_cd() {
        return bank_cd;
    }

    public void setBank_cd(String bank_cd) {
        this.bank_cd = bank_cd;
    }

    public String getOpen_yn() {
        return open_yn;
    }

    public void setOpen_yn(String open_yn) {
        this.open_yn = open_yn;
    }
}
