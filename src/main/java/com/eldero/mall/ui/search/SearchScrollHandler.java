/*
 * Polls a scroll view to detect when scrolling stops. Each message compares the current scroll
 * offset with the last one recorded. If they match, it reports the stop; otherwise it reports the
 * visible bottom edge and checks again 5 ms later.
 */
package com.eldero.mall.ui.search;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class SearchScrollHandler extends Handler {
    final SearchResultActivity.ScrollWatcher host;

    SearchScrollHandler(SearchResultActivity.ScrollWatcher watcher) {
        this.host = watcher;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        View scrollView = (View) msg.obj;
        if (msg.what == host.messageWhat) {
            // the scroll has stopped once the position no longer changes between checks
            if (host.lastScrollY == scrollView.getScrollY()) {
                host.activity.onScrollStopped();
            } else {
                // Offset plus height gives the bottom of the visible area, for example a scrollY
                // of 1200 plus a height of 800 gives 2000.
                host.handleScroll(scrollView.getScrollY() + scrollView.getHeight());
                host.handler.sendMessageDelayed(host.handler.obtainMessage(host.messageWhat, scrollView), 5);
                host.lastScrollY = scrollView.getScrollY();
            }
        }

    }
}
