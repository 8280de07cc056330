/*
 * Records the measured height of the list's header content after the first layout pass, then
 * unregisters so it runs only once.
 */
package com.eldero.mall.widget.xlistview;

import android.view.ViewTreeObserver;

class XListViewHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final XListView listView;

    XListViewHeightListener(XListView listView) {
        this.listView = listView;
    }

    @Override
    public void onGlobalLayout() {
        listView.headerViewHeight = listView.headerViewContent.getHeight();
        listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
