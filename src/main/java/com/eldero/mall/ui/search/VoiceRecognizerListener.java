/*
 * Drives voice search from the speech recognizer's callbacks. Volume changes update the level
 * display. The last result either shows the no-speech state or, when the text is usable, stops
 * listening and schedules two steps on the voice handler: at 1500 ms the text is shown for
 * confirmation, and at 2500 ms the search runs. Errors with the two listed codes count as no
 * speech, and any other error is shown as a lost connection.
 */
package com.eldero.mall.ui.search;

import android.os.Bundle;

import com.eldero.mall.R;
import com.eldero.mall.util.StringUtils2;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

class VoiceRecognizerListener implements RecognizerListener {

    final SearchActivity activity;

    VoiceRecognizerListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVolumeChanged(int volume, byte[] data) {
        activity.updateVolume(volume);
    }

    @Override
    public void onBeginOfSpeech() {

    }

    @Override
    public void onEndOfSpeech() {

    }

    @Override
    public void onResult(RecognizerResult results, boolean isLast) {
        String text = null;
        if (results != null) {
            text = activity.parseResult(results);
        }
        if (isLast) {
            activity.onRecognitionEnd();
            // A result that is null, empty or only "。" counts as no speech.
            if (text == null || text.equals("。") || StringUtils2.isEmpty(text)) {
                activity.onNoSpeech();
                activity.speechRecognizer.cancel();
                activity.voiceHandler.dismissDelayed(1500);
            } else {
                //语音识别完成后，让它继续保持成功状态一定时间再进行搜索
                activity.speechRecognizer.stopListening();
                // Both runnables are posted together, so the search runs 1000 ms after the
                // recognized text appears.
                activity.voiceHandler.postDelayed(new VoiceResultRunnable(this, text), 1500);
                activity.voiceHandler.postDelayed(new VoiceSearchRunnable(this, text), 2500);
            }
        }
    }

    @Override
    public void onError(SpeechError error) {
        if (error.getErrorCode() == 10118 || error.getErrorCode() == 10114) {
            activity.onNoSpeech();
            activity.speechRecognizer.cancel();
            activity.voiceHandler.dismissDelayed(500);
        } else {
            activity.networkError = true;
            activity.voice_msg.setText(R.string.voice_search_no_internet);
            activity.showVoiceMessage();
            activity.voiceHandler.dismissDelayed(1500);
        }
    }

    @Override
    public void onEvent(int i, int i1, int i2, Bundle bundle) {

    }

}
