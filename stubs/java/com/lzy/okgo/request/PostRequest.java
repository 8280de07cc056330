// Stand-in for OkGo 2.x (com.lzy.okgo), which no registry serves: only the members this app calls, on OkHttp 3.
package com.lzy.okgo.request;

import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.convert.Converter;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest<T> {
    static final OkHttpClient CLIENT = new OkHttpClient();

    private final String url;
    private RequestBody body = RequestBody.create(null, new byte[0]);

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> requestBody(RequestBody body) {
        this.body = body;
        return this;
    }

    public <E> E getCall(Converter<T> converter, CallAdapter<T, E> adapter) {
        Request request = new Request.Builder().url(url).post(body).build();
        return adapter.adapt(CLIENT.newCall(request), converter);
    }
}
