/*
 * Response that carries two independent lists, sub_classes of GoodsClass and hot_goods of
 * GoodsBasicInfo; each is null until set and is stored by reference.
 */
package com.solrabex.server.pojo.good;

import com.solrabex.server.pojo.Response;

import java.util.List;

/**
 * 商品分类Response
 */
public class GoodsClassResponse extends Response {

	private List<GoodsClass> sub_classes;

	private List<GoodsBasicInfo> hot_goods;

	public List<GoodsBasicInfo> getHot_goods() {
		return hot_goods;
	}

	public void setHot_goods(List<GoodsBasicInfo> hot_goods) {
		this.hot_goods = hot_goods;
	}

	public List<GoodsClass> getSub_classes() {
		return sub_classes;
	}

	public void setSub_classes(List<GoodsClass> sub_classes) {
		this.sub_classes = sub_classes;
	}

}
