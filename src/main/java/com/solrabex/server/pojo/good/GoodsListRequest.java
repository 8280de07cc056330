/*
 * Paging request for a goods list. goods_list_gb and content_id select what to list, order_gb sets
 * the sort, and page and size set the window. page starts at 1 and size at 10, so a request that
 * never sets them asks for the first ten records.
 */
package com.solrabex.server.pojo.good;

import com.solrabex.server.pojo.Request;

/**
 *	获取商品列表Request
 */
public class GoodsListRequest extends Request{

	/**
	 * 详见商品列表区分
	 */
	private String goods_list_gb;
	
	/**
	 * id  21表示新品  24表示热卖   其他表示二、三级类别id    41表示子活动ID  42表示圈子ID
	 */
	private String content_id;
	
	/**
	 * 当前页,默认第一页
	 */
	private int page=1;
	
	/**
	 * 默认10条记录
	 */
	private int size=10;
	
	/**
	 * 0 默认排序 1使用销量排序 2使用价格排序  3 使用折扣排序 
	 */
	private String order_gb;

	
	public String getGoods_list_gb() {
		return goods_list_gb;
	}

	public void setGoods_list_gb(String goods_list_gb) {
		this.goods_list_gb = goods_list_gb;
	}

	public String getContent_id() {
		return content_id;
	}

	public void setContent_id(String content_id) {
		this.content_id = content_id;
	}

	public int getPage() {
		return page;
	}

	/**
	 * No lower bound is checked, so 0 or a negative page is stored as given.
	 */
	public void setPage(int page) {
		this.page = page;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public String getOrder_gb() {
		return order_gb;
	}

	public void setOrder_gb(String order_gb) {
		this.order_gb = order_gb;
	}
	
}
