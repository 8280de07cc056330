// Stand-in for ijkplayer's video view (tv.danmaku.ijk.media.example.widget.media.IjkVideoView, from the
// ijkplayer example that apps copy), which no registry serves: only the members this app calls.
// setVideoPath opens an IjkMediaPlayer on the path and prepares it; when it reports prepared, the
// listener set on the view (the one set at that moment, as in the real view) is told, and a start()
// asked for before then takes effect. The view draws nothing.
package tv.danmaku.ijk.media.example.widget.media;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IjkVideoView extends FrameLayout {

    private IjkMediaPlayer mediaPlayer;
    private boolean prepared;
    private boolean startWhenPrepared;
    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnErrorListener onErrorListener;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Opens and prepares the player at once, unlike ijkplayer's view, which opens only once its
     * render surface exists.
     */
    public void setVideoPath(String path) {
        stopPlayback();
        mediaPlayer = new IjkMediaPlayer();
        mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                prepared = true;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(mp);
                }
                if (startWhenPrepared) {
                    mediaPlayer.start();
                }
            }
        });
        mediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                startWhenPrepared = false;
                // Errors that no listener handles show nothing here, while ijkplayer's view shows
                // an error dialog for them.
                return onErrorListener != null && onErrorListener.onError(mp, what, extra);
            }
        });
        mediaPlayer.setDataSource(path);
        mediaPlayer.prepareAsync();
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void start() {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
        }
        startWhenPrepared = true;
    }

    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        startWhenPrepared = false;
    }

    /** Nothing is played, so there is no position to move to. */
    public void seekTo(int msec) {
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /** The player the view opened (null before setVideoPath): what the device was given, for checks. */
    public IMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        startWhenPrepared = false;
    }
}
