/*
 * Gathers the data for one order settlement: payment switches, balances and limits, the receiving
 * address, a support phone, tip texts and the shop list. Every instance field is public and has no
 * logic. Unset int switches read as 0 and unset references read as null.
 */
package com.eldero.mall.bean.order;

import com.eldero.mall.bean.Dto;
import com.eldero.mall.bean.address.RecivInfo;

import java.util.List;

public class SettlementOrder extends Dto {

    private static final long serialVersionUID = 8104649322469306778L;

    public int               isCod;             //是否支持货到付款

    public RecivInfo recivInfo;         //默认收货地址

    public int               isUseAccm;         //是否可以使用活动通币

    public int               isUseCp;           //是否可以使用优惠券

    public int               isUseCrdt;         //是否可用使用信用卡支付

    public int               isBill;            //电子账单开关，0:关闭；1：打开

    public int               isNeedCitiNo;      //是否需要身份认证，0：否1：是

    public double            accmAmt;           //可用积分

    public double            maxAccmAmt;        //该笔订单可使用的最大积分

    public double            totalGoodsAmt;     //全部商品总金额

    /**
     * The note lists codes 0, 1 and 2, so an unset field reads 0 and falls under the first case.
     */
    public int               isDefaultPwd;      //信用卡支付密码设置 0,密码正确 1,密码失败3次 2,原始密码

    public double            crdtAmt;           //可用信用卡额度

    public double            maxAuthAmt;        //信用卡支付单笔限额

    /**
     * Null until assigned; each OrderShop entry carries its own postage, amounts, coupons and
     * goods.
     */
    public List<OrderShop>   shops;             //店铺列表

    public String            phone;             //客服电话

    public int   isUsePcard;                    //是否可用冰点卡支付

    public double            pcardAmt;          //冰点卡余额

    public String            payTipsUrl;        //超出每笔最大授信额H5链接

    public String            billPromTips;      //首次开启电子账单提示语

}
