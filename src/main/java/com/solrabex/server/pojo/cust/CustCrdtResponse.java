/*
 * Extends Response with a list of CustCrdtRecord entries, stored by reference and null until
 * setRecord is called.
 */
package com.solrabex.server.pojo.cust;

import com.solrabex.server.pojo.Response;

import java.util.List;

public class CustCrdtResponse extends Response {

    private List<CustCrdtRecord> record;

    public List<CustCrdtRecord> getRecord() {
        return record;
    }

    public void setRecord(List<CustCrdtRecord> record) {
        this.record = record;
    }
}
