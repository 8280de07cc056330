package com.eldero.mall.bean.goods;

import java.io.Serializable;

public class BasisGoods implements Serializable {
	/**
	 * Fields are public and unchecked, so any caller can write prices or ids directly without
	 * going through a setter.
	 */
	public int goodsId;// 商品编号
	public int skuId;// 商品sku编号
	
	public String goodsSn;// 商品编号（页面显示）

	public String goodsNm;// 商品名称

	public String imgUrl;// 商品缩略图地址

	public double marketPrc;// 市场价格

	public double haoPrc;// 商城价格

	public double salePrc;// 销售价格

	public int goodsType;// 商品类型
}
