/*
 * Request naming one good by its int good_id, with an addr_p string and int color_id and style_id
 * selectors. Unset ints read 0, so an unset color or style looks the same as an id of 0.
 */
package com.solrabex.server.pojo.good;

import com.solrabex.server.pojo.Request;

/**
 * 商品请求类
 */
public class GoodsRequest extends Request {

	/**
	 * 商品ID
	 */
	private int good_id;

	/**
	 * 地址
	 */
	private String addr_p;

	/** 颜色 **/
	private int color_id;

	/** 尺寸 **/
	private int style_id;

	public int getColor_id() {
		return color_id;
	}

	public void setColor_id(int color_id) {
		this.color_id = color_id;
	}

	public int getStyle_id() {
		return style_id;
	}

	public void setStyle_id(int style_id) {
		this.style_id = style_id;
	}

	public String getAddr_p() {
		return addr_p;
	}

	public void setAddr_p(String addr_p) {
		this.addr_p = addr_p;
	}

	public int getGood_id() {
		return good_id;
	}

	public void setGood_id(int good_id) {
		this.good_id = good_id;
	}

}
