/*
 * Click listener that asks the panel's owner to reload, with the trace engine's enter and exit
 * calls around it for the click event.
 */
package com.eldero.mall.ui.mine.wallet;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class WalletPanelClickListener implements View.OnClickListener {
    final WalletPanel panel;

    WalletPanelClickListener(WalletPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        panel.owner.reload();
        NBSEventTraceEngine.onClickEventExit();
    }
}
