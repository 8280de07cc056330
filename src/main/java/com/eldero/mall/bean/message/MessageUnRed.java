/*
 * Reply bean that carries the unread count as an int, which reads 0 until set.
 */
package com.eldero.mall.bean.message;

import com.eldero.mall.bean.Dto;

/**
 * 未读消息数
 */
public class MessageUnRed extends Dto {

    private static final long serialVersionUID = 1L;

    private int qty;

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }
}
