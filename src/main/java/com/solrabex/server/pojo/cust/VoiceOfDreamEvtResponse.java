/*
 * Response carrying a custom_no code, a coupon amount and a goods list, with the same hot_goods
 * shape as CustomRedPakageResponse.
 */
package com.solrabex.server.pojo.cust;

import com.solrabex.server.pojo.Response;
import com.solrabex.server.pojo.good.GoodsListInfo;

import java.util.List;

public class VoiceOfDreamEvtResponse extends Response {
	private String custom_no;					// 幸运码
	/**
	 * The amount is a String, so it is not parsed or range-checked here; callers doing arithmetic
	 * must convert it first.
	 */
	private String cp_amt;						// 获得优惠券面额
	private List<GoodsListInfo> hot_goods;		// 热销商品

	public String getCustom_no() {
		return custom_no;
	}

	public void setCustom_no(String custom_no) {
		this.custom_no = custom_no;
	}

	public String getCp_amt() {
		return cp_amt;
	}

	public void setCp_amt(String cp_amt) {
		this.cp_amt = cp_amt;
	}

	public List<GoodsListInfo> getHot_goods() {
		return hot_goods;
	}

	public void setHot_goods(List<GoodsListInfo> hot_goods) {
		this.hot_goods = hot_goods;
	}


}
