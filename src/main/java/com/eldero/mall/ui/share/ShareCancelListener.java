/*
 * Cancel button handler that closes ShareActivity with a bottom slide animation, wrapped in
 * NBSEventTraceEngine click enter and exit calls.
 */
package com.eldero.mall.ui.share;

import android.view.View;

import com.eldero.mall.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ShareCancelListener implements View.OnClickListener {
    final ShareActivity activity;
    ShareCancelListener(ShareActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finish();
        // overridePendingTransition comes right after finish so that the bottom animations apply
        // to this closing.
        activity.overridePendingTransition(R.anim.anim_bottom_in,R.anim.anim_bottom_out);
        NBSEventTraceEngine.onClickEventExit();
    }
}
