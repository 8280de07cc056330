// Stand-in for OkGo 2.x (com.lzy.okgo), which no registry serves: only the members this app calls, on OkHttp 3.
package com.lzy.okgo.convert;

import okhttp3.Response;

public class StringConvert implements Converter<String> {
    public static StringConvert create() {
        return new StringConvert();
    }

    @Override
    public String convertSuccess(Response response) throws Exception {
        return response.body().string();
    }
}
