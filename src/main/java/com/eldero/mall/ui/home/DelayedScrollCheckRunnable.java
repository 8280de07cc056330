/*
 * Posted by ScrollCheckHandler one second after scrolling stops while isTopScrolling is set, and
 * it then calls homeFragment.scrollToTop().
 */
package com.eldero.mall.ui.home;

/**
 * 滚动检查处理器 - 延迟检查任务
 */
class DelayedScrollCheckRunnable implements Runnable {

    final ScrollCheckHandler scrollCheckHandler;

    DelayedScrollCheckRunnable(ScrollCheckHandler scrollcheckhandler) {
        scrollCheckHandler = scrollcheckhandler;
    }

    public void run() {
        scrollCheckHandler.homeFragment.scrollToTop();
    }
}
