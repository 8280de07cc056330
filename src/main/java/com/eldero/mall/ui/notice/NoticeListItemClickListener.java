/*
 * Opens the tapped notice from the notice list, passing its URL, content type, title and this
 * screen's name to the activity's open routine.
 */
package com.eldero.mall.ui.notice;

import android.view.View;
import android.widget.AdapterView;

import com.eldero.mall.bean.home.Notice;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class NoticeListItemClickListener implements AdapterView.OnItemClickListener {

    final NoticeListActivity activity;

    NoticeListItemClickListener(NoticeListActivity activity){
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The trace engine's enter and exit calls wrap all the work, so the tap is recorded even
        // when nothing opens.
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        if(activity.notices != null){
            // The null and range checks keep a tap outside the list, such as a footer, from calling get.
            if(position >= 0 && position < activity.notices.size()){
                Notice notice = activity.notices.get(position);
                if(notice != null){
                    // The content type is turned into a string by joining it to an empty string,
                    // and the fixed screen name tells the opener which screen the notice came
                    // from.
                    activity.openNotice(notice.getContentUrl(),
                            ""+notice.getContentType(),
                            "NoticeListActivity",
                            notice.getNtTitle());
                }
            }
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
