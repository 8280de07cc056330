/*
 * Click handler for the share-and-invite button that, inside click tracing, reaches the result
 * screen through the response listener that created it and calls its share method.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ShareInviteClickListener implements View.OnClickListener {

	final ShareInviteResponseListener parent;
	
	ShareInviteClickListener(ShareInviteResponseListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		parent.activity.shareInvite();
		NBSEventTraceEngine.onClickEventExit();
	}

}
