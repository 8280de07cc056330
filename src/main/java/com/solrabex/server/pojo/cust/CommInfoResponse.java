/*
 * Extends Response with the fields of one comm record tied to a good: good_id, good_nm, the
 * contents text, comm_date, comm_gb and four picture strings. Each field is a string with a
 * pass-through getter and setter. The date and comm_gb therefore arrive unparsed, and any field
 * never set stays null.
 */
package com.solrabex.server.pojo.cust;

import com.solrabex.server.pojo.Response;

public class CommInfoResponse extends Response {
    private String good_id;
    private String contents;
    private String good_nm;
    private String comm_date;
    private String comm_gb;
    /**
     * pic and pic_1 to pic_3 are independent fields; nothing requires them to be filled in order,
     * so callers should check each one for null.
     */
    private String pic;
    private String pic_1;
    private String pic_2;
    private String pic_3;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getGood_id() {
        return good_id;
    }

    public void setGood_id(String good_id) {
        this.good_id = good_id;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getGood_nm() {
        return good_nm;
    }

    public void setGood_nm(String good_nm) {
        this.good_nm = good_nm;
    }

    public String getComm_date() {
        return comm_date;
    }

    public void setComm_date(String comm_date) {
        this.comm_date = comm_date;
    }

    public String getComm_gb() {
        return comm_gb;
    }

    public void setComm_gb(String comm_gb) {
        this.comm_gb = comm_gb;
    }

    public String getPic_1() {
        return pic_1;
    }

    public void setPic_1(String pic_1) {
        this.pic_1 = pic_1;
    }

    public String getPic_2() {
        return pic_2;
    }

    public void setPic_2(String pic_2) {
        this.pic_2 = pic_2;
    }

    public String getPic_3() {
        return pic_3;
    }

    public void setPic_3(String pic_3) {
        this.pic_3 = pic_3;
    }
}
