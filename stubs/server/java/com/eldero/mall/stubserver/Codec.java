// Stand-in for the mall server: MD5 and Base64 as the app computes them (Md5Utils, StringUtils.encodeBase64).
package com.eldero.mall.stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Locale;

final class Codec {

    private Codec() {
    }

    /** MD5 of the UTF-8 bytes as upper-case hex, like Md5Utils.md5. */
    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format(Locale.ROOT, "%02X", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Base64 of the UTF-8 bytes; empty text stays empty, like StringUtils.encodeBase64. */
    static String b64(String s) {
        if (s == null || s.isEmpty()) {
            return s;
        }
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    /** Decodes Base64 text (MIME decoder: commons-codec's output may carry line breaks). */
    static String unb64(String s) {
        if (s == null || s.isEmpty()) {
            return s;
        }
        try {
            return new String(Base64.getMimeDecoder().decode(s), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new ApiError(ApiError.BAD_PARAM, "参数编码错误");
        }
    }
}
