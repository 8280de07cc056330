/*
 * Extends Response with a list of CustomNotice entries, stored by reference and null until
 * setNotice runs.
 */
package com.solrabex.server.pojo.cust;

import com.solrabex.server.pojo.Response;

import java.util.List;

public class CustNoticeResponse extends Response {
    private List<CustomNotice> notice;

    public List<CustomNotice> getNotice() {
        return notice;
    }

    public void setNotice(List<CustomNotice> notice) {
        this.notice = notice;
    }
}
