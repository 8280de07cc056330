/*
 * Holds one crdt history entry as four strings: be_date, a description, inc_or_dec and crdt_amt.
 * The amount carries no sign of its own and inc_or_dec has no fixed values here, so callers must
 * read the two together.
 */
package com.solrabex.server.pojo.cust;

public class CustCrdtRecord {
    private String be_date;
    private String crdt_desc;
    private String inc_or_dec;
    private String crdt_amt;

    public String getBe_date() {
        return be_date;
    }

    public void setBe_date(String be_date) {
        this.be_date = be_date;
    }

    public String getCrdt_desc() {
        return crdt_desc;
    }

    public void setCrdt_desc(String crdt_desc) {
        this.crdt_desc = crdt_desc;
    }

    public String getInc_or_dec() {
        return inc_or_dec;
    }

    public void setInc_or_dec(String inc_or_dec) {
        this.inc_or_dec = inc_or_dec;
    }

    public String getCrdt_amt() {
        return crdt_amt;
    }

    public void setCrdt_amt(String crdt_amt) {
        this.crdt_amt = crdt_amt;
    }
}
