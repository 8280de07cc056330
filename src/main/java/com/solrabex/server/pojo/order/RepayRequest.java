/*
 * Extends OrderDetailRequest with one bank code string, so it carries everything that request does
 * plus bank_cd.
 */
package com.solrabex.server.pojo.order;

/**
 * 在线支付请求参数
 *
 */
public class RepayRequest extends OrderDetailRequest {

    private String bank_cd;

    public String getBank_cd() {
        return bank_cd;
    }

    public void setBank_cd(String bank_cd) {
        this.bank_cd = bank_cd;
    }
}
