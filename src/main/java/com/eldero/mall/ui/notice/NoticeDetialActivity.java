/*
 * Shows one notice: the title comes from the intent's title extra, the body is requested from
 * /system/noticeDetail with the nt_id extra sent as ntId, and showNoticeContent renders the
 * reply's HTML into the content view.
 */
package com.eldero.mall.ui.notice;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.ui.base.BaseActivity;

import java.util.HashMap;

/**
 * 公告详情。Extras (CommonUtils.startActivityByType, type 60): "nt_id", "title".
 */
public class NoticeDetialActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_detail_layout);
        actionBar.addTitle(getIntent().getStringExtra("title"));
        findViewById(R.id.notice_detail_back_btn).setOnClickListener(new NoticeDetailFinishListener(this));

        params = new HashMap<>();
        params.put("ntId", getIntent().getStringExtra("nt_id"));
        cacheManager.request("/system/noticeDetail", params, true, new NoticeDetailLoadingListener(this),
                new NoticeDetailResponseListener(this), new NoticeDetailErrorListener(this));
    }

    void showNoticeContent(String html) {
        ((TextView) findViewById(R.id.notice_detail_content)).setText(Html.fromHtml(html));
    }
}
