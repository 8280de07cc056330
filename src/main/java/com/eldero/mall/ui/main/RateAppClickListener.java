/*
 * Rating dialog button that opens the app's store page through a market link, records that the
 * user scored, and closes the score dialog.
 */
package com.eldero.mall.ui.main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.eldero.mall.R;
import com.eldero.mall.navigation.SessionManager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class RateAppClickListener implements View.OnClickListener {
    private final MainActivity activity;

    RateAppClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        try {
            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // The new-task flag starts the store app in its own task.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            activity.showToast(R.string.not_to_scored);
        }
        // This runs after both branches, so the score is recorded even when no store opened.
        SessionManager.getInstance().setScore(activity, true);
        activity.scoreDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
