/*
 * Holds one goods selection as four int fields with plain getters and setters, each reading 0
 * until set. It is Serializable with a fixed serialVersionUID that Java serialisation checks when
 * reading instances back. ord_qty has no default here, unlike OrderDetailBean, where it starts at
 * 1.
 */
package com.solrabex.server.pojo.order;

import java.io.Serializable;

public class OrderGoods implements Serializable {
    private static final long serialVersionUID = -7770926092970632985L;

    private int good_id;

    private int color_id;

    private int style_id;

    /**
     * Starts at 0, not 1, and the setter accepts any int, including 0 or negative quantities.
     */
    private int ord_qty;

    public int getGood_id() {
        return good_id;
    }

    public void setGood_id(int good_id) {
        this.good_id = good_id;
    }

    public int getColor_id() {
        return color_id;
    }

    public void setColor_id(int color_id) {
        this.color_id = color_id;
    }

    public int getStyle_id() {
        return style_id;
    }

    public void setStyle_id(int style_id) {
        this.style_id = style_id;
    }

    public int getOrd_qty() {
        return ord_qty;
    }

    public void setOrd_qty(int ord_qty) {
        this.ord_qty = ord_qty;
    }
}
