/*
 * Opens the search results screen for a tapped sub-category grid cell, passing the cell's id, its
 * name and a "category" flag. It reaches the context and startActivity through the adapter's
 * fragment field.
 */
package com.eldero.mall.ui.category;

import android.content.Intent;
import android.view.View;

import com.eldero.mall.bean.category.Category;
import com.eldero.mall.ui.search.SearchResultActivity;
import com.eldero.mall.util.StringUtils2;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class GridItemClickListener implements View.OnClickListener{

	final CategoryFragment.CategoryGridAdapter adapter;
	final Category category;
	
	GridItemClickListener(CategoryFragment.CategoryGridAdapter adapter,Category category){
		this.adapter = adapter;
		this.category = category;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Cells with id 0 or a blank name do nothing. The id is sent as a string, so 305 becomes
		// "305".
		if(category.getCatId() != 0 && !StringUtils2.isBlank(category.getCatNm())){
			Intent intent = new Intent(adapter.fragment.context, SearchResultActivity.class);
			intent.putExtra("categoryId", category.getCatId() + "");
			intent.putExtra("categoryName", category.getCatNm());
			intent.putExtra("flag", "category");
			adapter.fragment.startActivity(intent);
		}
		NBSEventTraceEngine.onClickEventExit();
	}

}
