/*
 * Response wrapper around a list of simple goods entries, inheriting the shared base response
 * fields.
 */
package com.solrabex.lvb.model;

import com.eldero.mall.bean.BaseDto;
import com.eldero.mall.bean.goods.SimpleGoods;

import java.util.List;

public class GoodsListResponse extends BaseDto {

    public List<SimpleGoods> goodsList;
}
