/*
 * Holds a list of ComplaintListBean under the field complaint, next to the fields inherited from
 * Base.
 */
package com.eldero.mall.entity;

import java.util.List;

public class ComplaintList extends Base{
    private List<ComplaintListBean> complaint;

    public List<ComplaintListBean> getComplaint() {
        return complaint;
    }

    public void setComplaint(List<ComplaintListBean> complaint) {
        this.complaint = complaint;
    }
}
