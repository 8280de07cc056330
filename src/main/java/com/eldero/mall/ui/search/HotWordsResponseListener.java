/*
 * Handles the hot-words response for SearchActivity. It hides the loading indicator and parses the
 * JSON. On return code 0 it caches the raw response text under a fixed key and then shows the
 * keywords, if there are any. Any other code shows the server message as a toast.
 */
package com.eldero.mall.ui.search;

import com.eldero.mall.bean.search.HotWords;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;

class HotWordsResponseListener implements RequestManager.StringCallback {

    final SearchActivity activity;

    HotWordsResponseListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        activity.dismissLoading();
        HotWords hotWords = JsonParser.fromJson(data, HotWords.class);
        if (hotWords != null) {
            if (hotWords.getRtnCode() == 0) {
                // The raw JSON is cached even when its keyword list turns out to be empty.
                activity.cache.put("hot_search_text", data, 600);
                if (hotWords.getKeywords() != null && hotWords.getKeywords().size() > 0) {
                    activity.showHotWords(hotWords);
                }
            } else {
                activity.showToast(hotWords.getRtnMsg());
            }
        }
    }

}
