/*
 * Extends Response with a list of CustPcardRecord entries, stored by reference and null until
 * setRecord is called.
 */
package com.solrabex.server.pojo.cust;

import com.solrabex.server.pojo.Response;

import java.util.List;

public class CustPcardResponse extends Response {
    private List<CustPcardRecord> record;

    public List<CustPcardRecord> getRecord() {
        return record;
    }

    public void setRecord(List<CustPcardRecord> record) {
        this.record = record;
    }
}
