// Stand-in for OkGo 2.x (com.lzy.okgo), which no registry serves: only the members this app calls, on OkHttp 3.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.FileCallback;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class GetRequest {
    private final String url;

    public GetRequest(String url) {
        this.url = url;
    }

    /**
     * Downloads in the background; the file is written by the callback's converter there, and
     * onSuccess / onError run on the main thread, as OkGo delivers them.
     */
    public void execute(final FileCallback callback) {
        // Only onSuccess and onError are called; OkGo also calls onBefore, onAfter and
        // downloadProgress, which this stub never does.
        final Handler main = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder().url(url).get().build();
        PostRequest.CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, null, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final File file = callback.convertSuccess(response);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(file, call, response);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, response, e);
                        }
                    });
                } finally {
                    response.close();
                }
            }
        });
    }
}
