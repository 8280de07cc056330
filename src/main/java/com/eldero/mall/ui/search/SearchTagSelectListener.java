/*
 * Runs a search for the tag picked in the single-select tag group, using the name stored in the
 * sparse array under the selected index.
 */
package com.eldero.mall.ui.search;

import android.util.SparseArray;

import com.eldero.mall.widget.SingleSelectCheckBoxs;

class SearchTagSelectListener implements SingleSelectCheckBoxs.OnSelectListener {

    final SearchActivity activity;

    final SparseArray tagNames;

    SearchTagSelectListener(SearchActivity activity, SparseArray tagNames) {
        this.activity = activity;
        this.tagNames = tagNames;
    }

    @Override
    public void onSelected(int selectIndex) {
        activity.search((String) tagNames.get(selectIndex));
    }

}
