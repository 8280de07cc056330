/*
 * Skip button handler: type 1 leaves loading directly, while type 2 acts on the event at
 * currentIndex using the same routing as EventClickListener.
 */
package com.eldero.mall.ui.loading;

import android.content.Intent;
import android.view.View;

import com.eldero.mall.R;
import com.eldero.mall.bean.home.EventInfo;
import com.eldero.mall.ui.main.MainActivity;
import com.eldero.mall.util.StringUtils2;

class LoadingSkipClickListener implements View.OnClickListener {

    final LoadingActivity activity;

    LoadingSkipClickListener(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.loadingType == 1) {
            activity.skipLoading();
        }
        if (activity.loadingType == 2) {
            // eventList must be non-null and currentIndex must lie within it, since get throws
            // otherwise; UpdateInfoParser fills eventList.
            EventInfo eventInfo = activity.eventList.get(activity.currentIndex);
            if (eventInfo != null) {
                // A blank link id or template 0 ignores the click. Template 50 acts only on ids
                // "70" and "20", and other templates leave loading before opening the target.
                if (!StringUtils2.isBlank(eventInfo.getLinkId())) {
                    if (eventInfo.getTemplateType() != 0) {
                        if (eventInfo.getTemplateType() == 50) {
                            if (eventInfo.getLinkId().equals("70")) {
                                activity.skipLoading();
                            }
                            if (eventInfo.getLinkId().equals("20")) {
                                Intent intent = new Intent(activity, MainActivity.class);
                                intent.putExtra("position", 2);
                                activity.startActivity(intent);
                                activity.finish();
                                activity.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
                            }
                        } else {
                            activity.skipLoading();
                            LoadingActivity.openLinkTarget(activity, eventInfo.getLinkId(), eventInfo.getTemplateType() + "");
                        }
                    }
                }

            }
        }
    }
}
