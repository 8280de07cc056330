/*
 * Response returning a list of RcverAddrInfo entries together with a last_oper_seq string.
 */
package com.solrabex.server.pojo.cust;

import com.solrabex.server.pojo.Response;

import java.util.ArrayList;

public class RcverAddrsResponse extends Response{

    /**
     * Typed as ArrayList rather than List, so the setter accepts only ArrayList instances; it
     * stores the given reference without copying it.
     */
    private ArrayList<RcverAddrInfo> rcverAddrsList; // 收货地址列表

    private String last_oper_seq;

    public ArrayList<RcverAddrInfo> getRcverAddrsList() {
        return rcverAddrsList;
    }

    public void setRcverAddrsList(ArrayList<RcverAddrInfo> rcverAddrsList) {
        this.rcverAddrsList = rcverAddrsList;
    }

    public String getLast_oper_seq() {
        return last_oper_seq;
    }

    public void setLast_oper_seq(String last_oper_seq) {
        this.last_oper_seq = last_oper_seq;
    }

}
