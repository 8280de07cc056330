// Stand-in for ijkplayer's player (tv.danmaku.ijk.media.player.IjkMediaPlayer), which no registry serves.
// A player is a device: this one takes the data source (a URL), and prepareAsync() reports "prepared" to
// the listener on the main thread, as the real player's event handler does; start() then plays. It
// opens no connection, decodes nothing and renders nothing. A data source that is not a URL (no scheme)
// is reported to the error listener instead, with MEDIA_ERROR_UNKNOWN. The play position is the time
// played since the start (or the last seek).
package tv.danmaku.ijk.media.player;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class IjkMediaPlayer implements IMediaPlayer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String dataSource;
    private boolean prepared;
    private boolean playing;
    private boolean released;
    private OnPreparedListener onPreparedListener;
    private OnErrorListener onErrorListener;
    private long basePosition;
    private long playingSince;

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
        }
    }

    public void pause() {
        basePosition = getCurrentPosition();
        playing = false;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    /** A live stream has no length: 0, as the real player gives. */
    @Override
    public long getDuration() {
        return 0;
    }

    public long getCurrentPosition() {
        return basePosition + (playing ? SystemClock.elapsedRealtime() - playingSince : 0);
    }

    public void seekTo(long msec) {
        basePosition = Math.max(0, msec);
        playingSince = SystemClock.elapsedRealtime();
    }

    public void release() {
        released = true;
        playing = false;
        prepared = false;
    }
}
