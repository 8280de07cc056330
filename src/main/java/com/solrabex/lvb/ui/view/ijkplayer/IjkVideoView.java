package com.solrabex.lvb.ui.view.ijkplayer;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Video view over an IjkMediaPlayer: setVideoPath opens a player on the path and prepares it; the
 * listeners set on the view hear the player's prepared and error events, and a start asked for
 * before the player is prepared takes effect once it is. The play position is the time played
 * since the start (or the last seek).
 */
public class IjkVideoView extends FrameLayout {

    private IjkMediaPlayer mediaPlayer;
    private boolean prepared;
    private boolean startWhenPrepared;

    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private IMediaPlayer.OnErrorListener onErrorListener;

    /** Position reached when playing last stopped or was moved, in ms. */
    private long basePosition;
    /** Clock time the current playing stretch began, or -1 while not playing. */
    private long playingSince = -1;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVideoPath(String path) {
        // Frees any earlier player and clears the prepared flag, the pending start and the clock
        // before the new source is opened.
        release();
        mediaPlayer = new IjkMediaPlayer();
        mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                // Set before the listener runs, so the listener can already call start,
                // getDuration or seekTo.
                prepared = true;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(mp);
                }
                // A start asked for earlier runs only after the view's listener has been told.
                if (startWhenPrepared) {
                    startPlayer();
                }
            }
        });
        mediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                // An error drops a pending start and freezes the clock at the position reached.
                startWhenPrepared = false;
                stopClock();
                return onErrorListener != null && onErrorListener.onError(mp, what, extra);
            }
        });
        mediaPlayer.setDataSource(path);
        mediaPlayer.prepareAsync();
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    /** Told when a clip plays to its end. */
    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void start() {
        if (mediaPlayer != null && prepared) {
            startPlayer();
        }
        // Set even when playback began just now. A start made before setVideoPath is lost, because
        // release clears this flag.
        startWhenPrepared = true;
    }

    private void startPlayer() {
        mediaPlayer.start();
        // The clock starts only if the player reports playing and no stretch is running, so a
        // repeated start does not restart the stretch and lose time.
        if (mediaPlayer.isPlaying() && playingSince < 0) {
            playingSince = SystemClock.elapsedRealtime();
        }
    }

    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        stopClock();
        startWhenPrepared = false;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /** Length of the clip in ms; 0 for a live stream or before the player is prepared. */
    public int getDuration() {
        return mediaPlayer != null && prepared ? (int) mediaPlayer.getDuration() : 0;
    }

    /**
     * The position comes from the clock, not from the player. With basePosition 5000 and 2000 ms
     * played since, it is 7000.
     */
    public int getCurrentPosition() {
        if (mediaPlayer == null || !prepared) {
            return 0;
        }
        long position = basePosition;
        if (playingSince >= 0) {
            position += SystemClock.elapsedRealtime() - playingSince;
        }
        int duration = getDuration();
        // A live stream (duration 0) is never clamped. Completion fires only from this call, once
        // per play-through, because stopClock sets playingSince to -1.
        if (duration > 0 && position >= duration) {
            position = duration;
            if (playingSince >= 0) {
                // The clip has played out.
                stopClock();
                mediaPlayer.pause();
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(mediaPlayer);
                }
            }
        }
        return (int) position;
    }

    /** Moves the position to msec (within the clip's length when it has one). */
    public void seekTo(int msec) {
        if (mediaPlayer == null || !prepared) {
            return;
        }
        int duration = getDuration();
        // With a 60000 ms clip, 90000 becomes 60000 and -5 becomes 0. With no duration, only
        // negatives are clamped.
        basePosition = Math.max(0, duration > 0 ? Math.min(msec, duration) : msec);
        mediaPlayer.seekTo(basePosition);
        if (playingSince >= 0) {
            // Restarts the stretch so time played before the seek is not added to the new base.
            playingSince = SystemClock.elapsedRealtime();
        }
    }

    public IMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void stopPlayback() {
        release();
    }

    private void stopClock() {
        if (playingSince >= 0) {
            // Folds the finished stretch into basePosition, so a pause at 7000 resumes counting
            // from 7000.
            basePosition += SystemClock.elapsedRealtime() - playingSince;
            playingSince = -1;
        }
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        startWhenPrepared = false;
        basePosition = 0;
        playingSince = -1;
    }
}
