/*
 * Response object extending Dto that bundles one group's info and goods with its member list, sku
 * values and attributes, plus a join flag, a link url and a goods prefix string.
 */
package com.eldero.mall.bean.group;

import com.eldero.mall.bean.Dto;
import com.eldero.mall.bean.goods.Attr;
import com.eldero.mall.bean.goods.SkuVal;

import java.util.List;

public class GroupInfoDto extends Dto {
    public GroupInfo groupInfo;
   public GroupGoods groupGoods;
    public int isJoin ;
    public List<GroupCust> custList;
    public String linkUrl;
    public String goodsPrefix;
    public List<SkuVal> skuList;
    public List<Attr> goodsAttrs;

}
