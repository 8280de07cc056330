// Stand-in for OkGo 2.x (com.lzy.okgo), which no registry serves: only the members this app calls, on OkHttp 3.
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

public class OkGo {
    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<T>(url);
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }
}
