/*
 * Response wrapping a list of EventListInfo rows; the list is null until setList is called and is
 * stored by reference.
 */
package com.solrabex.server.pojo.good;

import com.solrabex.server.pojo.Response;

import java.util.List;

public class EventLstResponse extends Response {

    private List<EventListInfo> list;

    public List<EventListInfo> getList() {
        return list;
    }

    public void setList(List<EventListInfo> list) {
        this.list = list;
    }

}
