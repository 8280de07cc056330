/*
 * Handles a successful response to the design-page data request for a DesignActivity. It hides the
 * loading indicator and parses the JSON into DesignData. On return code 0 it fills in the title,
 * counts a page view and loads the event page into the WebView. Any other code swaps the WebView
 * for an error view, and that view's back button reports to the activity.
 */
package com.eldero.mall.ui.design;

import android.view.View;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.bean.design.DesignData;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.util.StringUtils2;
import com.renrovel.apptrack.AppTrack;

import java.util.HashMap;
import java.util.Map;

class DesignDataListener implements RequestManager.StringCallback {
    final DesignActivity activity;

    DesignDataListener(DesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String resp) {
        activity.hideLoading();
        DesignData data = JsonParser.parse(resp, DesignData.class);
        // A null parse result leaves the screen as it is, apart from the hidden loader.
        if (data != null) {
            if (data.getRtnCode() == 0) {
                if (!StringUtils2.isEmpty(data.getEventTitle())) {
                    activity.titleView.setText(data.getEventTitle());
                    activity.eventTitle = data.getEventTitle();
                    // A view is counted only when a non-empty title arrived; designId is appended
                    // as an extra parameter.
                    AppTrack.countView("DesignActivity", activity.eventTitle, "&designId=" + activity.designId);
                    activity.titleRightView.setVisibility(View.VISIBLE);
                }
                if (!StringUtils2.isEmpty(data.getEventUrl())) {
                    // The no-cache headers ask the WebView to fetch the event page fresh rather
                    // than reuse a cached copy.
                    Map<String, String> header = new HashMap<String, String>(2);
                    header.put("Pragma", "no-cache");
                    header.put("Cache-Control", "no-cache");
                    activity.webView.loadUrl(data.getEventUrl(), header);
                }
            } else {
                activity.webView.setVisibility(View.GONE);
                activity.errorView.setVisibility(View.VISIBLE);
                ((TextView) activity.errorView.findViewById(R.id.error_content)).setText("暂无相关专题活动");
                // The activity itself is the click listener, so its onClick must handle back_btn.
                activity.errorView.findViewById(R.id.back_btn).setOnClickListener(activity);
            }
        }
    }
}
