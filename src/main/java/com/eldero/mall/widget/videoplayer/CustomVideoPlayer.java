/*
 * Drives playback through the shared PlayerManager instance. play requests transient audio focus
 * and prepares the url with this view as the manager's listener. The manager's callbacks then set
 * currentState and go out to every registered PlaybackListener, plus the full-screen overlay's
 * callback while the overlay shows. Duration, position and release act on the shared player only
 * while this view is still its listener, so a player that another view has taken over is left
 * alone. The overlay lives in its own window added through WindowManager.
 */
package com.eldero.mall.widget.videoplayer;

import android.content.Context;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.eldero.mall.widget.videoplayer.listener.PlaybackListener;
import com.solrabex.lvb.model.GroupLiveInfo;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The video area: plays one url on the shared player (PlayerManager) and tells its playback
 * listeners (the screen's controls, and the full-screen overlay while it shows) what the player
 * reports. States: 0 normal, 1 preparing, 2 playing, 5 paused, 6 completed, 7 error.
 */
public class CustomVideoPlayer extends FrameLayout implements PlayerManager.Listener {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSE = 5;
    public static final int STATE_AUTO_COMPLETE = 6;
    public static final int STATE_ERROR = 7;

    private int currentState = STATE_NORMAL;
    private String url;
    /**
     * Listeners are only ever added; adding the same one twice makes it receive every event twice.
     */
    private final List<PlaybackListener> listeners = new ArrayList<>();
    /**
     * Non-null only while the full-screen overlay shows.
     */
    private PlaybackListener fullScreenCallback;
    /**
     * The one instance is kept so that abandonAudioFocus in release matches the request made in
     * play.
     */
    private final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioFocusListener(this);

    /** The full-screen overlay's window while it shows. */
    WindowManager windowManager;
    WindowManager.LayoutParams layoutParams;
    VideoFullScreenView floatingView;

    public CustomVideoPlayer(Context context) {
        super(context);
    }

    public CustomVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlaybackListener(PlaybackListener listener) {
        listeners.add(listener);
    }

    /** Opens url on the shared player and plays it once prepared. */
    public void play(String url) {
        this.url = url;
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        PlayerManager.getInstance().prepare(url, this);
    }

    /** Pauses while playing, resumes while paused, and otherwise (re)starts the url. */
    public void playOrPause() {
        if (currentState == STATE_PLAYING) {
            PlayerManager.getInstance().pause();
        } else if (currentState == STATE_PAUSE) {
            PlayerManager.getInstance().resume();
        } else if (currentState != STATE_PREPARING && url != null) {
            play(url);
        }
    }

    public void pause() {
        if (currentState == STATE_PLAYING) {
            PlayerManager.getInstance().pause();
        }
    }

    /** Moves to progress percent of the duration. */
    public void seekToProgress(int progress) {
        // Seeking needs a prepared player, so only the playing and paused states act.
        if (currentState == STATE_PLAYING || currentState == STATE_PAUSE) {
            // getDuration returns a long, so the product does not overflow int; e.g. a 120000 ms
            // duration at progress 25 seeks to 30000 ms.
            PlayerManager.getInstance().seekTo((int) (getDuration() * progress / 100));
        }
    }

    public int getCurrentState() {
        return currentState;
    }

    private IjkMediaPlayer ownPlayer() {
        // Null when another view has become the shared manager's listener, so this view never
        // reads that view's playback.
        return PlayerManager.getInstance().getListener() == this ? PlayerManager.getInstance().getMediaPlayer() : null;
    }

    public long getDuration() {
        IjkMediaPlayer player = ownPlayer();
        return player == null ? 0 : player.getDuration();
    }

    public long getCurrentPositionWhenPlaying() {
        IjkMediaPlayer player = ownPlayer();
        // The position is reported as 0 unless the state is playing or paused, even if this view
        // owns the player.
        return player != null && (currentState == STATE_PLAYING || currentState == STATE_PAUSE)
                ? player.getCurrentPosition() : 0;
    }

    /** Shows the full-screen overlay in a window of its own, carrying over the loading, error and thumbnail views' state. */
    public void startFullScreen(GroupLiveInfo goods, String title, String thumb,
                                int errorVisibility, int progressVisibility, int thumbVisibility) {
        // A second call while the overlay shows does nothing.
        if (floatingView != null) {
            return;
        }
        floatingView = new VideoFullScreenView(getContext());
        // The overlay gets this player and the current visibility of the loading, error and
        // thumbnail views, so it opens in the same state.
        floatingView.setUp(this, goods, title, thumb, false, errorVisibility, progressVisibility, thumbVisibility);
        // From here on, targets() includes this callback, so the overlay receives every playback
        // event.
        fullScreenCallback = floatingView.getFullScreenEventCallback();
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION, 0, PixelFormat.TRANSLUCENT);
        windowManager.addView(floatingView, layoutParams);
    }

    public void closeFullScreen() {
        if (floatingView != null) {
            // The window is removed before the overlay is released, and clearing the callback
            // stops further events to it.
            windowManager.removeView(floatingView);
            floatingView.release();
            floatingView = null;
            fullScreenCallback = null;
        }
    }

    /** Gives the shared player up (the screen is leaving). */
    public void release() {
        closeFullScreen();
        // Only the current owner releases the shared player.
        if (PlayerManager.getInstance().getListener() == this) {
            PlayerManager.getInstance().release();
        }
        ((AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(audioFocusListener);
    }

    private List<PlaybackListener> targets() {
        // The loop runs over a copy, so adding a listener during a callback does not disturb it;
        // the overlay's callback is added last.
        List<PlaybackListener> all = new ArrayList<>(listeners);
        if (fullScreenCallback != null) {
            all.add(fullScreenCallback);
        }
        return all;
    }

    @Override
    public void onChange(int state, int extra) {
        // Every state is stored, but only preparing, playing and error are passed on to listeners.
        currentState = state;
        for (PlaybackListener l : targets()) {
            if (state == STATE_PREPARING) {
                l.onBuffering();
            } else if (state == STATE_PLAYING) {
                // Reaching the playing state is reported as both prepared and playing, in that
                // order.
                l.onPrepared();
                l.onPlaying();
            } else if (state == STATE_ERROR) {
                l.onError(extra, 0);
            }
        }
    }

    @Override
    public void onShow(int width, int height) {
    }

    @Override
    public void onUpdate(int position, int duration) {
        // 100L makes the product a long, so large positions do not overflow int; e.g. 45000 of
        // 180000 ms gives 25, and a zero duration gives 0.
        int progress = duration > 0 ? (int) (position * 100L / duration) : 0;
        for (PlaybackListener l : targets()) {
            l.onPlayProgress(progress, 100, position, duration);
        }
    }

    @Override
    public void onPause() {
        currentState = STATE_PAUSE;
        for (PlaybackListener l : targets()) {
            l.onPaused();
        }
    }

    @Override
    public void onResume() {
        currentState = STATE_PLAYING;
        for (PlaybackListener l : targets()) {
            l.onResumed();
        }
    }

    @Override
    public void onStop() {
        // Stopping counts as completion: the state becomes auto complete, and listeners get
        // onStopped, then onCompletion.
        currentState = STATE_AUTO_COMPLETE;
        for (PlaybackListener l : targets()) {
            l.onStopped();
            l.onCompletion();
        }
    }

    @Override
    public void onRelease() {
        // Back to normal, so the next playOrPause plays the stored url again.
        currentState = STATE_NORMAL;
        for (PlaybackListener l : targets()) {
            l.onRelease();
        }
    }

    @Override
    public void onMute() {
    }

    @Override
    public void onPositionSet(int position) {
    }
}
