package com.eldero.mall.widget.videoplayer.listener;

/**
 * What the video player reports of its playback, on the main thread: a screen or the full-screen
 * overlay mirrors it in its controls.
 */
public interface PlaybackListener {
    /**
     * CustomVideoPlayer calls onPrepared then onPlaying together when playback starts, and
     * onStopped then onCompletion at the end.
     */
    void onPrepared();

    void onCompletion();

    void onRelease();

    void onPlaying();

    void onPaused();

    void onResumed();

    void onStopped();

    /** Every second while playing: progress and bufferProgress in percent, position and duration in ms. */
    void onPlayProgress(int progress, int bufferProgress, long position, long duration);

    void onError(int what, int extra);

    void onBuffering();
}
