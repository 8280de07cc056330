/*
 * A serializable bean carrying three strings for cross-border goods: tax amount tips, tax
 * description tips and a description page URL. Goods holds one as its globalInfo, and nothing here
 * checks or formats the values.
 */
package com.eldero.mall.bean.goods;

import java.io.Serializable;

/**
 * 跨境商品提示信息
 *
 */
public class GlobalTipInfo implements Serializable {

	private String taxAmtTips;
	private String taxDescTips;
	private String globalDescUrl;

	public void setTaxAmtTips(String taxAmtTips) {
		this.taxAmtTips = taxAmtTips;
	}

	public String getTaxAmtTips() {
		return taxAmtTips;
	}

	public void setTaxDescTips(String taxDescTips) {
		this.taxDescTips = taxDescTips;
	}

	public String getTaxDescTips() {
		return taxDescTips;
	}

	public void setGlobalDescUrl(String globalDescUrl) {
		this.globalDescUrl = globalDescUrl;
	}

	public String getGlobalDescUrl() {
		return globalDescUrl;
	}
}
