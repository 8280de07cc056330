package com.eldero.mall.util;

import android.util.Base64;

/**
 * Base64 decoding of text (standard alphabet; line breaks and padding are accepted).
 */
public class Base64Util {

    public static byte[] decode(String str) {
        // Malformed input, such as bad padding, throws IllegalArgumentException.
        return Base64.decode(str, Base64.DEFAULT);
    }
}
