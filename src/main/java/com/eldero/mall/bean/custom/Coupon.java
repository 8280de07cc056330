/*
 * Holds one coupon's id, name, face amount, count, minimum amount, validity start and end, shop
 * name, status, link, ptId and hint text. Amounts and times are Strings returned exactly as set,
 * and nothing here checks or converts them.
 */
package com.eldero.mall.bean.custom;

import java.io.Serializable;

public class Coupon implements Serializable {

    private static final long serialVersionUID = -6625718680460648567L;

    private String cpId;/** 优惠券Id */
    private String cpNm;/** 优惠券名称 */
    private String cpAmt;/**优惠券面值*/
    /**
     * cpQty and status are ints that default to 0 when never set.
     */
    private int cpQty;/**优惠券数量*/
    /**
     * Kept as a String, so it must be parsed before it is compared with any double amount such as
     * a cart total.
     */
    private String minAmt;/**优惠券最低金额*/
    /**
     * The sTime and eTime accessors keep the lowercase first letter after get and set, matching
     * the field names.
     */
    private String sTime;/**优惠券有效开始时间*/
    private String eTime;/**优惠券有效结束时间*/
    private String shopNm;/**店铺名称*/
    private int status; /**优惠券领取类型*/

    private String cpUrl;/*跳转地址 */
    /**
     * An int here, while CartPromotion's ptId is a String, so matching a coupon to a cart
     * promotion needs a conversion.
     */
    private int ptId;/*活动id */
    private String cpDesc;/*优惠券提示语*/
    
    public String getCpId() {
        return cpId;
    }
    public void setCpId(String cpId) {
        this.cpId = cpId;
    }
    public String getCpNm() {
        return cpNm;
    }
    public void setCpNm(String cpNm) {
        this.cpNm = cpNm;
    }
    public String getCpAmt() {
        return cpAmt;
    }
    public void setCpAmt(String cpAmt) {
        this.cpAmt = cpAmt;
    }
    public int getCpQty() {
        return cpQty;
    }
    public void setCpQty(int cpQty) {
        this.cpQty = cpQty;
    }
    public String getMinAmt() {
        return minAmt;
    }
    public void setMinAmt(String minAmt) {
        this.minAmt = minAmt;
    }
    public String getsTime() {
        return sTime;
    }
    public void setsTime(String sTime) {
        this.sTime = sTime;
    }
    public String geteTime() {
        return eTime;
    }
    public void seteTime(String eTime) {
        this.eTime = eTime;
    }
    public String getShopNm() {
        return shopNm;
    }
    public void setShopNm(String shopNm) {
        this.shopNm = shopNm;
    }
    public int getStatus() {
        return status;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public String getCpUrl() {
        return cpUrl;
    }
    public void setCpUrl(String cpUrl) {
        this.cpUrl = cpUrl;
    }
    public void setPtId(int ptId) {
        this.ptId = ptId;
    }
    public void setCpDesc(String cpDesc) {
        this.cpDesc = cpDesc;
    }
    public int getPtId() {
        return ptId;
    }
    public String getCpDesc() {
        return cpDesc;
    }
    
}
