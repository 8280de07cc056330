/*
 * Pairs a repay name with a repay date, both strings, as one entry of RefundsObjectResponse, with
 * only getters and setters.
 */
package com.solrabex.server.pojo.refunds;

public class RefundsObjectBean {
    private String repay_name;
    private String repay_date;

    public String getRepay_name() {
        return repay_name;
    }

    public void setRepay_name(String repay_name) {
        this.repay_name = repay_name;
    }

    public String getRepay_date() {
        return repay_date;
    }

    public void setRepay_date(String repay_date) {
        this.repay_date = repay_date;
    }
}
