/*
 * Runs a search for the tapped history entry, looking it up by position in the keyword list passed
 * in at construction.
 */
package com.eldero.mall.ui.search;

import android.view.View;
import android.widget.AdapterView;

import com.eldero.mall.util.StringUtils2;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;

class SearchHistoryClickListener implements AdapterView.OnItemClickListener {

    final SearchActivity activity;

    final ArrayList<String> keywords;

    SearchHistoryClickListener(SearchActivity activity, ArrayList<String> keywords) {
        this.activity = activity;
        this.keywords = keywords;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Empty entries are skipped, so tapping one does nothing. The list must follow the same
        // order as the adapter's rows.
        if(!StringUtils2.isEmpty(keywords.get(position))){
            activity.search(keywords.get(position));
        }
        NBSEventTraceEngine.onItemClickExit();
    }

}
