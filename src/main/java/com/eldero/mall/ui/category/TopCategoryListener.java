/*
 * Handles the top-level category response. On return code 0 with a non-empty list, it reveals the
 * content, caches the JSON under the key loadBigCategories reads, and builds the rows. A non-zero
 * code shows the server message and then dismisses loading.
 */
package com.eldero.mall.ui.category;

import android.view.View;

import com.eldero.mall.bean.category.Category;
import com.eldero.mall.bean.category.FirstCategory;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;

import java.util.ArrayList;

class TopCategoryListener implements RequestManager.StringCallback {

	final CategoryFragment fragment;

	TopCategoryListener(CategoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String jsonStr) {
		FirstCategory firstCategory = JsonParser.parse(jsonStr,
				FirstCategory.class);
		if (firstCategory != null) {
			if (firstCategory.getRtnCode() == 0) {
				if (firstCategory.getCatList() != null
						&& firstCategory.getCatList().size() > 0) {
					if(fragment.categoryContent.getVisibility() == View.GONE){
						fragment.categoryContent.setVisibility(View.VISIBLE);
						fragment.loadingFailureLayout2.setVisibility(View.GONE);
					}
					fragment.httpClient.put("big_category", jsonStr,600);
					fragment.bigCategories = (ArrayList<Category>) firstCategory.getCatList();
					fragment.showBigCategories();
					// Returning here skips dismissLoading. showBigCategories has already started
					// the first sub-category load, and that load's cache hit or listener dismisses
					// the indicator.
					return;
				}
			} else {
				fragment.showToast(firstCategory.getRtnMsg());
			}
		}
		fragment.dismissLoading();
	}

}
