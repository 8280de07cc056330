/*
 * Extends Response with index and prize_name as strings; index is not parsed or range-checked
 * here, so a caller using it as a position must convert and check it.
 */
package com.solrabex.server.pojo.cust;

import com.solrabex.server.pojo.Response;

public class CustomEventResponse extends Response {
    private String index;
    private String prize_name;

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getPrize_name() {
        return prize_name;
    }

    public void setPrize_name(String prize_name) {
        this.prize_name = prize_name;
    }
}
