/*
 * Lists goods videos and opens VideoPlayActivity for the one tapped, passing title, video URL and
 * cover. The list comes from the "video_list" cache entry when one is present, otherwise from
 * /goods/videoList.do sent with the customer id. On a mobile network a ConfirmDialog asks first,
 * and its listener carries the same three values. The videos list backs the adapter, so
 * showVideoList refills it in place and notifies.
 */
package com.eldero.mall.ui.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.eldero.mall.R;
import com.eldero.mall.adapter.BaseListAdapter;
import com.eldero.mall.adapter.ViewHolder;
import com.eldero.mall.bean.video.VideoGoods;
import com.eldero.mall.bean.video.VideoGoodsList;
import com.eldero.mall.cache.CacheStore;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.DisplayUtils;
import com.eldero.mall.widget.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The goods videos (kept 10 minutes in the cache as "video_list"); a video plays in
 * VideoPlayActivity, after a confirmation when not on WiFi.
 */
public class VideoListActivity extends BaseActivity {

    /**
     * The inherited httpClient, read here as a CacheStore for the "video_list" lookup.
     */
    CacheStore cache;
    /**
     * The adapter's backing list; it stays the same instance and only its contents are replaced.
     */
    private final List<VideoGoods> videos = new ArrayList<>();
    private final VideoAdapter adapter = new VideoAdapter();
    /**
     * Created on the first tap made on a mobile network and reused for later ones.
     */
    private ConfirmDialog confirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_list_activity);
        actionBar.addTitle(getString(R.string.video_list_title));
        cache = httpClient;
        ListView listView = (ListView) findViewById(R.id.video_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes videos directly, since the list view shows exactly the
                // adapter's rows.
                VideoGoods video = videos.get(position);
                if (DisplayUtils.isMobileNetwork(context)) {
                    if (confirmDialog == null) {
                        confirmDialog = new ConfirmDialog(context);
                    }
                    // The listener carries the tapped video's title, URL and cover so the confirm
                    // button can start that video.
                    confirmDialog.showConfirmDialog(new VideoListItemClickListener(VideoListActivity.this,
                                    video.goodsNm, video.videoUrl, video.imgUrl), getString(R.string.notify),
                            getString(R.string.video_play_confirm), getString(R.string.video_play_go_on),
                            getString(R.string.video_play_save_data));
                } else {
                    playVideo(video.goodsNm, video.videoUrl, video.imgUrl);
                }
            }
        });
        // A cache hit skips the request and its loading view entirely.
        String cached = cache.get("video_list");
        if (cached != null) {
            showVideoList(JsonParser.parse(cached, VideoGoodsList.class));
        } else {
            params = new HashMap<>();
            // The customer id is sent as SessionManager returns it, even when no one is logged in.
            params.put("custId", SessionManager.getInstance().getCustId(context));
            cacheManager.postRequestShowError("/goods/videoList.do", params, true, new VideoListRefreshListener(this),
                    new VideoListDataListener(this), new VideoListErrorListener(this));
        }
    }

    void hideLoading() {
        dismissLoading();
    }

    void showVideoList(VideoGoodsList list) {
        // Clearing first makes the new list replace the old rather than add to it.
        videos.clear();
        videos.addAll(list.getGoodsList());
        adapter.notifyDataSetChanged();
    }

    void showEmptyTip(String tip) {
        showNoData(tip);
    }

    void showErrorMessage(String message) {
        showToast(message);
    }

    void playVideo(String title, String videoUrl, String coverUrl) {
        Intent intent = new Intent(this, VideoPlayActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("videoUrl", videoUrl);
        intent.putExtra("coverUrl", coverUrl);
        startActivity(intent);
    }

    private class VideoAdapter extends BaseListAdapter<VideoGoods> {
        VideoAdapter() {
            // Hands the shared videos list to the base adapter, which convert then reads row by
            // row.
            super(VideoListActivity.this, videos, R.layout.video_list_item);
        }

        @Override
        public void convert(ViewHolder holder, VideoGoods video, int position) {
            holder.setText(R.id.video_title, video.goodsNm);
            holder.setText(R.id.video_price, CommonUtils.formatCurrency(video.haoPrc));
            // Loads the cover through appConfig, with VideoListImageLoadingListener receiving the
            // load events.
            appConfig.displayImage(video.imgUrl, (ImageView) holder.getView(R.id.video_img),
                    new VideoListImageLoadingListener(VideoListActivity.this));
        }
    }
}
