/*
 * Click handler that closes the message screen by finishing its activity, wrapped in the tracing
 * engine's click enter and exit calls.
 */
package com.eldero.mall.ui.message;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class FinishClickListener implements View.OnClickListener {

	final MessageActivity activity;
	
	/*package*/ FinishClickListener(MessageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		this.activity.finish();
		NBSEventTraceEngine.onClickEventExit();
	}
}
