/*
 * Converts strings to and from Base64 with Apache Commons Codec, using the platform default
 * charset in both directions. Input that StringUtils2.isEmpty accepts is returned unchanged.
 */
package com.eldero.mall.base.utils;

import com.eldero.mall.util.StringUtils2;
import org.apache.commons.codec.binary.Base64;

public class SafeUtil {

    /**
     * Base64编码
     */
    public static String encode(String src) {
        String s = null;
        if (!StringUtils2.isEmpty(src)) {
            byte[] b = src.getBytes();
            // The no-argument Base64 codec produces one unbroken line with no chunk separators.
            Base64 base64 = new Base64();
            b = base64.encode(b);
            s = new String(b);
        } else {
            s = src;
        }
        return s;
    }

    /**
     * Base64解码
     */
    public static String decode(String src) {
        String s = null;
        if (!StringUtils2.isEmpty(src)) {
            byte[] b = src.getBytes();
            Base64 base64 = new Base64();
            b = base64.decode(b);
            // Decoded bytes are read back with the default charset, matching how encode took them.
            s = new String(b);
        } else {
            s = src;
        }
        return s;
    }
}
