/*
 * Plays the "videoUrl" extra through a VideoPlayer on a SurfaceView and wires its controls.
 * Message 0 on playHandler is sent one second after onCreate and handled by VideoPlayHandler.
 * onPause cancels it and records startPending so that onResume sends it again. A touch on the
 * surface calls showControls, which shows both bars and schedules hideControlsTask on
 * controlsHandler. The seek bar moves the media player only when a drag ends. onDestroy drops
 * pending messages before releasing the player and cancelling its progress timer.
 */
package com.eldero.mall.ui.video;

import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.ui.base.BaseActivity;

/**
 * Plays a goods video (extras "videoUrl", "title"), starting one second after the screen opens.
 * The top and bottom controls show on a touch or when playing starts and hide again after 6 s;
 * the screen closes when the video ends.
 */
public class VideoPlayActivity extends BaseActivity {

    /**
     * Delay in milliseconds between the last showControls call and the controls being hidden.
     */
    private static final int CONTROLS_HIDE_DELAY = 6000;

    /**
     * Package-visible so the listener and handlers created here can reach it.
     */
    VideoPlayer player;
    String videoUrl;
    View loadingView;
    Handler controlsHandler;
    /**
     * Posted on controlsHandler by showControls and removed again there and in onPause, so at most
     * one is pending.
     */
    private Runnable hideControlsTask;
    private Handler playHandler;
    /** A start still waiting when the screen paused; it is sent again on resume. */
    private boolean startPending;
    private View topBar;
    private View bottomBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithActionBar(R.layout.video_play_activity, false);
        actionBar.setVisibility(View.GONE);
        videoUrl = getIntent().getStringExtra("videoUrl");
        ((TextView) findViewById(R.id.video_play_title)).setText(getIntent().getStringExtra("title"));
        loadingView = findViewById(R.id.video_loading);
        topBar = findViewById(R.id.video_play_top);
        bottomBar = findViewById(R.id.video_play_bottom);
        // The handler and task are created before the player, which is built with a listener on
        // this screen.
        controlsHandler = new ControlsVisibilityHandler(this);
        hideControlsTask = new ProgressUpdateRunnable(this);
        SeekBar seekBar = (SeekBar) findViewById(R.id.video_seekbar);
        player = new VideoPlayer(this, (SurfaceView) findViewById(R.id.video_play_surfaceview), seekBar,
                new VideoPlayControlListener(this));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (player.mediaPlayer != null) {
                    // The seek bar's scale is mapped to the media's length; for example progress
                    // 25 of max 100 with a 200000 ms duration seeks to 50000 ms.
                    player.mediaPlayer.seekTo(seekBar.getProgress() * player.mediaPlayer.getDuration() / seekBar.getMax());
                }
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final ImageView controlBtn = (ImageView) findViewById(R.id.video_control_btn);
        controlBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles on the player's current state and sets the icon to the action the next
                // tap will take.
                if (player.isPlaying()) {
                    player.pause();
                    controlBtn.setImageResource(R.drawable.short_video_start_ic);
                } else {
                    player.start();
                    controlBtn.setImageResource(R.drawable.short_video_pause_icon);
                }
            }
        });
        findViewById(R.id.video_play_surfaceview).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN shows the controls, so a single gesture does not reschedule the
                // hide over and over.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    showControls();
                }
                // Returning false leaves the touch unconsumed.
                return false;
            }
        });
        playHandler = new VideoPlayHandler(this);
        playHandler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (startPending) {
            startPending = false;
            // A resumed start waits the full second again, not the time that was left.
            playHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        controlsHandler.removeCallbacks(hideControlsTask);
        // The pending state has to be read before removeMessages, since hasMessages is false
        // afterwards.
        startPending = playHandler.hasMessages(0);
        playHandler.removeMessages(0);
        if (player.isPlaying()) {
            player.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every message and callback, so nothing left over runs on a released
        // player.
        playHandler.removeCallbacksAndMessages(null);
        player.release();
        // The timer may never have been created, hence the null check before cancel.
        if (player.progressTimer != null) {
            player.progressTimer.cancel();
        }
        super.onDestroy();
    }

    /** Shows the controls and hides them again after 6 s (a newer show restarts the wait). */
    void showControls() {
        topBar.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.VISIBLE);
        // Removing before posting restarts the wait; for example shows at 0 s and at 4 s hide the
        // bars at 10 s, not 6 s.
        controlsHandler.removeCallbacks(hideControlsTask);
        controlsHandler.postDelayed(hideControlsTask, CONTROLS_HIDE_DELAY);
    }

    void hideControls() {
        // INVISIBLE keeps the bars' space in the layout, so the video area does not shift when
        // they hide.
        topBar.setVisibility(View.INVISIBLE);
        bottomBar.setVisibility(View.INVISIBLE);
    }
}
