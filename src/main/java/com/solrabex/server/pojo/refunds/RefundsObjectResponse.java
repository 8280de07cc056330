/*
 * Response holding a list of RefundsObjectBean entries; the list reference is kept and returned as
 * is, so it reads null until set.
 */
package com.solrabex.server.pojo.refunds;

import com.solrabex.server.pojo.Response;

import java.util.List;

public class RefundsObjectResponse extends Response {
    private List<RefundsObjectBean> refunds;

    public List<RefundsObjectBean> getRefunds() {
        return refunds;
    }

    public void setRefunds(List<RefundsObjectBean> refunds) {
        this.refunds = refunds;
    }
}
