/*
 * First delayed step after recognition: shows the recognized text under its prompt in the voice
 * message area; VoiceSearchRunnable runs the search afterwards.
 */
package com.eldero.mall.ui.search;

import android.view.View;

import com.eldero.mall.R;

class VoiceResultRunnable implements Runnable {

    final VoiceRecognizerListener listener;

    final String text;

    VoiceResultRunnable(VoiceRecognizerListener listener, String text) {
        this.listener = listener;
        this.text = text;
    }

    public void run() {
        listener.activity.voice_msg.setText(R.string.is_the_search_for_you);
        listener.activity.voice_result.setText(text);
        listener.activity.voice_result.setVisibility(View.VISIBLE);
        listener.activity.showVoiceMessage();
    }

}
