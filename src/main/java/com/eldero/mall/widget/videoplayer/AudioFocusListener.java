/*
 * Pauses the shared media player on a transient audio focus loss, and only if it is playing at
 * that moment. Every other focus change, including a permanent loss or a regain, is ignored.
 */
package com.eldero.mall.widget.videoplayer;

import android.media.AudioManager;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    final CustomVideoPlayer player;

    AudioFocusListener(CustomVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if (PlayerManager.getInstance().getMediaPlayer().isPlaying()) {
                    PlayerManager.getInstance().getMediaPlayer().pause();
                }
                break;
            default:
                break;
        }
    }
}
