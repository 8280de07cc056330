package com.eldero.mall.util;

import org.apache.commons.codec.binary.Base64;

public class StringUtils {

    public static String encodeBase64(String source) {
        if (!StringUtils2.isEmpty(source)) {
            // Uses the platform default charset both ways, so decoding must run on a device with
            // the same charset to round-trip.
            byte[] bSource = source.getBytes();
            Base64 base = new Base64();
            byte[] bEncode = base.encode(bSource);
            String sEncode = new String(bEncode);
            source = sEncode;
        }
        // A null or empty input is returned as is.
        return source;
    }

    public static String decodeBase64(String source) {
        if (!StringUtils2.isEmpty(source)) {
            byte[] bSource = source.getBytes();
            Base64 base = new Base64();
            byte[] bDecode = base.decode(bSource);
            String sDecode = new String(bDecode);
            source = sDecode;
        }
        return source;
    }


    /**
     * A brute-force search, with inputs assumed positive. A zero argument makes i % 0 throw, and a
     * large product can overflow.
     */
    public static int leastCommonMultiple(int num1, int num2) {
        for (int i = 1; i <= num1 * num2; i++) {
            if (i % num1 == 0 && i % num2 == 0) {
                return i;
            }
        }
        return num1 * num2;
    }
}
