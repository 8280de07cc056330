package com.eldero.mall.widget.videoplayer.listener;

/**
 * What the player shows while a gesture is under way: the volume or brightness being set, and the
 * point a drag would seek to.
 */
public interface StateListener {
    /**
     * Each show or preview call is undone by its hide counterpart below.
     */
    void showVolume(int volume);

    void hideVolume();

    void showBright(int brightness);

    void hideBright();

    void onSeekPreview(long lastTime, long seekTime, long duration);

    void hideSeekPreview();
}
