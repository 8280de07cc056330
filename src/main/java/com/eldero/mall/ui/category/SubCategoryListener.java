/*
 * Handles a sub-category response. It always hides loading first. On return code 0 with a
 * non-empty list, it caches the raw JSON and shows the list. A non-zero code shows the server's
 * message instead.
 */
package com.eldero.mall.ui.category;

import com.eldero.mall.bean.category.Category;
import com.eldero.mall.bean.category.FirstCategory;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;

import java.util.ArrayList;

class SubCategoryListener implements RequestManager.StringCallback{

	final CategoryFragment fragment;
	final int parentId;
	
	SubCategoryListener(CategoryFragment fragment, int parentId){
		this.fragment = fragment;
		this.parentId = parentId;
	}
	
	@Override
	public void onSuccess(String jsonStr) {
		fragment.dismissLoading();
		FirstCategory firstCategory = JsonParser.parse(jsonStr,
				FirstCategory.class);
		if (firstCategory != null) {
			if (firstCategory.getRtnCode() == 0) {
				if (firstCategory.getCatList() != null
						&& firstCategory.getCatList().size() > 0) {
					// The key must match smallCategoryCacheKey plus parentId in CategoryFragment,
					// for example "small_category12", so that later loads find this entry.
					fragment.httpClient.put("small_category" + parentId, jsonStr,600);
					fragment.smallCategories = (ArrayList<Category>) firstCategory.getCatList();
					fragment.showSmallCategories();
				}
			} else {
				fragment.showToast(firstCategory.getRtnMsg());
			}
		}
	}

}
