/*
 * Serialises a request parameter map into a JSON string using one shared default Gson.
 */
package com.eldero.mall.json;

import com.google.gson.Gson;

import java.util.Map;

public class JsonUtils {

    private static final Gson gson = new Gson();

    /**
     * 请求参数转为 JSON 字符串；值为 null 的键不输出。
     */
    public static String toJson(Map<String, Object> params) {
        return gson.toJson(params);
    }
}
