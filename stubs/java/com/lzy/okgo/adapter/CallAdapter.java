// Stand-in for OkGo 2.x (com.lzy.okgo), which no registry serves: only the members this app calls, on OkHttp 3.
package com.lzy.okgo.adapter;

import com.lzy.okgo.convert.Converter;

import okhttp3.Call;

/** Turns a not yet executed call plus its converter into the caller's result type E. */
public interface CallAdapter<T, E> {
    E adapt(Call call, Converter<T> converter);
}
