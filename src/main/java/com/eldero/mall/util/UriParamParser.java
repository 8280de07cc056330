/*
 * Reads the msale_code, s and i query parameters from a URL into the cache, each stored with an
 * expiry of 2 * 60 * 60 (7200). A code value is kept only if CommonUtils.isTwoDigits accepts it;
 * otherwise "00" is stored in its place.
 */
package com.eldero.mall.util;

import android.net.Uri;

import com.eldero.mall.cache.CacheStore;

public class UriParamParser {
    public static void applyUriParams(CacheStore mCache, String cacheurl) {
        Uri uri = Uri.parse(cacheurl);
        String msale_code = uri.getQueryParameter("msale_code");
        if (!StringUtils2.isEmpty(msale_code)) {
            String s = "00";
            if (CommonUtils.isTwoDigits(msale_code)) {
                s = msale_code;
            }
            // Setting a new sale code drops any cached "i", and "i" from this same URL is written
            // again below.
            mCache.remove("i");
            mCache.put("msale_code", s, 2 * 60 * 60);
        }
        // Handled after msale_code and written to the same key, so when both parameters are
        // present, the value from s is the one kept.
        String s = uri.getQueryParameter("s");
        if (!StringUtils2.isEmpty(s)) {
            String code = "00";
            if (CommonUtils.isTwoDigits(s)) {
                code = s;
            }
            mCache.remove("i");
            mCache.put("msale_code", code, 2 * 60 * 60);
        }
        String icode = uri.getQueryParameter("i");
        if (!StringUtils2.isEmpty(icode)) {
            // Stored last, so an "i" from this URL survives the removals above.
            mCache.put("i", icode, 2 * 60 * 60);
        }
    }
}
