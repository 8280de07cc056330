/*
 * Request-derived record describing one entry with tv_no, tv_code, a use_yn flag,
 * event_template_gb, a link name and ID, a priority, an appos_gb_str value and a start and end
 * date.
 */
package com.solrabex.server.pojo.cust;

import com.solrabex.server.pojo.Request;

public class ScantvInfo extends Request{

    private String tv_no;
    private String tv_code;
    private String use_yn;
    private String event_template_gb;
    private String link_nm;
    private String link_id;
    /**
     * Boxed Integer, so it may be null; unboxing a null value into an int, for example when
     * comparing priorities, throws NullPointerException.
     */
    private Integer priority;
    /**
     * Kept as one String; any splitting into several values happens outside this class.
     */
    private String appos_gb_str;
    /**
     * s_date and e_date are plain Strings, so this class neither parses them nor checks that the
     * start comes before the end.
     */
    private String s_date;
    private String e_date;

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

    public String getUse_yn() {
        return use_yn;
    }

    public void setUse_yn(String use_yn) {
        this.use_yn = use_yn;
    }

    public String getEvent_template_gb() {
        return event_template_gb;
    }

    public void setEvent_template_gb(String event_template_gb) {
        this.event_template_gb = event_template_gb;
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

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public String getAppos_gb_str() {
        return appos_gb_str;
    }

    public void setAppos_gb_str(String appos_gb_str) {
        this.appos_gb_str = appos_gb_str;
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
