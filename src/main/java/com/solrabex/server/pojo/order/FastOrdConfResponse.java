/*
 * Extends Response with three String fields and one RcverAddrInfo; each getter returns exactly
 * what was last set, and every field is null until its setter runs.
 */
package com.solrabex.server.pojo.order;

import com.solrabex.server.pojo.Response;
import com.solrabex.server.pojo.cust.RcverAddrInfo;

/**
 * 快捷支付订单确认数据获取
 * <p/>
 */

public class FastOrdConfResponse extends Response {
    private String rcpt_title_nm; // 发票信息
    private String bank_cd; // 银行代码
    private String open_yn; // 分批发货
    /**
     * Held by reference: the setter keeps the caller's object and the getter hands back that same
     * object, so later changes to it show through.
     */
    private RcverAddrInfo addr_info;

    public RcverAddrInfo getAddr_info() {
        return addr_info;
    }

    public void setAddr_info(RcverAddrInfo addr_info) {
        this.addr_info = addr_info;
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
