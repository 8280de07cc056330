/*
 * Wraps the per-shop postage entries in one public list, null until assigned.
 */
package com.eldero.mall.bean.order;

import com.eldero.mall.bean.Dto;

import java.util.List;

public class ShopPostageDto extends Dto {
    private static final long serialVersionUID = 5777407693539770197L;
    public List<ShopPostage> shopPostageList;      //店铺邮费列表

}
