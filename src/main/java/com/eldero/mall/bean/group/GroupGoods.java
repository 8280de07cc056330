/*
 * Extends the goods-package BasisGoods with public group price, grouped quantity, end time, group
 * image, purchase limit and activity id fields.
 */
package com.eldero.mall.bean.group;

import com.eldero.mall.bean.goods.BasisGoods;

public class GroupGoods extends BasisGoods {
    public int  hptId;
	public double groupPrc;
	public int groupQty;
	public String etime;
	public String groupImgUrl;
    public int limitQty;

}
