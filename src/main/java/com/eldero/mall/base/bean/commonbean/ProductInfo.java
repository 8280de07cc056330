/*
 * Serializable view of one product whose seven string fields are filled from a GoodInfo by
 * setData, or one by one through the setters.
 */
package com.eldero.mall.base.bean.commonbean;

import com.solrabex.server.pojo.good.GoodInfo;

import java.io.Serializable;

/**
 * 产品信息列表
 * 
 *
 */
public class ProductInfo implements Serializable {
	private static final long serialVersionUID = 4489999093554292954L;
	/**
	 * Every field is null until setData or its own setter runs.
	 */
	private String good_id;

	private String good_name;

	private String good_prefix;

	private String good_price;

	private String image_url;  

	/**
	 * qty and good_price are kept as text, so arithmetic on them needs parsing first.
	 */
	private String qty;
	
	// 排列顺序
	private String ord_seq;

	/**
	 * Copies all seven fields from gi through the setters, overwriting earlier values even with
	 * nulls. A null gi throws NullPointerException before any field changes.
	 */
	public  void setData(GoodInfo gi){
		setGood_id(gi.getGood_id());
		setGood_name(gi.getGood_name());
		setGood_prefix(gi.getGood_prefix());
		setGood_price(gi.getGood_price());
		setImage_url(gi.getImage_url());
		setOrd_seq(gi.getOrd_seq());
		setQty(gi.getQty());
	
	}

	public String getGood_name() {
		return good_name;
	}

	public void setGood_name(String good_name) {
		this.good_name = good_name;
	}

	public String getGood_prefix() {
		return good_prefix;
	}

	public void setGood_prefix(String good_prefix) {
		this.good_prefix = good_prefix;
	}

	public String getGood_id() {
		return good_id;
	}

	public void setGood_id(String good_id) {
		this.good_id = good_id;
	}

	public String getGood_price() {
		return good_price;
	}

	public void setGood_price(String good_price) {
		this.good_price = good_price;
	}

	public String getImage_url() {
		return image_url;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public String getQty() {
		return qty;
	}

	public void setQty(String qty) {
		this.qty = qty;
	}

	public String getOrd_seq() {
		return ord_seq;
	}

	public void setOrd_seq(String ord_seq) {
		this.ord_seq = ord_seq;
	}

}
