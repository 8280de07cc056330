/*
 * Handles a successful response to the event data request for an EventActivity. After hiding the
 * loader it parses EventData. On return code 0 it sets the title and page-view count, the
 * background colour, the banner image and the goods list adapter. An empty goods list shows the
 * empty view with a tip and hides the content and bottom bar instead. A non-zero code toasts the
 * server message.
 */
package com.eldero.mall.ui.event;

import android.graphics.Color;
import android.view.View;

import com.eldero.mall.bean.event.EventData;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.ImageOptions;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.util.StringUtils2;
import com.renrovel.apptrack.AppTrack;

class EventDataListener implements RequestManager.StringCallback {
    final EventActivity activity;

    EventDataListener(EventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String resp) {
        activity.hideLoading();
        EventData data = JsonParser.parse(resp, EventData.class);
        // A null parse result leaves the screen untouched beyond hiding the loader.
        if (data != null) {
            if (data.getRtnCode() == 0) {
                if (!StringUtils2.isEmpty(data.getEventTitle())) {
                    activity.titleView.setText(data.getEventTitle());
                    activity.eventTitle = data.getEventTitle();
                    AppTrack.countView("EventActivity", activity.eventTitle, "&eventId=" + activity.eventId);
                }
                // Only values starting with # are tried. Color.parseColor throws on malformed
                // strings such as "#12", and the empty catch ignores that, so the default
                // background stays.
                if (!StringUtils2.isEmpty(data.getBackgroudColor()) && data.getBackgroudColor().startsWith("#"))
                    try {
                        activity.contentView.setBackgroundColor(Color.parseColor(data.getBackgroudColor()));
                    } catch (Exception e) {
                    }
                if (!StringUtils2.isEmpty(data.getImgUrl())) {
                    // The URL is also kept on the activity; bannerLoadingListener receives the
                    // asynchronous load callbacks.
                    activity.imgUrl = data.getImgUrl();
                    activity.imageLoader.displayImage(data.getImgUrl(), activity.bannerImage, ImageOptions.defaultOptions, activity.bannerLoadingListener);
                }
                if (data.getTitleList() != null && data.getTitleList().size() > 0) {
                    // EventGoodsAdapter is an inner class, so it is created through the activity
                    // instance and can reach the activity's fields.
                    EventActivity.EventGoodsAdapter adapter = activity.new EventGoodsAdapter();
                    adapter.setData(data.getTitleList());
                    activity.goodsListView.setAdapter(adapter);
                } else {
                    // A null or empty list shows the empty state and tip instead of an empty list
                    // view.
                    activity.emptyView.setVisibility(View.VISIBLE);
                    activity.contentView.setVisibility(View.GONE);
                    activity.showTip("活动商品不存在或已失效。");
                    activity.bottomView.setVisibility(View.GONE);
                }
            } else
                activity.showToast(data.getRtnMsg());
        }
    }
}
