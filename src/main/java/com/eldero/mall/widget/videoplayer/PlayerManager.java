package com.eldero.mall.widget.videoplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The one media player the video views share, and the view now using it (the listener). What the
 * player reports reaches the listener on the main thread; a view that takes the player over makes the
 * previous one hear onRelease.
 */
public class PlayerManager {

    /** Player events, as the video view takes them. */
    public interface Listener {
        /** The player moved to state (a CustomVideoPlayer state); extra is the error code for an error. */
        void onChange(int state, int extra);

        void onShow(int width, int height);

        /** Every second while playing: position and duration in ms. */
        void onUpdate(int position, int duration);

        void onPause();

        void onResume();

        void onStop();

        void onRelease();

        void onMute();

        void onPositionSet(int position);
    }

    private static PlayerManager instance;

    Listener listener;
    private IjkMediaPlayer mediaPlayer;
    private final PlayerEventHandler handler = new PlayerEventHandler(this);

    /**
     * Lazily created once; synchronized so two threads cannot create two managers.
     */
    public static synchronized PlayerManager getInstance() {
        if (instance == null) {
            instance = new PlayerManager();
        }
        return instance;
    }

    public Listener getListener() {
        return listener;
    }

    public IjkMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /** Opens url for listener: it hears preparing, then playing once the player is prepared (or an error). */
    public void prepare(String url, Listener listener) {
        // Releasing first makes the previous listener hear onRelease before this listener replaces
        // it.
        release();
        this.listener = listener;
        // The callbacks close over this player rather than the mediaPlayer field.
        final IjkMediaPlayer player = new IjkMediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                player.start();
                // Posted so the listener hears it on the main thread.
                handler.post(new ChangeRunnable(PlayerManager.this, CustomVideoPlayer.STATE_PLAYING, 0));
                // Starts the once-a-second progress ticks.
                handler.sendEmptyMessage(PlayerEventHandler.PROGRESS);
            }
        });
        player.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                handler.post(new ChangeRunnable(PlayerManager.this, CustomVideoPlayer.STATE_ERROR, what));
                return true;
            }
        });
        player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                // Ticks stop before completion is reported, so no progress update follows it.
                handler.removeMessages(PlayerEventHandler.PROGRESS);
                handler.post(new StopRunnable(PlayerManager.this));
            }
        });
        player.setDataSource(url);
        player.prepareAsync();
        handler.post(new ChangeRunnable(this, CustomVideoPlayer.STATE_PREPARING, 0));
    }

    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            // No progress ticks while paused.
            handler.removeMessages(PlayerEventHandler.PROGRESS);
            handler.post(new PauseRunnable(this));
        }
    }

    public void resume() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            handler.sendEmptyMessage(PlayerEventHandler.RESUMED);
            handler.sendEmptyMessage(PlayerEventHandler.PROGRESS);
        }
    }

    public void seekTo(int position) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(position);
            handler.post(new SetPositionRunnable(this, position));
        }
    }

    /** Drops the player; its view hears onRelease at once. */
    public void release() {
        // Clears queued events and ticks, so nothing meant for the old listener reaches the next
        // one.
        handler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            // Run at once, not posted, because the queue was just cleared and the listener is
            // nulled next.
            new ReleaseRunnable(this).run();
        }
        // The listener is cleared even when there was no player.
        listener = null;
    }

    /** Brings the player's events to the main thread; PROGRESS repeats every second while playing. */
    static class PlayerEventHandler extends Handler {
        static final int PROGRESS = 1;
        static final int RESUMED = 2;

        final PlayerManager playerManager;

        PlayerEventHandler(PlayerManager playerManager) {
            // The main looper makes handleMessage run on the UI thread, whichever thread posts.
            super(Looper.getMainLooper());
            this.playerManager = playerManager;
        }

        @Override
        public void handleMessage(Message msg) {
            IjkMediaPlayer player = playerManager.mediaPlayer;
            if (msg.what == RESUMED) {
                new ManagerResumeRunnable(this).run();
            } else if (msg.what == PROGRESS && player != null && player.isPlaying()) {
                new UpdateRunnable(playerManager, (int) player.getCurrentPosition(), (int) player.getDuration()).run();
                // Removing first keeps at most one tick pending, so resume's extra PROGRESS does
                // not double the rate.
                removeMessages(PROGRESS);
                sendEmptyMessageDelayed(PROGRESS, 1000);
            }
        }
    }
}
