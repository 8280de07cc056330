/*
 * Extends Response with a list of CustAccmAmtValid entries, stored by reference and null until
 * setRecord is called.
 */
package com.solrabex.server.pojo.cust;

import com.solrabex.server.pojo.Response;

import java.util.List;

public class CustAccmAmtValidResponse extends Response {

    private List<CustAccmAmtValid> record;

    public List<CustAccmAmtValid> getRecord() {
        return record;
    }

    public void setRecord(List<CustAccmAmtValid> record) {
        this.record = record;
    }
}
