/*
 * Response returning one value, rtn_dlv_addr_seq, as a String; it stays null unless the setter is
 * called.
 */
package com.solrabex.server.pojo.cust;

import com.solrabex.server.pojo.Response;

public class RcverUpdateResponse extends Response {
    private String rtn_dlv_addr_seq;

    public String getRtn_dlv_addr_seq() {
        return rtn_dlv_addr_seq;
    }

    public void setRtn_dlv_addr_seq(String rtn_dlv_addr_seq) {
        this.rtn_dlv_addr_seq = rtn_dlv_addr_seq;
    }
}
