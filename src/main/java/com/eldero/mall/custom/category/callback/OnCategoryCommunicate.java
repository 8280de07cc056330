/*
 * Callback contract: delivers a GoodsClass list with its lv1ClassName, and reports whether a menu
 * is closed.
 */
package com.eldero.mall.custom.category.callback;

import com.solrabex.server.pojo.good.GoodsClass;

import java.util.List;

public interface OnCategoryCommunicate {
	public void OnCategoryList(List<GoodsClass> list, String lv1ClassName);
	
	public void OnMenuIsClose(boolean isClose);
}
