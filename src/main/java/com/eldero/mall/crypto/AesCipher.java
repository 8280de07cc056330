/*
 * Encrypts strings with AES, using the bytes of a key string as the key, and carries ciphertext as
 * uppercase hex text. encrypt turns the cleartext into bytes, runs encryptBytes and then
 * bytesToHex; decrypt reverses that path through hexToBytes, decryptBytes and new String. The key
 * string's bytes must be a valid AES key length (16, 24 or 32 bytes), or cipher init throws.
 */
package com.eldero.mall.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    public static String encrypt(String sKey, String cleartext) throws Exception {
            byte[] rawKey = sKey.getBytes();
            byte[] result = encryptBytes(rawKey, cleartext.getBytes());
            return bytesToHex(result);
    }

    public static String decrypt(String sKey, String encrypted) throws Exception {
            byte[] rawKey = sKey.getBytes();
            byte[] enc = hexToBytes(encrypted);
            byte[] result = decryptBytes(rawKey, enc);
            return new String(result);
    }

    private static byte[] encryptBytes(byte[] raw, byte[] clear) throws Exception {
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            byte[] encrypted = cipher.doFinal(clear);
            return encrypted;
    }

    private static byte[] decryptBytes(byte[] raw, byte[] encrypted) throws Exception {
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            byte[] decrypted = cipher.doFinal(encrypted);
            return decrypted;
    }

    /**
     * Reads two characters per byte, so "0AFF" yields {0x0A, (byte)0xFF}; an odd trailing
     * character is dropped and a non-hex pair throws NumberFormatException.
     */
    public static byte[] hexToBytes(String hexString) {
            int len = hexString.length() / 2;
            byte[] result = new byte[len];
            for (int i = 0; i < len; i++)
            {
                    result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).byteValue();
            }
            return result;
    }

    public static String bytesToHex(byte[] data){
            // A null array gives the empty string rather than an exception.
            if (data == null)
            {
                    return "";
            }
            else
            {
                    StringBuffer sb = new StringBuffer(2 * data.length);
                    for (int i = 0; i < data.length; i++)
                    {
                            appendHexByte(sb, data[i]);
                    }
                    return sb.toString();
            }
    }

    /**
     * Writes the high nibble, then the low one, as uppercase digits; for the byte -1 both masks
     * give 15, producing "FF", because the & 0xF after the shift drops the sign bits of negative
     * bytes.
     */
    private static void appendHexByte(StringBuffer sb, byte value){
            String digits = "0123456789ABCDEF";
            int low = value & 0xF;
            int high = (value >> 4) & 0xF;
            sb.append(digits.charAt(high));
            sb.append(digits.charAt(low));
    }
}
