/*
 * Hides the loading indicator when the top-level request fails. No rows are added, and the visible
 * layout stays as it was.
 */
package com.eldero.mall.ui.category;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class TopCategoryErrorListener implements RequestManager.ErrorCallback {

	final CategoryFragment fragment;
	
	TopCategoryErrorListener(CategoryFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onError(VolleyError error) {
		fragment.dismissLoading();
	}

}
