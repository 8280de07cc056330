/*
 * A serializable bean pairing one attribute name with its list of AttrVal values. Goods keeps a
 * list of these in goodsAttrs.
 */
package com.eldero.mall.bean.goods;

import java.io.Serializable;
import java.util.List;

public class Attr implements Serializable {
	private static final long serialVersionUID = 3053280789870077263L;
	private String attrNm;//属性名称
	private List<AttrVal> attrVals;//属性值列表
	public String getAttrNm() {
		return attrNm;
	}
	public void setAttrNm(String attrNm) {
		this.attrNm = attrNm;
	}
	public List<AttrVal> getAttrVals() {
		return attrVals;
	}
	public void setAttrVals(List<AttrVal> attrVals) {
		this.attrVals = attrVals;
	}
	
}
