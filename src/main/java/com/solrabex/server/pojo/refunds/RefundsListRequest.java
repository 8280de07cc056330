/*
 * Paging request that adds date_flag to choose the time window; this class does not reject values
 * other than D, W or M.
 */
package com.solrabex.server.pojo.refunds;

import com.solrabex.server.pojo.PageRequest;

/**
 * 还款列表请求的参数
 *
 */
public class RefundsListRequest extends PageRequest {
    private String date_flag; // D 近三天  W近一周  M近一个月

    public String getDate_flag() {
        return date_flag;
    }

    public void setDate_flag(String date_flag) {
        this.date_flag = date_flag;
    }
}
