/*
 * Turns the notice detail server response into screen output, showing the HTML content on success
 * or the server's message as a toast otherwise.
 */
package com.eldero.mall.ui.notice;

import com.eldero.mall.bean.notice.NoticeDetial;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.util.StringUtils2;

class NoticeDetailResponseListener implements RequestManager.StringCallback {

    final NoticeDetialActivity activity;

    NoticeDetailResponseListener(NoticeDetialActivity activity){
        this.activity = activity;
    }
    @Override
    public void onSuccess(String response) {
        // The loading indicator is dismissed before parsing, so it is cleared even when parsing
        // throws.
        activity.dismissLoading();
        try{
            NoticeDetial noticeDetial = JsonParser.fromJson(response, NoticeDetial.class);
            if (noticeDetial != null) {
                // A return code of 0 means success, and any other code shows the server message.
                if (noticeDetial.getRtnCode() == 0) {
                    String contentHtml = noticeDetial.getNtContent();
                    // Empty content leaves the screen unchanged instead of loading blank HTML.
                    if(!StringUtils2.isEmpty(contentHtml)){
                        activity.showNoticeContent(contentHtml);
                    }
                }else{
                    activity.showToast(noticeDetial.getRtnMsg());
                }
            }
        }catch(Exception e){

        }
    }
}
