/*
 * Switches the search screen between its default layout and the keyword-suggestion list as the
 * search text changes. An empty field shows the default layout. Any other text requests
 * suggestions for the trimmed text and attaches a new linear layout manager each time it changes.
 */
package com.eldero.mall.ui.search;

import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {

    final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        if (s.length() == 0) {
            activity.keyWordsRecyclerView.setVisibility(View.GONE);
            activity.searchDefaultLayout.setVisibility(View.VISIBLE);
        } else {
            activity.keyWordsRecyclerView.setVisibility(View.VISIBLE);
            activity.searchDefaultLayout.setVisibility(View.GONE);
            String key = s.toString().trim();
            // A suggestion request is sent on every change; the response listener replaces the
            // adapter when each reply arrives.
            activity.loadKeyWords(key);
            activity.layoutManager = new LinearLayoutManager(activity
                    .getApplicationContext());
            activity.keyWordsRecyclerView.setLayoutManager(activity.layoutManager);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
