/*
 * Extends ListDto with a public SimpleGoods list exposed directly, without accessors.
 */
package com.eldero.mall.bean.goods;

import com.eldero.mall.bean.ListDto;

import java.util.List;

/**
 * 简单商品列表对象
 * 
 *
 */
public class SimpleGoodsListDto extends ListDto {

	public List<SimpleGoods> goodsList;
}
