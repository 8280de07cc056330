/*
 * Extends Response with a list of CustCommLstInfo entries, stored by reference and null until
 * setList is called.
 */
package com.solrabex.server.pojo.cust;

import com.solrabex.server.pojo.Response;

import java.util.List;

public class CustCommLstResponse extends Response {
    private List<CustCommLstInfo> list;
    public List<CustCommLstInfo> getList() {
        return list;
    }

    public void setList(List<CustCommLstInfo> list) {
        this.list = list;
    }

}
