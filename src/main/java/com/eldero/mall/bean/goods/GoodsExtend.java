/*
 * A serializable bean of six free-text strings describing a product: description, ingredients,
 * usage, function description, care tips and remarks. Each field has a plain getter and setter
 * with no trimming, length limit or null check.
 */
package com.eldero.mall.bean.goods;

import java.io.Serializable;

/**
 * 商品扩展实体
 * 
 *
 */
public class GoodsExtend implements Serializable {
	
	/**
	 * A fixed version id keeps serialized instances readable while the field set stays compatible;
	 * changing it rejects older streams.
	 */
	private static final long serialVersionUID = -7865557939516044573L;

	private String goodsDesc;       	//描述
	
	private String goodsProperty;       //成分
	
	private String goodsUsage;       	//用法
	
	private String goodsFuncDesc;       //功效描述
	
	/**
	 * The field and its accessors spell it goodsUsegeCare, and renaming any of them changes the
	 * bean property name.
	 */
	private String goodsUsegeCare;       //贴心小提醒
	
	private String goodsRemark;       	//备注
	
	public String getGoodsDesc() {
		return goodsDesc;
	}

	public void setGoodsDesc(String goodsDesc) {
		this.goodsDesc = goodsDesc;
	}

	public String getGoodsProperty() {
		return goodsProperty;
	}

	public void setGoodsProperty(String goodsProperty) {
		this.goodsProperty = goodsProperty;
	}

	public String getGoodsUsage() {
		return goodsUsage;
	}

	public void setGoodsUsage(String goodsUsage) {
		this.goodsUsage = goodsUsage;
	}

	public String getGoodsFuncDesc() {
		return goodsFuncDesc;
	}

	public void setGoodsFuncDesc(String goodsFuncDesc) {
		this.goodsFuncDesc = goodsFuncDesc;
	}

	public String getGoodsUsegeCare() {
		return goodsUsegeCare;
	}

	public void setGoodsUsegeCare(String goodsUsegeCare) {
		this.goodsUsegeCare = goodsUsegeCare;
	}


	public String getGoodsRemark() {
		return goodsRemark;
	}

	public void setGoodsRemark(String goodsRemark) {
		this.goodsRemark = goodsRemark;
	}
	
}
