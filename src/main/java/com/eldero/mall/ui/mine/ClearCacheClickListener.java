/*
 * Confirm handler for the clear-cache dialog. Confirming creates the activity's inner
 * ClearCacheTask and runs it with an empty argument array, while cancelling does nothing.
 */
package com.eldero.mall.ui.mine;

import android.os.AsyncTask;
import android.view.View;

import com.eldero.mall.widget.CommonDialog;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;

class ClearCacheClickListener implements CommonDialog.DialogClickListener {
    final SettingActivity activity;

    ClearCacheClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(View view) {
    }

    @Override
    public void onConfirm(View view) {
        SettingActivity.ClearCacheTask task = activity.new ClearCacheTask();
        Void[] params = new Void[0];
        // The instanceof test chooses the route: an AsyncTask runs through
        // NBSAsyncTaskInstrumentation.execute, and anything else is executed directly.
        if (!(task instanceof AsyncTask)) {
            task.execute(params);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
        }
    }
}
