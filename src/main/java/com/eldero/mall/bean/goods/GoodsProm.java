/*
 * A serializable bean for one promotion line on a product: type code and name, description, id,
 * URL, template type, link id and display name. Goods uses it for both its promotion list and its
 * exclusives list.
 */
package com.eldero.mall.bean.goods;

import java.io.Serializable;

/**
 * 商品促销信息
 * 
 *
 */
public class GoodsProm implements Serializable {
	private static final long serialVersionUID = -7355830097116069643L;
	private int promType;// 促销类型
	private String promTypeNm;//促销类型名称
	private String promDesc;// 促销描述
	/**
	 * Integer rather than int, so promId can be null when no promotion id is set, unlike promType,
	 * which defaults to 0.
	 */
	private Integer promId;// 促销id
	private String promUrl;// 促销活动url
	
	private int templateType;// 模板类型
	/**
	 * linkId is a String, not a number, so it is stored exactly as given.
	 */
	private String linkId;// 编号
	private String linkNm;// 显示名称
	
	public int getPromType() {
		return promType;
	}

	public void setPromType(int promType) {
		this.promType = promType;
	}

	public String getPromTypeNm() {
		return promTypeNm;
	}

	public void setPromTypeNm(String promTypeNm) {
		this.promTypeNm = promTypeNm;
	}

	public String getPromDesc() {
		return promDesc;
	}

	public void setPromDesc(String promDesc) {
		this.promDesc = promDesc;
	}

	public Integer getPromId() {
		return promId;
	}

	public void setPromId(Integer promId) {
		this.promId = promId;
	}

	public String getPromUrl() {
		return promUrl;
	}

	public void setPromUrl(String promUrl) {
		this.promUrl = promUrl;
	}

	public int getTemplateType() {
		return templateType;
	}

	public void setTemplateType(int templateType) {
		this.templateType = templateType;
	}

	public String getLinkId() {
		return linkId;
	}

	public void setLinkId(String linkId) {
		this.linkId = linkId;
	}

	public String getLinkNm() {
		return linkNm;
	}

	public void setLinkNm(String linkNm) {
		this.linkNm = linkNm;
	}
	
}
