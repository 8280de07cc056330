package com.eldero.mall.util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA private-key loading and decryption, used to check the signature of a downloaded patch.
 */
public class RsaUtil {

    /**
     * Reads a PKCS#8 RSA private key given as Base64 text: a PEM block ("-----BEGIN PRIVATE
     * KEY-----" ... "-----END PRIVATE KEY-----") or the bare Base64 body, on one or several lines.
     */
    public static PrivateKey loadPrivateKey(InputStream in) throws Exception {
        // Base64 text is ASCII, and naming UTF-8 avoids depending on the platform's default
        // charset. This method does not close the stream; the caller owns it.
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        StringBuilder body = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            // The PEM header and footer lines start with '-'.
            if (line.startsWith("-")) {
                continue;
            }
            // trim removes the '\r' from CRLF files and any indentation, so the Base64 body is one
            // unbroken run.
            body.append(line.trim());
        }
        // A PKCS#1 key ("BEGIN RSA PRIVATE KEY") also passes the header filter, but
        // generatePrivate rejects it with InvalidKeySpecException.
        PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(Base64Util.decode(body.toString()));
        return KeyFactory.getInstance("RSA").generatePrivate(spec);
    }

    /**
     * Decrypts data encrypted with the matching public key (RSA, PKCS#1 v1.5 padding).
     */
    public static byte[] decrypt(byte[] data, PrivateKey privateKey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        // doFinal handles a single RSA block: the input must be exactly the key size, for example
        // 256 bytes for a 2048-bit key.
        return cipher.doFinal(data);
    }
}
