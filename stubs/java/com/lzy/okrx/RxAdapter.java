// Stand-in for OkRx (com.lzy.okrx), which no registry serves: only the members this app calls, on OkHttp 3 and RxJava 1.
package com.lzy.okrx;

import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.convert.Converter;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;
import rx.Observable;
import rx.Subscriber;
import rx.exceptions.Exceptions;
import rx.subscriptions.Subscriptions;

/** Each subscription executes its own copy of the call, emits the converted body and completes; unsubscribing cancels it. */
public class RxAdapter<T> implements CallAdapter<T, Observable<T>> {
    public static <T> RxAdapter<T> create() {
        return new RxAdapter<T>();
    }

    @Override
    public Observable<T> adapt(final Call call, final Converter<T> converter) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                final Call c = call.clone();
                subscriber.add(Subscriptions.create(c::cancel));
                T value;
                try (Response response = c.execute()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    value = converter.convertSuccess(response);
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                    return;
                }
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(value);
                    subscriber.onCompleted();
                }
            }
        });
    }
}
