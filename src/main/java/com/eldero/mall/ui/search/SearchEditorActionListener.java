/*
 * Runs a search when the keyboard action key is pressed in the search field. It uses the typed
 * text or, if that is blank, the hint, provided the hint matches the activity's non-empty hint
 * keyword.
 */
package com.eldero.mall.ui.search;

import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.eldero.mall.util.StringUtils2;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final SearchActivity activity;

    SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 输入为空时，使用提示中的关键词进行搜索
        if (!StringUtils2.isEmpty(v.getText().toString().trim())) {
            activity.search(v.getText().toString().trim());
        } else if (!StringUtils2.isEmpty(v.getHint().toString().trim()) && v.getHint().toString().trim().equals(activity.hintKeyword) && !StringUtils2.isEmpty(activity.hintKeyword)) {
            activity.search(v.getHint().toString().trim());
        } else {
            Toast.makeText(activity.context, "请输入要搜索商品的名称", Toast.LENGTH_SHORT).show();
            // With no usable keyword, a toast asks for input, and returning false leaves the
            // action unconsumed.
            return false;
        }
        return true;
    }

}
