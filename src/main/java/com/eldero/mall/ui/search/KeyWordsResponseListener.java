/*
 * Handles the keyword-suggestion response. On return code 0 with a non-null list, it stores the
 * list on the activity, builds a new adapter for that list and the typed keyword, wires the tap
 * listener and installs the adapter on the suggestion RecyclerView. Any other outcome is ignored,
 * leaving the previous suggestions on screen.
 */
package com.eldero.mall.ui.search;

import com.eldero.mall.adapter.KeyWordsAdapter;
import com.eldero.mall.bean.search.KeyWords;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;

class KeyWordsResponseListener implements RequestManager.StringCallback {
    final SearchActivity activity;

    final String keyword;

    KeyWordsResponseListener(SearchActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onSuccess(String data) {
        KeyWords keyWords = JsonParser.fromJson(data, KeyWords.class);
        if (keyWords != null) {
            if (keyWords.getRtnCode() == 0) {
                if (keyWords.getList() != null) {
                    // The list must be stored on the activity, because the tap listener reads
                    // activity.keyWordsList by position.
                    activity.keyWordsList = keyWords.getList();
                    activity.keyWordsAdapter = new KeyWordsAdapter(activity.getApplicationContext(),
                            activity.keyWordsList, keyword);
                    activity.keyWordsAdapter
                            .setOnKeyWordClickListener(new KeyWordItemClickListener(this));
                    activity.keyWordsRecyclerView.setAdapter(activity.keyWordsAdapter);
                }
            }
        }
    }
}
