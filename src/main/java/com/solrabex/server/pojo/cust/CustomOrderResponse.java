/*
 * Extends CustomResponse with an int hao_price, 0 until set, and an RcverAddrInfo addr_info held
 * by reference and null until set.
 */
package com.solrabex.server.pojo.cust;

public class CustomOrderResponse extends CustomResponse{
    private int hao_price;
    private RcverAddrInfo addr_info;

    public int getHao_price() {
        return hao_price;
    }

    public void setHao_price(int hao_price) {
        this.hao_price = hao_price;
    }

    public RcverAddrInfo getAddr_info() {
        return addr_info;
    }

    public void setAddr_info(RcverAddrInfo addr_info) {
        this.addr_info = addr_info;
    }
}
