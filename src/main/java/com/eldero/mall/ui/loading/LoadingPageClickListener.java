/*
 * Click listener that leaves the loading screen through the page listener's activity; it is
 * attached to the last page in loading type 1.
 */
package com.eldero.mall.ui.loading;

import android.view.View;

class LoadingPageClickListener implements View.OnClickListener {

    final LoadingPageChangeListener pageListener;

    LoadingPageClickListener(LoadingPageChangeListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public void onClick(View view) {
        pageListener.activity.skipLoading();
    }
}
