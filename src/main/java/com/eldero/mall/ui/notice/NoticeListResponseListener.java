/*
 * Handles one page of the notice list response. It appends notices to the shared list, refreshes
 * the adapter and advances the page counter. On the first page it also works out the total page
 * count, and when no notices arrive it shows an empty state or an end-of-list toast. The same page
 * counters are read by the pull, loading and error listeners.
 */
package com.eldero.mall.ui.notice;

import android.view.View;

import com.eldero.mall.bean.home.HeadLineList;
import com.eldero.mall.bean.home.Notice;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;

import java.util.ArrayList;

class NoticeListResponseListener implements RequestManager.StringCallback {

    final NoticeListActivity activity;
    /**
     * The notice type picks the empty-state wording when the first page comes back empty.
     */
    final String noticeType;

    NoticeListResponseListener(NoticeListActivity activity, String noticeType){
        this.activity = activity;
        this.noticeType = noticeType;
    }
    @Override
    public void onSuccess(String response) {
        // Progress UI is cleared first so it ends even when parsing fails.
        if (activity.currentPage == 1) {
            activity.dismissLoading();
        } else {
            activity.pullListView.onRefreshComplete();
        }
        try {
            HeadLineList headLineList = JsonParser.fromJson(response.trim(),
                    HeadLineList.class);
            if (headLineList != null) {
                if (headLineList.getRtnCode() == 0) {
                    ArrayList<Notice> notices = (ArrayList<Notice>) headLineList.getNoticeList();
                    if (notices != null && notices.size() > 0) {
                        // Notices are appended, so each page grows the one list the adapter shows.
                        activity.notices.addAll(notices);
                        activity.adapter.setData(activity.notices);
                        activity.adapter.notifyDataSetChanged();
                        if (activity.currentPage == 1) {
                            int totalQty = headLineList.getTotalQty();
                            // The page count is the ceiling of totalQty / pageSize: for 25 notices
                            // at 10 per page, 25 % 10 is 5, so 25 / 10 + 1 gives 3 pages, while 20
                            // notices give exactly 2.
                            activity.totalPages = totalQty % activity.pageSize == 0 ? totalQty
                                    / activity.pageSize
                                    : totalQty / activity.pageSize + 1;
                        }
                        // The counter now names the next page to fetch.
                        activity.currentPage++;

                        // After the last page of a list longer than one page, for example when
                        // currentPage becomes 4 with 3 pages, the footer is added once and
                        // footerAdded records it.
                        if (activity.currentPage > activity.totalPages && activity.totalPages != 1) {
                            activity.listView
                                    .addFooterView(activity.footerView);
                            activity.footerAdded = true;
                        }
                        if (activity.totalPages == 1) {
                            notices.size();
                        }

                    } else if (activity.currentPage == 1) {
                        activity.emptyView.setVisibility(View.VISIBLE);

                        activity.pullListView.setVisibility(View.GONE);

                        // Type "20" gets its own no-data text, and every other type shares the
                        // general one.
                        if (noticeType.equals("20")) {
                            activity.showNoData("暂无促销信息");
                        }else{
                            activity.showNoData("暂无公告信息");
                        }

                    } else {
                        // An empty page after the first page means the list has run out.
                        activity.showToast("别滑了,没有更多啦");
                    }

                } else {
                    activity.showToast(headLineList.getRtnMsg());
                }
            }
        } catch (Exception e) {

        }
    }
}
