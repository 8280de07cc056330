/*
 * Pairs a promo_id, which starts as "0" rather than null, with a double total that reads 0.0 until
 * set.
 */
package com.solrabex.server.pojo.good;

/**
 * 商品累计Promo
 */
public class GoodPromoAccm {
	/** promo id */
	private String promo_id = "0";
	/** promo 累计 */
	private double promo_accm;

	public double getPromo_accm() {
		return promo_accm;
	}

	public void setPromo_accm(double promo_accm) {
		this.promo_accm = promo_accm;
	}

	public String getPromo_id() {
		return promo_id;
	}

	public void setPromo_id(String promo_id) {
		this.promo_id = promo_id;
	}

}
