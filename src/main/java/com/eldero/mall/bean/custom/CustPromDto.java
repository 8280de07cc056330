/*
 * Carries name, level and type codes, phone, head image, three balances, two coupon counts and two
 * int flags for one account view, all through plain get and set accessors with no checks.
 */
package com.eldero.mall.bean.custom;

import com.eldero.mall.bean.Dto;

public class CustPromDto extends Dto {

    private static final long serialVersionUID = -8102641902012175070L;

    private String custNm;
    /**
     * custLvCd and custTypeCd are String codes returned as set; nothing here maps a code to a
     * name, and custLvNm is filled separately.
     */
    private String custLvCd;
    private String custLvNm;
    private String custLvUrl;
    private String custTypeCd;
    /**
     * An int flag, 0 by default, returned as set with no boolean view.
     */
    private int isTencentBind;/** 是否是腾讯用户*/
    /**
     * Balances are doubles here, while AccmAmt, CrdtAmt and PcardAmt keep their amounts as
     * Strings, so comparing them needs parsing first.
     */
    private double accmAmt;
    private double crdtAmt;
    private double pcardAmt;
    /**
     * cpQty and selfCpQty are separate counts; nothing here keeps one within the other.
     */
    private int cpQty;
    private int selfCpQty;
    private String phone;
    private String headImg;
    /**
     * Same int-flag form as isTencentBind, defaulting to 0.
     */
    private int isAnchor;
    

    public double getAccmAmt() {
        return accmAmt;
    }

    public void setAccmAmt(double accmAmt) {
        this.accmAmt = accmAmt;
    }

    public double getCrdtAmt() {
        return crdtAmt;
    }

    public void setCrdtAmt(double crdtAmt) {
        this.crdtAmt = crdtAmt;
    }

    public double getPcardAmt() {
        return pcardAmt;
    }

    public void setPcardAmt(double pcardAmt) {
        this.pcardAmt = pcardAmt;
    }

    public int getSelfCpQty() {
        return selfCpQty;
    }

    public void setSelfCpQty(int selfCpQty) {
        this.selfCpQty = selfCpQty;
    }

    public int getCpQty() {
        return cpQty;
    }

    public void setCpQty(int cpQty) {
        this.cpQty = cpQty;
    }

    public String getCustNm() {
        return custNm;
    }

    public void setCustNm(String custNm) {
        this.custNm = custNm;
    }

    public String getCustLvUrl() {
		return custLvUrl;
	}

	public void setCustLvUrl(String custLvUrl) {
		this.custLvUrl = custLvUrl;
	}

	public String getCustLvCd() {
        return custLvCd;
    }

    public void setCustLvCd(String custLvCd) {
        this.custLvCd = custLvCd;
    }

    public String getCustLvNm() {
        return custLvNm;
    }

    public void setCustLvNm(String custLvNm) {
        this.custLvNm = custLvNm;
    }

	public int getIsTencentBind() {
		return isTencentBind;
	}

	public void setIsTencentBind(int isTencentBind) {
		this.isTencentBind = isTencentBind;
	}

	public String getCustTypeCd() {
		return custTypeCd;
	}

	public void setCustTypeCd(String custTypeCd) {
		this.custTypeCd = custTypeCd;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getHeadImg() {
		return headImg;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public int getIsAnchor() {
		return isAnchor;
	}

	public void setIsAnchor(int isAnchor) {
		this.isAnchor = isAnchor;
	}

}
