/*
 * Holds one pcard history entry: pcard_id, be_date, a description, inc_or_dec and pcard_amt, all
 * strings with pass-through accessors.
 */
package com.solrabex.server.pojo.cust;

public class CustPcardRecord {
    /**
     * Unlike the accm and crdt records, each entry names its pcard, so a list of entries can be
     * grouped or filtered by card.
     */
    private String pcard_id;
    private String be_date;
    private String pcard_desc;
    private String inc_or_dec;
    /**
     * Text like the other amounts; parse it before arithmetic, and read inc_or_dec to apply it.
     */
    private String pcard_amt;

    public String getPcard_id() {
        return pcard_id;
    }

    public void setPcard_id(String pcard_id) {
        this.pcard_id = pcard_id;
    }

    public String getBe_date() {
        return be_date;
    }

    public void setBe_date(String be_date) {
        this.be_date = be_date;
    }

    public String getPcard_desc() {
        return pcard_desc;
    }

    public void setPcard_desc(String pcard_desc) {
        this.pcard_desc = pcard_desc;
    }

    public String getInc_or_dec() {
        return inc_or_dec;
    }

    public void setInc_or_dec(String inc_or_dec) {
        this.inc_or_dec = inc_or_dec;
    }

    public String getPcard_amt() {
        return pcard_amt;
    }

    public void setPcard_amt(String pcard_amt) {
        this.pcard_amt = pcard_amt;
    }
}
