/*
 * Holds one accm_amt entry with its be_date, valid_to_date, accm_amt, accm_amt_remain and
 * description, all strings with pass-through accessors.
 */
package com.solrabex.server.pojo.cust;

public class CustAccmAmtValid {
    private String be_date;
    private String valid_to_date;
    private String accm_amt;
    /**
     * Stored separately from accm_amt; nothing here keeps it at or below that amount, and both
     * must be parsed before any arithmetic.
     */
    private String accm_amt_remain;
    private String accm_desc;

    public String getBe_date() {
        return be_date;
    }

    public void setBe_date(String be_date) {
        this.be_date = be_date;
    }

    public String getAccm_amt_remain() {
        return accm_amt_remain;
    }

    public void setAccm_amt_remain(String accm_amt_remain) {
        this.accm_amt_remain = accm_amt_remain;
    }

    public String getValid_to_date() {
        return valid_to_date;
    }

    public void setValid_to_date(String valid_to_date) {
        this.valid_to_date = valid_to_date;
    }

    public String getAccm_amt() {
        return accm_amt;
    }

    public void setAccm_amt(String accm_amt) {
        this.accm_amt = accm_amt;
    }

    public String getAccm_desc() {
        return accm_desc;
    }

    public void setAccm_desc(String accm_desc) {
        this.accm_desc = accm_desc;
    }
}
