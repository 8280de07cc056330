/*
 * Request carrying a single adv_gb String, which stays null when not set.
 */
package com.solrabex.server.pojo.cust;

import com.solrabex.server.pojo.Request;

public class StartPageRequest extends Request{
    private String adv_gb;

    public String getAdv_gb() {
        return adv_gb;
    }

    public void setAdv_gb(String adv_gb) {
        this.adv_gb = adv_gb;
    }
}
