/*
 * Serializable order used by both the list and the detail screens. It holds the id and status,
 * shop, line items, several amounts, invoice fields, remark, recipient and button info. It exposes
 * getters only, so an Order cannot be changed through this class. Code-like values such as
 * orderType, orderStatus and billType are strings, so compare them as text.
 */
package com.eldero.mall.bean.order;

import com.eldero.mall.bean.address.RecivInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 订单：列表与详情共用（订单号 Base64 编码，与下单结果一致）
 */
public class Order implements Serializable {

    /**
     * Java serialization needs every object reachable from these fields to be serializable too,
     * including each goodsList item, recivInfo and buttonInfo.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 订单号
     */
    private String orderId;
    /**
     * 订单状态
     */
    private String orderStatus;
    /**
     * 店铺名称
     */
    private String shopNm;
    /**
     * 下单用户
     */
    private String addUser;
    /**
     * 订单商品
     */
    private List<OrderGoods> goodsList;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getShopNm() {
        return shopNm;
    }

    public String getAddUser() {
        return addUser;
    }

    public List<OrderGoods> getGoodsList() {
        return goodsList;
    }

    /**
     * 订单类型：10、11 自营，20 品牌馆，21 全球购
     */
    private String orderType;
    /**
     * 订单状态名称
     */
    private String orderStatusNm;
    /**
     * An int, so it defaults to 0.
     */
    private int shopId;
    /**
     * 下单时间
     */
    private String orderTime;
    /**
     * 商品件数
     */
    private int goodsQty;
    /**
     * 订单总额（商品 - 促销 + 运费 + 税费）
     */
    private double totalAmt;
    /**
     * 实付款
     */
    private double payAmt;
    private double goodsAmt;
    private double promAmt;
    private double postage;
    private double taxAmt;
    private double cpAmt;
    private double accmAmt;
    private double crdtAmt;
    private double pcardAmt;
    private double rtnAccm;
    private String payTypeNm;
    /**
     * 发票类型：00 不开发票，10 普通发票，20 增值税发票，30 电子发票
     */
    private String billType;
    private String billTitle;
    private String billContent;
    /**
     * 电子发票已开具
     */
    private int isHasInvoice;
    private String remark;
    /**
     * 海外购收货人身份证号（已隐去中间部分）
     */
    private String citiNo;
    private RecivInfo recivInfo;
    private ButtonInfo buttonInfo;

    public String getOrderType() {
        return orderType;
    }

    public String getOrderStatusNm() {
        return orderStatusNm;
    }

    public int getShopId() {
        return shopId;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public int getGoodsQty() {
        return goodsQty;
    }

    /**
     * Amounts are doubles as received. No sums are computed here, so totalAmt is never checked
     * against goodsAmt, promAmt, postage or taxAmt.
     */
    public double getTotalAmt() {
        return totalAmt;
    }

    /**
     * Read as received, not derived from totalAmt or the other amounts.
     */
    public double getPayAmt() {
        return payAmt;
    }

    public double getGoodsAmt() {
        return goodsAmt;
    }

    public double getPromAmt() {
        return promAmt;
    }

    public double getPostage() {
        return postage;
    }

    public double getTaxAmt() {
        return taxAmt;
    }

    public double getCpAmt() {
        return cpAmt;
    }

    public double getAccmAmt() {
        return accmAmt;
    }

    public double getCrdtAmt() {
        return crdtAmt;
    }

    public double getPcardAmt() {
        return pcardAmt;
    }

    public double getRtnAccm() {
        return rtnAccm;
    }

    public String getPayTypeNm() {
        return payTypeNm;
    }

    /**
     * The code is text, so "00" and "0" differ; compare with equals.
     */
    public String getBillType() {
        return billType;
    }

    public String getBillTitle() {
        return billTitle;
    }

    public String getBillContent() {
        return billContent;
    }

    public int getIsHasInvoice() {
        return isHasInvoice;
    }

    public String getRemark() {
        return remark;
    }

    public String getCitiNo() {
        return citiNo;
    }

    /**
     * Null until filled; it is the same RecivInfo type used for saved addresses.
     */
    public RecivInfo getRecivInfo() {
        return recivInfo;
    }

    public ButtonInfo getButtonInfo() {
        return buttonInfo;
    }
}
