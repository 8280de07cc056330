/*
 * Wraps another Handler. sendDelayed queues a task on a shared five-thread pool, and that task
 * sends an empty message (what 0) to the wrapped handler after delay milliseconds.
 */
package com.eldero.mall.util;

import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DelayedHandler extends Handler {
    Handler handler;


    public DelayedHandler(Handler handler) {
        this.handler = handler;
    }

    public static ExecutorService executor = Executors.newFixedThreadPool(5);


    public void sendDelayed(final int delay) {
        executor.execute(new DelayedMessage(this, delay));
    }

}
