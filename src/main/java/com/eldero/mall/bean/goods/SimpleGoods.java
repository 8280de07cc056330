package com.eldero.mall.bean.goods;

/**
 * 商品对象简单实体
 * 
 *
 */
public class SimpleGoods extends BasisGoods {

	public int shopId;// 店铺编号

	public String shopNm;// 店铺名称

	public int saleQty;// 购买用户数量

	/**
	 * Per the label, a count other than 1 means the SKU has to be matched.
	 */
	public int skuQty;// sku数量 sku数量！=1则匹配sku

	/**
	 * 1 means in stock and 0 means none; other values are not rejected.
	 */
	public int isHasStock;// 判断是否有库存 1 有库存 0 无库存

	public int isNew;// 是否新品

	public int isHot;// 是否热销
}
