/*
 * Request holding a message ID and two _yn flags; the flags are free-form Strings, so which values
 * count as yes or no is decided by whatever reads them.
 */
package com.solrabex.server.pojo.cust;

import com.solrabex.server.pojo.Request;

public class NoticeOperaRequest extends Request {
    private String read_yn;
    private String use_yn;
    private String msg_id;

    public String getRead_yn() {
        return read_yn;
    }

    public void setRead_yn(String read_yn) {
        this.read_yn = read_yn;
    }

    public String getUse_yn() {
        return use_yn;
    }

    public void setUse_yn(String use_yn) {
        this.use_yn = use_yn;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }
}
