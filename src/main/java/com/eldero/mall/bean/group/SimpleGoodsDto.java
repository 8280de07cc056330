/*
 * Response object extending BaseDto that carries a single SimpleGoods.
 */
package com.eldero.mall.bean.group;

import com.eldero.mall.bean.BaseDto;

public class SimpleGoodsDto extends BaseDto {
    public SimpleGoods goods;
}
