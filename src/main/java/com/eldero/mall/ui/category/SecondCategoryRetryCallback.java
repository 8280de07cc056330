/*
 * Start callback for the sub-category request. It shows loading only when categoryType is
 * "second", which is the case after a tap on a top-level row.
 */
package com.eldero.mall.ui.category;

import com.eldero.mall.navigation.RequestManager;

class SecondCategoryRetryCallback implements RequestManager.StartCallback{

	final CategoryFragment fragment;
	final String categoryType;
	
	SecondCategoryRetryCallback(CategoryFragment fragment, String categoryType){
		this.fragment = fragment;
		this.categoryType = categoryType;
	}
	
	@Override
	public void onStart() {
		if(categoryType.equals("second"))
			fragment.showLoading();
	}

}
