/*
 * Extends Response with one String prize_desc that stays null until set and is returned exactly as
 * stored.
 */
package com.solrabex.server.pojo.order;

import com.solrabex.server.pojo.Response;

/**
 * 开奖
 */

public class OrdConfLotyResponse extends Response {
    private String prize_desc; //奖品描述

    public String getPrize_desc() {
        return prize_desc;
    }

    public void setPrize_desc(String prize_desc) {
        this.prize_desc = prize_desc;
    }
}
