/*
 * Request object carrying two String fields, custom_no and type, which stay null until their
 * setters are called and are returned unchanged.
 */
package com.solrabex.server.pojo.good;

import com.solrabex.server.pojo.Request;

/**
 * 获取个性化活动Request
 */
public class CustomEventRequest extends Request {

    private String custom_no;
    private String type;

    public String getCustom_no() {
        return custom_no;
    }

    public void setCustom_no(String custom_no) {
        this.custom_no = custom_no;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
