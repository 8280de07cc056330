/*
 * Handles taps on a left-column top-level category row. It reads the row index from the view tag,
 * highlights and scrolls to that row, then loads its sub-categories and resets the right pane to
 * the top.
 */
package com.eldero.mall.ui.category;

import android.view.View;

import com.eldero.mall.R;
import com.eldero.mall.bean.category.Category;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BigCategoryClickListener implements View.OnClickListener{

	final CategoryFragment fragment;
	
	BigCategoryClickListener(CategoryFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		if (v.getId() == R.id.big_category_item) {
			// The tag holds the Integer index set in showBigCategories, so toString followed by
			// parseInt recovers it; for example, tag 3 gives 3.
			int selectedIndex = Integer.parseInt(v.getTag().toString());
			fragment.highlightBigCategory(selectedIndex);
			fragment.scrollToBigCategory(selectedIndex);
			Category category = fragment.bigCategories.get(selectedIndex);
			// Passing "second" makes SecondCategoryRetryCallback show a loading indicator if a
			// request has to be sent.
			fragment.loadSmallCategories(category.getCatId(),"second");
			fragment.smallCategoryScroll.scrollTo(0, 0);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
	
}
