/*
 * Extends Response with a list of CouponInfo entries, stored by reference and null until
 * setCouponInfos runs.
 */
package com.solrabex.server.pojo.cust;

import com.solrabex.server.pojo.Response;

import java.util.ArrayList;

public class CouponResponse extends Response {
    private ArrayList<CouponInfo> couponInfos;

    public ArrayList<CouponInfo> getCouponInfos() {
        return couponInfos;
    }

    public void setCouponInfos(ArrayList<CouponInfo> couponInfos) {
        this.couponInfos = couponInfos;
    }
}
