/*
 * Shares a title, description, link and optional thumbnail to one of the listed platforms.
 * onCreate reads the extras, registers the WeChat helper and starts an image request for the
 * thumbnail when a URL is given. It then fills the platform grid from R.array.share_platforms.
 * Item clicks and cancel go to listener objects built with the activity, and the bound views are
 * released in onDestroy.
 */
package com.eldero.mall.ui.share;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.toolbox.ImageRequest;
import com.eldero.mall.R;
import com.eldero.mall.third.share.WeChatShareHelper;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.wechat.WechatShareHelper;
import com.eldero.mall.weibo.WeiboShareHelper;

import java.util.Arrays;

/**
 * 分享：把标题、描述、链接和图片（extras "title"、"desc"、"url"、"img_url"）分享到微信好友、朋友圈、
 * QQ 好友、QQ 空间或新浪微博。
 */
public class ShareActivity extends BaseActivity {

    GridView shareList;
    TextView cancelBtn;
    Unbinder unbinder;

    String title, content, url, thumbUrl;
    Bitmap bitmap;
    WechatShareHelper weChatApi;
    WeChatShareHelper weChatShareHelper;
    WeiboShareHelper weiboShareHelper;
    /**
     * Five platform icons. The drawable names run WeChat, Moments, QQ, Qzone, Weibo, matching the
     * order of the class comment.
     */
    final int[] platformIcons = {R.drawable.share_wechat, R.drawable.share_moments, R.drawable.share_qq,
            R.drawable.share_qzone, R.drawable.share_weibo};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithActionBar(R.layout.share_activity, false);
        actionBar.setVisibility(View.GONE);
        unbinder = ButterKnife.bind(this);

        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("desc");
        url = getIntent().getStringExtra("url");
        thumbUrl = getIntent().getStringExtra("img_url");

        weChatApi = new WechatShareHelper();
        // Registration happens in onCreate, before any item can be clicked.
        weChatApi.register(this);
        // With no image URL no request is sent, and bitmap stays null unless set elsewhere.
        if (!StringUtils2.isEmpty(thumbUrl)) {
            // Volley's ImageRequest decodes the image to at most 120 by 120 pixels in RGB_565,
            // which has no alpha channel.
            cacheManager.addRequest(new ImageRequest(thumbUrl, new ShareBitmapListener(this), 120, 120,
                    Bitmap.Config.RGB_565, new ShareErrorListener(this)));
        }

        shareList.setAdapter(new SharePlatformAdapter(this, this,
                Arrays.asList(getResources().getStringArray(R.array.share_platforms)), R.layout.share_platform_item));
        shareList.setOnItemClickListener(new ShareItemClickListener(this));
        cancelBtn.setOnClickListener(new ShareCancelListener(this));
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where onCreate ended before ButterKnife bound the views.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
