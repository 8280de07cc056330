/*
 * Response wrapping a list of RefundsListBean rows; the list is stored and returned as given, so
 * it reads null until set.
 */
package com.solrabex.server.pojo.refunds;

import com.solrabex.server.pojo.Response;

import java.util.List;

public class RefundsListResponse extends Response {

    private List<RefundsListBean> refunds;

    public List<RefundsListBean> getRefunds() {
        return refunds;
    }

    public void setRefunds(List<RefundsListBean> refunds) {
        this.refunds = refunds;
    }
}
