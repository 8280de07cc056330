/*
 * Click handler for a loading-screen event that routes the click by the event's link id and
 * template type.
 */
package com.eldero.mall.ui.loading;

import android.content.Intent;
import android.view.View;

import com.eldero.mall.R;
import com.eldero.mall.bean.home.EventInfo;
import com.eldero.mall.ui.main.MainActivity;
import com.eldero.mall.util.StringUtils2;

class EventClickListener implements View.OnClickListener {

    final LoadingActivity activity;
    final EventInfo info;

    EventClickListener(LoadingActivity activity, EventInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        // A blank link id or template type 0 makes the click do nothing.
        if (!StringUtils2.isBlank(info.getLinkId())) {
            if (info.getTemplateType() != 0) {
                // Template 50 reacts only to two link ids. Id "70" leaves the loading screen; id
                // "20" opens MainActivity at position 2 and finishes this activity with a zoom
                // transition. Any other id does nothing.
                if (info.getTemplateType() == 50) {
                    if (info.getLinkId().equals("70")) {
                        activity.skipLoading();
                    }
                    if (info.getLinkId().equals("20")) {
                        Intent intent = new Intent(activity, MainActivity.class);
                        intent.putExtra("position", 2);
                        activity.startActivity(intent);
                        activity.finish();
                        activity.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
                    }
                } else {
                    // Any other non-zero template first leaves loading and then opens the target,
                    // passing the template as a string (for example, type 3 becomes "3").
                    activity.skipLoading();
                    LoadingActivity.openLinkTarget(activity, info.getLinkId(), info.getTemplateType() + "");
                }
            }
        }
    }
}
