/*
 * Runs a search for the suggested keyword that was tapped, reading its text by position from the
 * activity's current keyword list.
 */
package com.eldero.mall.ui.search;

import android.view.View;

import com.eldero.mall.adapter.KeyWordsAdapter;

class KeyWordItemClickListener implements KeyWordsAdapter.OnKeyWordClickListener {

    final KeyWordsResponseListener listener;

    KeyWordItemClickListener(KeyWordsResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onKeyWordClick(View view, int pos) {
        String name = listener.activity.keyWordsList.get(pos).getText();
        listener.activity.search(name);
    }
}
