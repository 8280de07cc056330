/*
 * Same shape as ComplaintList, but its complaint list holds ComplaintObjectBean items instead of
 * ComplaintListBean.
 */
package com.eldero.mall.entity;

import java.util.List;

/**
 * 文件名:ComplaintListInfo.java <br>
 * 功能描述：投诉列表信息<br>
 */
public class ComplaintListInfo extends Base {
    private List<ComplaintObjectBean> complaint;

    public List<ComplaintObjectBean> getComplaint() {
        return complaint;
    }

    public void setComplaint(List<ComplaintObjectBean> complaint) {
        this.complaint = complaint;
    }
}
