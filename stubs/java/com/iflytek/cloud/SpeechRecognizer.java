// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which no registry serves: only the members this app calls.
// Held by the app's (missing) SearchActivity as speechRecognizer. There is no speech service here: nothing is
// recognised and the listener gets no callback.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechRecognizer {
    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context) {
        return new SpeechRecognizer();
    }

    public int startListening(RecognizerListener listener) {
        return 0;
    }

    public void stopListening() {
    }

    public void cancel() {
    }
}
