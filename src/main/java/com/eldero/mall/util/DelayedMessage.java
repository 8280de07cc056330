/*
 * Runs on DelayedHandler's thread pool and sends an empty message, what 0, to the wrapped handler
 * once delay milliseconds have passed.
 */
package com.eldero.mall.util;

class DelayedMessage implements Runnable {
    final DelayedHandler outer;
    final int delay;

    DelayedMessage(DelayedHandler outerContext, int delay) {
        outer = outerContext;
        this.delay = delay;
    }

    @Override
    public void run() {
        outer.handler.sendEmptyMessageDelayed(0, delay);
    }
}
