/*
 * Request carrying one receiver record: customer ID, dlv_addr_seq, receiver name, address lines,
 * phone numbers and zip code, all as Strings with no validation.
 */
package com.solrabex.server.pojo.cust;

import com.solrabex.server.pojo.Request;

public class RcverInfoRequest extends Request {
    /**
     * Declared here although Request also has cust_id accessors; the overrides below read and
     * write this field, so a value set through either type ends up here.
     */
    private String cust_id;
    private String dlv_addr_seq;
    private String rcver_nm;
    private String addr_1;
    private String addr_2;
    private String addr_street;
    private String tel;
    private String hp_tel;
    private String zip_no;
    /**
     * Stored alongside tel and hp_tel as a separate String; nothing here combines or checks the
     * three phone fields.
     */
    private String tel_zooz;

    /**
     * Overrides Request's getter, so code holding this object as a Request still reads the field
     * declared in this class.
     */
    @Override
    public String getCust_id() {
        return cust_id;
    }

    @Override
    public void setCust_id(String cust_id) {
        this.cust_id = cust_id;
    }

    public String getDlv_addr_seq() {
        return dlv_addr_seq;
    }

    public void setDlv_addr_seq(String dlv_addr_seq) {
        this.dlv_addr_seq = dlv_addr_seq;
    }

    public String getRcver_nm() {
        return rcver_nm;
    }

    public void setRcver_nm(String rcver_nm) {
        this.rcver_nm = rcver_nm;
    }

    public String getAddr_1() {
        return addr_1;
    }

    public void setAddr_1(String addr_1) {
        this.addr_1 = addr_1;
    }

    public String getAddr_2() {
        return addr_2;
    }

    public void setAddr_2(String addr_2) {
        this.addr_2 = addr_2;
    }

    public String getAddr_street() {
        return addr_street;
    }

    public void setAddr_street(String addr_street) {
        this.addr_street = addr_street;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getHp_tel() {
        return hp_tel;
    }

    public void setHp_tel(String hp_tel) {
        this.hp_tel = hp_tel;
    }

    public String getZip_no() {
        return zip_no;
    }

    public void setZip_no(String zip_no) {
        this.zip_no = zip_no;
    }

    public String getTel_zooz() {
        return tel_zooz;
    }

    public void setTel_zooz(String tel_zooz) {
        this.tel_zooz = tel_zooz;
    }
}
