/*
 * Extends GoodsBasicInfo with descriptive, classification, flag, picture and price fields, all
 * read and written through plain accessors. Unset int fields read 0 and unset String fields read
 * null, so code that checks for a missing class, brand or price must test for 0, not null.
 */
package com.solrabex.server.pojo.good;

/**
 * 商品实体
 */
public class Goods extends GoodsBasicInfo {

	private String good_title;
	/**
	 * lclass, mclass and sclass each have an int id and a String name that are set separately, so
	 * an id can be changed without its name following.
	 */
	private int lclass_id;
	private String lclass_nm;
	private int mclass_id;
	private String mclass_nm;
	private int sclass_id;
	private String sclass_nm;
	/**
	 * brand_id and brand_nm follow the same pattern: two independent fields with no link kept
	 * between them.
	 */
	private int brand_id;
	private String brand_nm;
	/**
	 * The _yn flags are Strings, not booleans, and nothing here restricts them to particular
	 * letters; a null flag is distinct from any set value.
	 */
	private String disp_yn;
	private String presale_yn;
	/**
	 * sale_qty is an int here, while GoodsListInfo keeps its sale_qty as a String, so copying
	 * between the two needs a conversion.
	 */
	private int sale_qty;
	/**
	 * Plain int that defaults to 0; the setter enforces no range.
	 */
	private int accm_rng;
	private String video_url;
	private String hot_yn;
	private String new_yn;
	private String good_keyword;
	private String org_rgn;
	private String maker;

	/**
	 * insert_date is kept as a String with no parsing, so its format is whatever the caller
	 * stored.
	 */
	private String insert_date;
	/**
	 * The pictures start at pic_2 and run to pic_8, giving seven independent String slots, each
	 * null until its setter is called.
	 */
	private String pic_2;
	private String pic_3;
	private String pic_4;
	private String pic_5;
	private String pic_6;
	private String pic_7;
	private String pic_8;

	/**
	 * Both prices are ints, so fractional amounts cannot be held; GoodsInfoResponse and
	 * GoodsListInfo also keep market_price as an int.
	 */
	private int emp_price;
	private int market_price;

	public String getGood_title() {
		return good_title;
	}

	public void setGood_title(String good_title) {
		this.good_title = good_title;
	}

	public int getLclass_id() {
		return lclass_id;
	}

	public void setLclass_id(int lclass_id) {
		this.lclass_id = lclass_id;
	}

	public String getLclass_nm() {
		return lclass_nm;
	}

	public void setLclass_nm(String lclass_nm) {
		this.lclass_nm = lclass_nm;
	}

	public int getMclass_id() {
		return mclass_id;
	}

	public void setMclass_id(int mclass_id) {
		this.mclass_id = mclass_id;
	}

	public String getMclass_nm() {
		return mclass_nm;
	}

	public void setMclass_nm(String mclass_nm) {
		this.mclass_nm = mclass_nm;
	}

	public int getSclass_id() {
		return sclass_id;
	}

	public void setSclass_id(int sclass_id) {
		this.sclass_id = sclass_id;
	}

	public String getSclass_nm() {
		return sclass_nm;
	}

	public void setSclass_nm(String sclass_nm) {
		this.sclass_nm = sclass_nm;
	}

	public int getBrand_id() {
		return brand_id;
	}

	public void setBrand_id(int brand_id) {
		this.brand_id = brand_id;
	}

	public String getBrand_nm() {
		return brand_nm;
	}

	public void setBrand_nm(String brand_nm) {
		this.brand_nm = brand_nm;
	}

	public String getDisp_yn() {
		return disp_yn;
	}

	public void setDisp_yn(String disp_yn) {
		this.disp_yn = disp_yn;
	}

	public String getPresale_yn() {
		return presale_yn;
	}

	public void setPresale_yn(String presale_yn) {
		this.presale_yn = presale_yn;
	}

	public String getVideo_url() {
		return video_url;
	}

	public void setVideo_url(String video_url) {
		this.video_url = video_url;
	}

	public String getGood_keyword() {
		return good_keyword;
	}

	public void setGood_keyword(String good_keyword) {
		this.good_keyword = good_keyword;
	}

	public int getSale_qty() {
		return sale_qty;
	}

	public void setSale_qty(int sale_qty) {
		this.sale_qty = sale_qty;
	}

	public int getAccm_rng() {
		return accm_rng;
	}

	public void setAccm_rng(int accm_rng) {
		this.accm_rng = accm_rng;
	}

	public String getHot_yn() {
		return hot_yn;
	}

	public void setHot_yn(String hot_yn) {
		this.hot_yn = hot_yn;
	}

	public String getNew_yn() {
		return new_yn;
	}

	public void setNew_yn(String new_yn) {
		this.new_yn = new_yn;
	}

	public String getOrg_rgn() {
		return org_rgn;
	}

	public void setOrg_rgn(String org_rgn) {
		this.org_rgn = org_rgn;
	}

	public String getMaker() {
		return maker;
	}

	public void setMaker(String maker) {
		this.maker = maker;
	}

	public String getInsert_date() {
		return insert_date;
	}

	public void setInsert_date(String insert_date) {
		this.insert_date = insert_date;
	}

	public String getPic_2() {
		return pic_2;
	}

	public void setPic_2(String pic_2) {
		this.pic_2 = pic_2;
	}

	public String getPic_3() {
		return pic_3;
	}

	public void setPic_3(String pic_3) {
		this.pic_3 = pic_3;
	}

	public String getPic_4() {
		return pic_4;
	}

	public void setPic_4(String pic_4) {
		this.pic_4 = pic_4;
	}

	public String getPic_5() {
		return pic_5;
	}

	public void setPic_5(String pic_5) {
		this.pic_5 = pic_5;
	}

	public String getPic_6() {
		return pic_6;
	}

	public void setPic_6(String pic_6) {
		this.pic_6 = pic_6;
	}

	public String getPic_7() {
		return pic_7;
	}

	public void setPic_7(String pic_7) {
		this.pic_7 = pic_7;
	}

	public String getPic_8() {
		return pic_8;
	}

	public void setPic_8(String pic_8) {
		this.pic_8 = pic_8;
	}

	public int getEmp_price() {
		return emp_price;
	}

	public void setEmp_price(int emp_price) {
		this.emp_price = emp_price;
	}

	public int getMarket_price() {
		return market_price;
	}

	public void setMarket_price(int market_price) {
		this.market_price = market_price;
	}

}
