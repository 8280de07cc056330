/*
 * Response bean holding ids and amounts as ints, bank and goods text, a tn string, a notify URL
 * and a wx_info map. Accessors store and return values unchanged.
 */
package com.eldero.mall.base.bean.commonbean;

import com.eldero.mall.base.bean.responsebean.BaseResponseBean;

import java.util.Map;

/**
 * 预付ptf返回的结果
 * 
 *
 */
public class OrderResponse extends BaseResponseBean {
	
	private static final long serialVersionUID = 1826691953177834124L;
	 
	private String cust_id;
	
	/**
	 * ord_id and the amount fields are ints defaulting to 0, while cust_id and the other texts
	 * default to null.
	 */
	private int ord_id;
	
	private String bank_cd;
	
	private String good_nm;
	

	private int accm_rng;

	private int pay_amt;

	private int sales_amt;

	private String tn;

	private String good_desc;
	
	private String notify_url;
	
	/**
	 * Key and value meanings are not fixed here; any map, including null, is stored.
	 */
	private Map<String, String> wx_info;
	
	
	

	public void setCust_id(String cust_id) {
	    this.cust_id = cust_id;
	}

	public String getCust_id() {
		return cust_id;
	}

	public void setOrd_id(int ord_id) {
		this.ord_id = ord_id;
	}

	public int getOrd_id() {
		return ord_id;
	}

	public void setBank_cd(String bank_cd) {
		this.bank_cd = bank_cd;
	}

	public String getBank_cd() {
		return bank_cd;
	}

	public void setGood_nm(String good_nm) {
		this.good_nm = good_nm;
	}

	public String getGood_nm() {
		return good_nm;
	}

	public void setAccm_rng(int accm_rng) {
		this.accm_rng = accm_rng;
	}

	public int getAccm_rng() {
		return accm_rng;
	}

	public void setPay_amt(int pay_amt) {
		this.pay_amt = pay_amt;
	}

	public int getPay_amt() {
		return pay_amt;
	}

	public void setSales_amt(int sales_amt) {
		this.sales_amt = sales_amt;
	}

	public int getSales_amt() {
		return sales_amt;
	}

	public void setTn(String tn) {
		this.tn = tn;
	}

	public String getTn() {
		return tn;
	}

	public void setGood_desc(String good_desc) {
		this.good_desc = good_desc;
	}

	public String getGood_desc() {
		return good_desc;
	}

	public void setNotify_url(String notify_url) {
		this.notify_url = notify_url;
	}

	public String getNotify_url() {
		return notify_url;
	}

	/**
	 * Returns the map instance itself, so callers share it and can modify it.
	 */
	public Map<String, String> getWx_info() {
		return wx_info;
	}

	public void setWx_info(Map<String, String> wx_info) {
		this.wx_info = wx_info;
	}
	
	
}
