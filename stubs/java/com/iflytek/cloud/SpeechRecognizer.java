// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which no registry serves: only the members this app calls.
// Held by the app's SearchActivity as speechRecognizer. There is no speech service here: when listening stops, the
// listener gets the text set with setRecognizedText (or the system property "iflytek.text" for a run), as one final
// result in the SDK's JSON form; with no text set it gets error 10118 ("no speech"), as the SDK gives when nobody spoke.
// Callbacks come on the main thread, after the call that ends the listening, as the SDK delivers them.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeechRecognizer {
    /** The SDK's error code for "you did not seem to speak". */
    private static final int ERROR_NO_SPEECH = 10118;

    private static String recognizedText;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RecognizerListener listener;

    private SpeechRecognizer() {
    }

    /** The text the next listening session recognises; null or "" for "no speech". */
    public static void setRecognizedText(String text) {
        recognizedText = text;
    }

    public static SpeechRecognizer createRecognizer(Context context) {
        return new SpeechRecognizer();
    }

    /**
     * Records nothing and never calls onBeginOfSpeech or onVolumeChanged; only stopListening ends
     * the session, while the SDK also ends it itself after trailing silence.
     */
    public int startListening(RecognizerListener listener) {
        this.listener = listener;
        return 0;
    }

    public void stopListening() {
        final RecognizerListener l = listener;
        listener = null;
        if (l == null) {
            return;
        }
        String text = recognizedText != null ? recognizedText : System.getProperty("iflytek.text");
        if (text == null || text.isEmpty()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    l.onError(new SpeechError(ERROR_NO_SPEECH));
                }
            });
            return;
        }
        final RecognizerResult result = new RecognizerResult(toJson(text));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                l.onEndOfSpeech();
                l.onResult(result, true);
            }
        });
    }

    public void cancel() {
        listener = null;
    }

    /** {"sn":1,"ls":true,"ws":[{"cw":[{"w":text}]}]}: the dictation result format. */
    private static String toJson(String text) {
        try {
            JSONObject word = new JSONObject().put("w", text).put("sc", 0);
            JSONObject ws = new JSONObject().put("bg", 0).put("cw", new JSONArray().put(word));
            return new JSONObject().put("sn", 1).put("ls", true).put("bg", 0).put("ed", 0)
                    .put("ws", new JSONArray().put(ws)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
