// Stand-in for the mall server: the parameters of one request (sensitive fields already Base64-decoded) and reply helpers.
package com.eldero.mall.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Req {

    final JsonObject params;
    final String baseUrl;

    Req(JsonObject params, String baseUrl) {
        this.params = params;
        this.baseUrl = baseUrl;
    }

    /** The value as text ("" when absent); numbers and strings alike, since the app sends both. */
    String str(String key) {
        JsonElement e = params.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    String need(String key) {
        String v = str(key);
        if (v.isEmpty()) {
            throw new ApiError(ApiError.BAD_PARAM, "缺少参数" + key);
        }
        return v;
    }

    int integer(String key) {
        return (int) number(need(key), key);
    }

    int integer(String key, int def) {
        String v = str(key);
        return v.isEmpty() ? def : (int) number(v, key);
    }

    double dbl(String key, double def) {
        String v = str(key);
        return v.isEmpty() ? def : number(v, key);
    }

    private static double number(String v, String key) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.BAD_PARAM, "参数" + key + "格式错误");
        }
    }

    /** A comma-separated list of ids, e.g. skuIds "100101,100701". */
    List<Integer> ids(String key) {
        List<Integer> out = new ArrayList<>();
        for (String s : need(key).split(",")) {
            if (!s.trim().isEmpty()) {
                out.add((int) number(s.trim(), key));
            }
        }
        return out;
    }

    /** Slices a list for the request's pageNo (from 1) and pageSize. */
    <T> List<T> page(List<T> all) {
        return page(all, integer("pageNo"), integer("pageSize"));
    }

    /** The same where the app may leave the paging out: the first page of defPageSize. */
    <T> List<T> page(List<T> all, int defPageSize) {
        return page(all, integer("pageNo", 1), integer("pageSize", defPageSize));
    }

    /** Paths from the data file ("/img/...") become URLs on this server; an empty one (no picture or link) is sent as none. */
    String url(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        if (!path.startsWith("/")) {
            return path;
        }
        return baseUrl + path;
    }

    // ---------------------------------------------------------------- reply helpers

    static Map<String, Object> ok() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("rtnCode", 0);
        m.put("rtnMsg", "成功");
        return m;
    }

    /** A map from key/value pairs, in order. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** Slices a list for pageNo (from 1) and pageSize. */
    static <T> List<T> page(List<T> all, int pageNo, int pageSize) {
        if (pageNo < 1 || pageSize < 1) {
            throw new ApiError(ApiError.BAD_PARAM, "分页参数错误");
        }
        int from = Math.min((pageNo - 1) * pageSize, all.size());
        int to = Math.min(from + pageSize, all.size());
        return new ArrayList<>(all.subList(from, to));
    }
}
