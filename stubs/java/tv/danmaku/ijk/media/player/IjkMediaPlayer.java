// Stand-in for ijkplayer's player (tv.danmaku.ijk.media.player.IjkMediaPlayer), which no registry serves.
// A player is a device: this one takes the data source (a URL), and prepareAsync() reports "prepared" to
// the listener on the main thread, as the real player's event handler does; start() then plays. It
// opens no connection, decodes nothing and renders nothing. A data source that is not a URL (no scheme)
// is reported to the error listener instead, with MEDIA_ERROR_UNKNOWN. The play position is the time
// played since the start (or the last seek). The media's length is unknown (0, as for a live stream)
// unless a test sets mediaLength; with a known length, playing stops at its end and reports completion.
package tv.danmaku.ijk.media.player;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class IjkMediaPlayer implements IMediaPlayer {

    /** Test hook: the length in ms of the media players play from now on; 0 = unknown. */
    public static long mediaLength;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long duration = mediaLength;
    private String dataSource;
    private boolean prepared;
    private boolean playing;
    private boolean released;
    private OnPreparedListener onPreparedListener;
    private OnErrorListener onErrorListener;
    private OnCompletionListener onCompletionListener;
    private long basePosition;
    private long playingSince;

    /**
     * Declares no exceptions, unlike ijkplayer, whose setDataSource throws IOException among
     * others; here a bad source fails only at prepareAsync.
     */
    public void setDataSource(String path) {
        dataSource = path;
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            pause();
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(IjkMediaPlayer.this);
            }
        }
    };

    /** With a known length, plans the completion for when play time reaches it. */
    private void planCompletion() {
        handler.removeCallbacks(completion);
        if (playing && duration > 0) {
            handler.postDelayed(completion, Math.max(0, duration - getCurrentPosition()));
        }
    }

    public void prepareAsync() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (released) {
                    return;
                }
                if (dataSource == null || Uri.parse(dataSource).getScheme() == null) {
                    if (onErrorListener != null) {
                        onErrorListener.onError(IjkMediaPlayer.this, MEDIA_ERROR_UNKNOWN, 0);
                    }
                    return;
                }
                prepared = true;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(IjkMediaPlayer.this);
                }
            }
        });
    }

    public void start() {
        if (prepared && !released && !playing) {
            playing = true;
            playingSince = SystemClock.elapsedRealtime();
            planCompletion();
        }
    }

    public void pause() {
        basePosition = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(completion);
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    /** Unknown (a live stream has no length): 0, as the real player gives. */
    @Override
    public long getDuration() {
        return duration;
    }

    public long getCurrentPosition() {
        long position = basePosition + (playing ? SystemClock.elapsedRealtime() - playingSince : 0);
        return duration > 0 ? Math.min(position, duration) : position;
    }

    /**
     * Moves the position at once and reports nothing; ijkplayer seeks asynchronously and tells an
     * OnSeekCompleteListener when done.
     */
    public void seekTo(long msec) {
        basePosition = Math.max(0, msec);
        playingSince = SystemClock.elapsedRealtime();
        planCompletion();
    }

    public void release() {
        released = true;
        playing = false;
        handler.removeCallbacks(completion);
        prepared = false;
    }
}
