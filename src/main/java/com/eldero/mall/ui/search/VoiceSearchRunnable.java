/*
 * Second delayed step after recognition: schedules the voice handler's dismiss for 1000 ms later
 * and searches for the recognized text.
 */
package com.eldero.mall.ui.search;

class VoiceSearchRunnable implements Runnable {

    final VoiceRecognizerListener listener;

    final String text;

    VoiceSearchRunnable(VoiceRecognizerListener listener, String text) {

        this.listener = listener;
        this.text = text;
    }

    public void run() {
        listener.activity.voiceHandler.dismissDelayed(1000);
        listener.activity.search(text);
    }

}
