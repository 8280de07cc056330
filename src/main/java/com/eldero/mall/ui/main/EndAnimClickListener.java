/*
 * Click handler that stops the running animation and then, when a script callback is set, calls
 * the page script's "endAnim" with an empty argument.
 */
package com.eldero.mall.ui.main;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class EndAnimClickListener implements View.OnClickListener {
    private final MainActivity activity;

    EndAnimClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
	    activity.stopAnimation();
        // The callback can be null, so stopping still works when no page script is attached.
        if (activity.scriptCallback != null) {
            activity.scriptCallback.callJs("endAnim", "");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
