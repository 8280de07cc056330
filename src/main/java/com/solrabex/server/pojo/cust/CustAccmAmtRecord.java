/*
 * Holds one accm_amt history entry as four strings: be_date, a description, the amount and
 * inc_or_dec. Nothing here fixes the values inc_or_dec may take or gives the amount a sign, so
 * callers must read inc_or_dec alongside accm_amt.
 */
package com.solrabex.server.pojo.cust;

public class CustAccmAmtRecord {
    private String be_date;
    private String accm_desc;
    private String accm_amt;
    private String inc_or_dec;

    public String getBe_date() {
        return be_date;
    }

    public void setBe_date(String be_date) {
        this.be_date = be_date;
    }

    public String getAccm_desc() {
        return accm_desc;
    }

    public void setAccm_desc(String accm_desc) {
        this.accm_desc = accm_desc;
    }

    public String getAccm_amt() {
        return accm_amt;
    }

    public void setAccm_amt(String accm_amt) {
        this.accm_amt = accm_amt;
    }

    public String getInc_or_dec() {
        return inc_or_dec;
    }

    public void setInc_or_dec(String inc_or_dec) {
        this.inc_or_dec = inc_or_dec;
    }
}
