package com.eldero.mall.bean;

/**
 * Reply that carries a single count, such as the number of goods in the cart.
 */
public class CommonBean extends Dto {

    private static final long serialVersionUID = 1L;

    /**
     * An int starts at 0, so a reply without qty cannot be told from a count of zero.
     */
    private int qty;

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }
}
