/*
 * Comment row for a good. Its three picture setters turn a stored path into a full address by
 * prepending a fixed host string, or store null when StringUtils2.isEmpty reports the input empty.
 * The other fields are stored as given.
 */
package com.solrabex.server.pojo.good;

import com.eldero.mall.util.StringUtils2;

/**
 * 商品评论info
 */
public class GoodsCommLstInfo {

	private String good_id;

	private String contents;

	private String cust_nm;

	private String comm_date;

	private String comm_gb;

	/** 评论大图片 **/
	private String pic_1;

	/** 评论中图片 **/
	private String pic_2;

	/** 评论小图片 **/
	private String pic_3;

	public String getGood_id() {
		return good_id;
	}

	public void setGood_id(String good_id) {
		this.good_id = good_id;
	}

	public String getContents() {
		return contents;
	}

	public void setContents(String contents) {
		this.contents = contents;
	}

	public String getCust_nm() {
		return cust_nm;
	}

	public void setCust_nm(String cust_nm) {
		this.cust_nm = cust_nm;
	}

	public String getComm_date() {
		return comm_date;
	}

	public void setComm_date(String comm_date) {
		this.comm_date = comm_date;
	}

	public String getComm_gb() {
		return comm_gb;
	}

	public void setComm_gb(String comm_gb) {
		this.comm_gb = comm_gb;
	}

	public String getPic_1() {
		return pic_1;
	}

	public void setPic_1(String pic_1) {
		// For example, setPic_1("/img/a.jpg") stores the host string followed by "/img/a.jpg", so
		// passing in a value that getPic_1 already returned would prepend the host a second time.
		this.pic_1 = StringUtils2.isEmpty(pic_1) ? null : "http://www.shop.example"
				+ pic_1;
	}

	public String getPic_2() {
		return pic_2;
	}

	public void setPic_2(String pic_2) {
		// Same rule as setPic_1, applied to pic_2.
		this.pic_2 = StringUtils2.isEmpty(pic_2) ? null : "http://www.shop.example"
				+ pic_2;
	}

	public String getPic_3() {
		return pic_3;
	}

	public void setPic_3(String pic_3) {
		this.pic_3 = StringUtils2.isEmpty(pic_3) ? null : "http://www.shop.example"
				+ pic_3;
	}

}
