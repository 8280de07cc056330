/*
 * Turns JSON text into an object of the given class using one shared Gson, called through
 * NBSGsonInstrumentation. parse and parseObject are plain aliases of fromJson.
 */
package com.eldero.mall.json;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

/**
 * 把服务器返回的 JSON 解析为对象（Gson，JSON 键即字段名）。内容不是合法 JSON 或与类型不符时返回
 * null，调用方据此判断失败。
 */
public class JsonParser {

    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> classOfT) {
        try {
            return NBSGsonInstrumentation.fromJson(gson, json, classOfT);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T parse(String json, Class<T> classOfT) {
        return fromJson(json, classOfT);
    }

    public static <T> T parseObject(String json, Class<T> classOfT) {
        return fromJson(json, classOfT);
    }
}
