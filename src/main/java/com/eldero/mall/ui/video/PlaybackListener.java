/*
 * Callbacks a player uses to report the preparing, prepared and completed stages of playback.
 */
package com.eldero.mall.ui.video;

public interface PlaybackListener {
    public void onPreparing();
    public void onPrepared();
    public void onCompletion();
}
