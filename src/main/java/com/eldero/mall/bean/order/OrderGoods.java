/*
 * Carries one goods record between Android components as a Parcelable, holding ids, names,
 * attribute text, three prices, a quantity and flags, plus the invoice and return fields noted
 * below. writeToParcel writes all 22 fields, and CREATOR reads them back into a new instance in
 * the same sequence; that sequence, not the order in which the fields are declared, defines the
 * parcel layout. Every accessor reads or writes its field directly with no checks.
 */
package com.eldero.mall.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderGoods implements Parcelable{
	
	/**
	 * Fields are package-private with no initial values, so a new instance holds 0 in numbers and
	 * null in strings until they are set or read from a parcel.
	 */
	int goodsId;
	
	int skuId;
	
	String goodsSn;
	
	String goodsNm;
	
	String attrVals;
	
	double haoPrc;
	
	double marketPrc;
	
	double salePrc;
	
	String imgUrl;
	
	int qty;
	
	int isCanComm;
	
	String rcptNo;
	
	int isGift;
	
	String dlverNm;
	
	String invcId;
	
	int orderSeq;//电子发票合并订单商品Seq
	
	int goodsType;//电子发票商品类型 0是商品 1是总计 2是合计
	
	double rtnAccm;//电子发票使用的退货元宝
	
    double taxAmt;//电子发证使用的税金，应付金额，抵扣元宝金额
    
    double postage;//电子发证使用的邮费
    
    int rtnQty;//退货中的数量
    
    String fpqqlsh;//发票流水号

    
	public int getRtnQty() {
		return rtnQty;
	}

	public void setRtnQty(int rtnQty) {
		this.rtnQty = rtnQty;
	}

	public String getFpqqlsh() {
		return fpqqlsh;
	}

	public void setFpqqlsh(String fpqqlsh) {
		this.fpqqlsh = fpqqlsh;
	}

	public int getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}

	public int getSkuId() {
		return skuId;
	}

	public void setSkuId(int skuId) {
		this.skuId = skuId;
	}

	public String getGoodsSn() {
		return goodsSn;
	}

	public void setGoodsSn(String goodsSn) {
		this.goodsSn = goodsSn;
	}

	public String getGoodsNm() {
		return goodsNm;
	}

	public void setGoodsNm(String goodsNm) {
		this.goodsNm = goodsNm;
	}

	public double getHaoPrc() {
		return haoPrc;
	}

	public void setHaoPrc(double haoPrc) {
		this.haoPrc = haoPrc;
	}

	public double getMarketPrc() {
		return marketPrc;
	}

	public void setMarketPrc(double marketPrc) {
		this.marketPrc = marketPrc;
	}

	public double getSalePrc() {
		return salePrc;
	}

	public void setSalePrc(double salePrc) {
		this.salePrc = salePrc;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public int getIsCanComm() {
		return isCanComm;
	}

	public void setIsCanComm(int isCanComm) {
		this.isCanComm = isCanComm;
	}

	public String getAttrVals() {
		return attrVals;
	}

	public void setAttrVals(String attrVals) {
		this.attrVals = attrVals;
	}
	
	public int getQty() {
		return qty;
	}

	public void setQty(int qty) {
		this.qty = qty;
	}
	
	public int getIsGift() {
		return isGift;
	}

	public void setIsGift(int isGift) {
		this.isGift = isGift;
	}

	public String getRcptNo() {
		return rcptNo;
	}

	public void setRcptNo(String rcptNo) {
		this.rcptNo = rcptNo;
	}

	public String getInvcId() {
		return invcId;
	}

	public void setInvcId(String invcId) {
		this.invcId = invcId;
	}

	public String getDlverNm() {
		return dlverNm;
	}

	public void setDlverNm(String dlverNm) {
		this.dlverNm = dlverNm;
	}

	public int getOrderSeq() {
		return orderSeq;
	}

	public int getGoodsType() {
		return goodsType;
	}

	public void setGoodsType(int goodsType) {
		this.goodsType = goodsType;
	}

	public void setOrderSeq(int orderSeq) {
		this.orderSeq = orderSeq;
	}

	public double getRtnAccm() {
		return rtnAccm;
	}

	public void setRtnAccm(double rtnAccm) {
		this.rtnAccm = rtnAccm;
	}

	public double getTaxAmt() {
		return taxAmt;
	}

	public void setTaxAmt(double taxAmt) {
		this.taxAmt = taxAmt;
	}

	public double getPostage() {
		return postage;
	}

	public void setPostage(double postage) {
		this.postage = postage;
	}
	
	/**
	 * Reads 22 values in writeToParcel's sequence: after the three doubles and imgUrl come
	 * isCanComm and then attrVals, though attrVals is declared earlier, and invcId comes before
	 * dlverNm, the reverse of their declaration. Changing either method alone shifts each later
	 * read onto another field's bytes.
	 */
	public static final Parcelable.Creator<OrderGoods> CREATOR = new Parcelable.Creator<OrderGoods>() {
        public OrderGoods createFromParcel(Parcel in) {
        	// The no-argument constructor is available because the class declares none, and the
        	// fields stay unset until each read below fills them.
        	OrderGoods dto = new OrderGoods();
        	dto.goodsId = in.readInt(); 
            dto.skuId = in.readInt();
            dto.goodsSn = in.readString();
            dto.goodsNm = in.readString();
            dto.haoPrc = in.readDouble();
            dto.marketPrc = in.readDouble();
            dto.salePrc = in.readDouble();
            dto.imgUrl = in.readString();
            dto.isCanComm = in.readInt();
            dto.attrVals = in.readString();
            dto.qty = in.readInt();
            dto.isGift = in.readInt();
            dto.rcptNo = in.readString();
            dto.invcId=in.readString();
            dto.dlverNm=in.readString();
            dto.orderSeq=in.readInt();
            dto.goodsType=in.readInt();
            dto.rtnAccm=in.readDouble();
            dto.taxAmt=in.readDouble();
            dto.postage=in.readDouble();
            dto.rtnQty=in.readInt();
            // Strings written as null by writeString come back as null from readString, so unset
            // text fields round-trip unchanged.
            dto.fpqqlsh=in.readString();
            return dto;
        }

        // Returns an array of the given size whose slots all start null.
        public OrderGoods[] newArray(int size) {
            return new OrderGoods[size];
        }
    };

	/**
	 * Returns 0 since only numbers and strings are written and no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(goodsId);
		dest.writeInt(skuId);
		dest.writeString(goodsSn);
		dest.writeString(goodsNm);
		dest.writeDouble(haoPrc);
		dest.writeDouble(marketPrc);
		dest.writeDouble(salePrc);
		dest.writeString(imgUrl);
		dest.writeInt(isCanComm);
		dest.writeString(attrVals);
		dest.writeInt(qty);
		dest.writeInt(isGift);
		dest.writeString(rcptNo);
		dest.writeString(invcId);
		dest.writeString(dlverNm);
		dest.writeInt(orderSeq);
		dest.writeInt(goodsType);
	    // rtnAccm, taxAmt and postage are written as doubles, so the reader must use readDouble at
	    // these three positions, not readInt.
	    dest.writeDouble(rtnAccm);
	    dest.writeDouble(taxAmt);
	    dest.writeDouble(postage);
		dest.writeInt(rtnQty);
		dest.writeString(fpqqlsh);
	}
	

}
