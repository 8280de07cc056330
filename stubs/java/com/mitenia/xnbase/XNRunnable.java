package com.mitenia.xnbase;

import android.os.Handler;

/**
 * Stand-in for the Ntalker chat SDK's request task com.mitenia.xnbase.XNRunnable (absent from the
 * repo). The vendor's chat servers can't be had, so a run reaches nothing: it answers its handler
 * with 20, the SDK's own "request failed" message (10 would carry a reply body).
 */
public class XNRunnable implements Runnable {

	private final Handler handler;

	public XNRunnable(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.sendEmptyMessage(20);
	}
}
