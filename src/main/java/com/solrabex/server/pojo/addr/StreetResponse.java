/*
 * Extends Response with a StreetInfo list that stays null until setList stores the given
 * reference.
 */
package com.solrabex.server.pojo.addr;

import com.solrabex.server.pojo.Response;

import java.util.ArrayList;

public class StreetResponse extends Response {
    private ArrayList<StreetInfo> list;

    public ArrayList<StreetInfo> getList() {
        return list;
    }

    public void setList(ArrayList<StreetInfo> list) {
        this.list = list;
    }
}
