/*
 * Response echoing an entry's tv_no, tv_code, template code, link name and ID and its start and
 * end dates, all as Strings.
 */
package com.solrabex.server.pojo.cust;

import com.solrabex.server.pojo.Response;

public class ScantvInfoResponse extends Response {

    /**
     * Dates stay unparsed Strings, carried exactly as given.
     */
    private String s_date;
    private String e_date;
    private String link_nm;
    private String link_id;
    /**
     * Named templet_gb here while ScantvInfo uses event_template_gb, so copying between the two
     * types needs an explicit assignment rather than a match on property names.
     */
    private String templet_gb;
    private String tv_code;
    private String tv_no;

    public String getTv_no() {
        return tv_no;
    }

    public void setTv_no(String tv_no) {
        this.tv_no = tv_no;
    }

    public String getTv_code() {
        return tv_code;
    }

    public void setTv_code(String tv_code) {
        this.tv_code = tv_code;
    }

    public String getTemplet_gb() {
        return templet_gb;
    }

    public void setTemplet_gb(String templet_gb) {
        this.templet_gb = templet_gb;
    }

    public String getLink_nm() {
        return link_nm;
    }

    public void setLink_nm(String link_nm) {
        this.link_nm = link_nm;
    }

    public String getLink_id() {
        return link_id;
    }

    public void setLink_id(String link_id) {
        this.link_id = link_id;
    }

    public String getS_date() {
        return s_date;
    }

    public void setS_date(String s_date) {
        this.s_date = s_date;
    }

    public String getE_date() {
        return e_date;
    }

    public void setE_date(String e_date) {
        this.e_date = e_date;
    }
}
