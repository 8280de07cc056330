/*
 * One entry in the complaint list of ComplaintList, kept as eleven String fields with plain
 * getters and setters. Setters store values as given, with no checks or conversion, and every
 * field stays null until set. Unlike its containers, this class does not extend Base. The field
 * names are kept in snake_case, so renaming a field or its accessors changes the property names
 * any mapping to these fields uses.
 */
package com.eldero.mall.entity;

public class ComplaintListBean {
    private String rel_id;
    private String cmplt_rsn_cd_name;
    private String good_nm;
    private String urg_yn;
    private String cmplt_id;
    /**
     * Kept as raw text, with no date parsing or format check.
     */
    private String mdf_date;
    private String good_id;
    private String cmplt_rsn_cd;
    private String urg_cd_name;
    /**
     * Stored as received; no set of allowed values is enforced here.
     */
    private String status;
    private String good_pic;

    public String getRel_id() {
        return rel_id;
    }

    public void setRel_id(String rel_id) {
        this.rel_id = rel_id;
    }

    public String getCmplt_rsn_cd_name() {
        return cmplt_rsn_cd_name;
    }

    public void setCmplt_rsn_cd_name(String cmplt_rsn_cd_name) {
        this.cmplt_rsn_cd_name = cmplt_rsn_cd_name;
    }

    public String getGood_nm() {
        return good_nm;
    }

    public void setGood_nm(String good_nm) {
        this.good_nm = good_nm;
    }

    public String getUrg_yn() {
        return urg_yn;
    }

    public void setUrg_yn(String urg_yn) {
        this.urg_yn = urg_yn;
    }

    public String getCmplt_id() {
        return cmplt_id;
    }

    public void setCmplt_id(String cmplt_id) {
        this.cmplt_id = cmplt_id;
    }

    public String getMdf_date() {
        return mdf_date;
    }

    public void setMdf_date(String mdf_date) {
        this.mdf_date = mdf_date;
    }

    public String getGood_id() {
        return good_id;
    }

    public void setGood_id(String good_id) {
        this.good_id = good_id;
    }

    public String getCmplt_rsn_cd() {
        return cmplt_rsn_cd;
    }

    public void setCmplt_rsn_cd(String cmplt_rsn_cd) {
        this.cmplt_rsn_cd = cmplt_rsn_cd;
    }

    public String getUrg_cd_name() {
        return urg_cd_name;
    }

    public void setUrg_cd_name(String urg_cd_name) {
        this.urg_cd_name = urg_cd_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGood_pic() {
        return good_pic;
    }

    public void setGood_pic(String good_pic) {
        this.good_pic = good_pic;
    }
}
