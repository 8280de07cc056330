package com.eldero.mall.util;

import org.apache.commons.codec.binary.Base64;

public class StringUtils {

    /**
     * Same check as StringUtils2.isEmpty: null or "".
     */
    public static boolean isEmpty(String str) {
        return StringUtils2.isEmpty(str);
    }

    /**
     * For a phone number kept Base64-encoded (as address phones are): decodes it and hides the
     * middle digits, as CommonUtils.maskPhoneNumber does for a plain number.
     */
    public static String maskPhone(String encodedPhone) {
        return maskMiddleDigits(decodeBase64(encodedPhone));
    }

    /**
     * Hides the middle four digits of an 11-digit phone number: 13812345678 gives 138****5678.
     * Shorter text is returned as it is.
     */
    static String maskMiddleDigits(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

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
