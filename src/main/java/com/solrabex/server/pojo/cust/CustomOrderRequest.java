/*
 * Extends CustomRequest with an int good_id, which is 0 until set.
 */
package com.solrabex.server.pojo.cust;

public class CustomOrderRequest extends CustomRequest{
    private int good_id;

    public int getGood_id() {
        return good_id;
    }

    public void setGood_id(int good_id) {
        this.good_id = good_id;
    }
}
