/*
 * Handles a successful video list response by hiding loading, parsing the JSON and then showing
 * the list, an empty-state tip or the server's message, chosen by return code and list size.
 */
package com.eldero.mall.ui.video;

import com.eldero.mall.bean.video.VideoGoodsList;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;

class VideoListDataListener implements RequestManager.StringCallback { 
    final VideoListActivity activity;
    
    VideoListDataListener(VideoListActivity activity) {
        this.activity = activity;
    }
    
    public void onSuccess(String response) {
        this.activity.hideLoading();
        
        VideoGoodsList goodsList = JsonParser.parse(response, VideoGoodsList.class);
        // A response that fails to parse leaves the screen with loading hidden and nothing else
        // shown.
        if (goodsList != null) {
            if (goodsList.getRtnCode() == 0) {
                if (goodsList.getGoodsList() != null && goodsList.getGoodsList().size() > 0) {
                    // Only a successful, non-empty response is cached, under the key video_list
                    // with the value 10 * 60 = 600 as the last argument.
                    this.activity.cache.put("video_list", response, 10 * 60);
                    this.activity.showVideoList(goodsList);
                } else {
                    this.activity.showEmptyTip("正在拍摄中，暂时没法观看哦");
                }

            } else {
                this.activity.showErrorMessage(goodsList.getRtnMsg());
            }
        }
    }
}
