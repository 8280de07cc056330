/*
 * Extends Response with a list of CustAccmAmtRecord entries, stored by reference and null until
 * setRecord is called.
 */
package com.solrabex.server.pojo.cust;

import com.solrabex.server.pojo.Response;

import java.util.List;

public class CustAccmAmtResponse extends Response {

    private List<CustAccmAmtRecord> record;

    public List<CustAccmAmtRecord> getRecord() {
        return record;
    }

    public void setRecord(List<CustAccmAmtRecord> record) {
        this.record = record;
    }
}
