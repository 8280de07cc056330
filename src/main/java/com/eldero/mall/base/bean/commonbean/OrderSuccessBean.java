/*
 * Serializable holder of four int fields, ord_id, accm_rng, sales_amt and pay_amt, each 0 until
 * set. Its field names match four int fields of OrderResponse, though the two classes share no
 * type.
 */
package com.eldero.mall.base.bean.commonbean;

import java.io.Serializable;

public class OrderSuccessBean implements Serializable{
    
    /**
     * Fixed serialization id; changing it breaks loading of previously serialized instances.
     */
    private static final long serialVersionUID = -6741121536787041679L;
    
    /**
     * 订单编号
     */
    private int ord_id;
    /**
     * 累计消费金额
     */
    private int accm_rng;
    /**
     * 实付金额
     */
    
    private int sales_amt;
    /**
     * 支付宝支付金额
     */
    
    private int pay_amt;
    
    
    public int getOrd_id() {
        return ord_id;
    }
    public void setOrd_id(int ord_id) {
        this.ord_id = ord_id;
    }
    public int getAccm_rng() {
        return accm_rng;
    }
    public void setAccm_rng(int accm_rng) {
        this.accm_rng = accm_rng;
    }
    public int getSales_amt() {
        return sales_amt;
    }
    public void setSales_amt(int sales_amt) {
        this.sales_amt = sales_amt;
    }
    public int getPay_amt() {
        return pay_amt;
    }
    public void setPay_amt(int pay_amt) {
        this.pay_amt = pay_amt;
    }
    
    

    
    
}
