/*
 * Response describing one good for display: ids, names, flags, prices, color and style option
 * lists and several counters. is_new and is_hot start as "N" and good_prefix as "19", so they read
 * non-null even when never set; other Strings read null and ints read 0.
 */
package com.solrabex.server.pojo.good;

import com.solrabex.server.pojo.Response;

import java.util.List;

/**
 * 商品信息
 *
 */
public class GoodsInfoResponse extends Response {

	/** 商品ID **/
	private int good_id;
	/** 商品名称 **/
	private String good_nm;
	/** 商品标题 **/
	private String good_title;
	/** 是否新品 **/
	private String is_new = "N";
	/** 是否热卖 **/
	private String is_hot = "N";
	/** 图片地址 **/
	private String pic;
	/** 赠品描述 **/
	private String gift_desc;
	/** 运费说明 **/
	private String price_desc;

	/** 商品颜色 **/
	private List<ColorBean> color;

	/** 商品尺寸 **/
	private List<StyleBean> style;

	/**
	 * Same "19" default as GoodsDesc.good_prefix, but the two are set independently.
	 */
	private String good_prefix = "19";

	/**
	 * market_price and hao_price are ints, so amounts are whole numbers, and no relation between
	 * the two is enforced.
	 */
	private int market_price;

	private int hao_price;

	private String func_desc;

	/**
	 * accm_rng and accm_rng_mob are two separate ints; setting one leaves the other at its own
	 * value, which is 0 by default.
	 */
	private int accm_rng;

	private int accm_rng_mob;

	/**
	 * cust_max_qty defaults to 0, and nothing in this class treats 0 specially, so callers decide
	 * what an unset limit means.
	 */
	private int cust_max_qty;

	/**
	 * Unlike is_new and is_hot, is_virtual has no default, so it reads null until set.
	 */
	private String is_virtual;

	/**
	 * comm_gb is an int here but a String in GoodsCommLstInfo, so values move between the two only
	 * with a conversion.
	 */
	private int comm_gb;

	/**
	 * comm_cnt is kept as set; it is not derived from any list in this class.
	 */
	private int comm_cnt;

	/**
	 * is_fast_order and bank_cd are plain Strings with no checks on set.
	 */
	private String is_fast_order;

	private String bank_cd;

	public String getIs_new() {
		return is_new;
	}

	public void setIs_new(String is_new) {
		this.is_new = is_new;
	}

	public String getIs_hot() {
		return is_hot;
	}

	public void setIs_hot(String is_hot) {
		this.is_hot = is_hot;
	}

	public String getGood_title() {
		return good_title;
	}

	public void setGood_title(String good_title) {
		this.good_title = good_title;
	}

	public String getPrice_desc() {
		return price_desc;
	}

	public void setPrice_desc(String price_desc) {
		this.price_desc = price_desc;
	}

	public int getAccm_rng() {
		return accm_rng;
	}

	public void setAccm_rng(int accm_rng) {
		this.accm_rng = accm_rng;
	}

	public int getAccm_rng_mob() {
		return accm_rng_mob;
	}

	public void setAccm_rng_mob(int accm_rng_mob) {
		this.accm_rng_mob = accm_rng_mob;
	}

	public int getGood_id() {
		return good_id;
	}

	public void setGood_id(int good_id) {
		this.good_id = good_id;
	}

	public String getGood_nm() {
		return good_nm;
	}

	public void setGood_nm(String good_nm) {
		this.good_nm = good_nm;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getGift_desc() {
		return gift_desc;
	}

	public void setGift_desc(String gift_desc) {
		this.gift_desc = gift_desc;
	}

	public List<ColorBean> getColor() {
		return color;
	}

	public void setColor(List<ColorBean> color) {
		this.color = color;
	}

	public List<StyleBean> getStyle() {
		return style;
	}

	public void setStyle(List<StyleBean> style) {
		this.style = style;
	}

	public String getGood_prefix() {
		return good_prefix;
	}

	public void setGood_prefix(String good_prefix) {
		this.good_prefix = good_prefix;
	}

	public int getMarket_price() {
		return market_price;
	}

	public void setMarket_price(int market_price) {
		this.market_price = market_price;
	}

	public int getHao_price() {
		return hao_price;
	}

	public void setHao_price(int hao_price) {
		this.hao_price = hao_price;
	}

	public String getFunc_desc() {
		return func_desc;
	}

	public void setFunc_desc(String func_desc) {
		this.func_desc = func_desc;
	}

	public int getCust_max_qty() {
		return cust_max_qty;
	}

	public void setCust_max_qty(int cust_max_qty) {
		this.cust_max_qty = cust_max_qty;
	}

	public String getIs_virtual() {
		return is_virtual;
	}

	public void setIs_virtual(String is_virtual) {
		this.is_virtual = is_virtual;
	}

	public int getComm_gb() {
		return comm_gb;
	}

	public void setComm_gb(int comm_gb) {
		this.comm_gb = comm_gb;
	}

	public int getComm_cnt() {
		return comm_cnt;
	}

	public void setComm_cnt(int comm_cnt) {
		this.comm_cnt = comm_cnt;
	}

	public String getIs_fast_order() {
		return is_fast_order;
	}

	public void setIs_fast_order(String is_fast_order) {
		this.is_fast_order = is_fast_order;
	}

	public String getBank_cd() {
		return bank_cd;
	}

	public void setBank_cd(String bank_cd) {
		this.bank_cd = bank_cd;
	}
}
