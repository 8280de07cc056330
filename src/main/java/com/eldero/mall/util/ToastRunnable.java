/*
 * Runs on the main thread. It reuses the single CustomToast held by ToastUtils, creating it on
 * first use, then applies gravity, text and duration before showing it.
 */
package com.eldero.mall.util;

import android.content.Context;

import com.eldero.mall.base.widget.CustomToast;

final class ToastRunnable implements Runnable {
    final Context context;
    final int gravity;

    final String message;
    final int duration;

    ToastRunnable(Context context, int gravity, String message, int duration) {
    	this.context = context;
   		this.gravity = gravity;
   		this.message = message;
   		this.duration = duration;
    }

    @Override
    public void run() {
    	if (ToastUtils.getToast() == null) {
            // The toast is created once, with the context of whichever call first got here, and
            // later calls reuse it with their own text.
            ToastUtils.setToast(new CustomToast(context));
        }
        ToastUtils.getToast().setGravity(gravity);
        ToastUtils.getToast().setText(message);
        ToastUtils.getToast().setDuration(duration);
        ToastUtils.getToast().show();
    }
}
