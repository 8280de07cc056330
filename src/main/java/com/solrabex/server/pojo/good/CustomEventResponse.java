/*
 * Response object holding three Strings, custom_no, custom_nm and custom_url, each set and read
 * through plain accessors with no checks or formatting.
 */
package com.solrabex.server.pojo.good;

import com.solrabex.server.pojo.Response;

/**
 * 获取个性化活动Response
 */
public class CustomEventResponse extends Response {

    /**
     * Same name and type as the custom_no field in CustomEventRequest.
     */
    private String custom_no;

    private String custom_nm;

    private String custom_url;

    public String getCustom_no() {
        return custom_no;
    }

    public void setCustom_no(String custom_no) {
        this.custom_no = custom_no;
    }

    public String getCustom_nm() {
        return custom_nm;
    }

    public void setCustom_nm(String custom_nm) {
        this.custom_nm = custom_nm;
    }

    public String getCustom_url() {
        return custom_url;
    }

    public void setCustom_url(String custom_url) {
        this.custom_url = custom_url;
    }

}
