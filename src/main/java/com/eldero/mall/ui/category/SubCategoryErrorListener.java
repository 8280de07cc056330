/*
 * Hides the loading indicator when the sub-category request fails. The right list stays empty
 * because loadSmallCategories already cleared it.
 */
package com.eldero.mall.ui.category;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class SubCategoryErrorListener implements RequestManager.ErrorCallback {

	final CategoryFragment fragment;
	
	SubCategoryErrorListener(CategoryFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onError(VolleyError error) {
		fragment.dismissLoading();
	}

}
