/*
 * Plays the "url" extra in an IjkVideoView under a title bar that shows the "title" extra.
 * Playback starts in onCreate, pauses with the screen in onPause, starts again in onResume and
 * stops in onDestroy, before the views are unbound.
 */
package com.eldero.mall.ui.video;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eldero.mall.R;
import com.eldero.mall.ui.base.BaseActivity;
import com.solrabex.lvb.ui.view.ijkplayer.IjkVideoView;

/**
 * Plays a video link met on a web or design page (extras "url", and "title" the page's title).
 */
public class VideoActivtiy extends BaseActivity {

    IjkVideoView videoView;
    FrameLayout topLayout;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithActionBar(R.layout.video_activity, false);
        actionBar.setVisibility(View.GONE);
        // Must run before topLayout and videoView are used on the next lines.
        unbinder = ButterKnife.bind(this);
        ((TextView) topLayout.findViewById(R.id.video_title)).setText(getIntent().getStringExtra("title"));
        videoView.setVideoPath(getIntent().getStringExtra("url"));
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate directly, so start is called a second time on first open.
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        // Playback stops while videoView is still bound, then the binding is dropped.
        videoView.stopPlayback();
        unbinder.unbind();
        super.onDestroy();
    }

    void onBackBtnClick() {
        finish();
    }
}
