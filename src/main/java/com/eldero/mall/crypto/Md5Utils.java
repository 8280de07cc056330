/*
 * Produces MD5 digests as hex text: md5 hashes a string's UTF-8 bytes into 32 uppercase hex
 * characters, while md5File streams a file in 1024-byte chunks and formats its digest as 32
 * lowercase characters. The two methods therefore differ in letter case for the same bytes.
 */
package com.eldero.mall.crypto;

import android.annotation.SuppressLint;

import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要算法.
 */
public class Md5Utils {
    /**
     * MD5加密.
     * 
     * @param str 原文
     * @return 密文
     */
    @SuppressLint("DefaultLocale")
    public final static String md5(String str) {
        MessageDigest algorithm = null;
        try {
            algorithm = MessageDigest.getInstance("MD5");
            algorithm.reset();
            algorithm.update(str.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            System.out.println("NoSuchAlgorithmException caught!");
            System.exit(-1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] messageDigest = algorithm.digest();
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < messageDigest.length; i++) {
            // toHexString drops leading zeros, so the byte 0x0A becomes "a"; this check pads it to
            // "0a", keeping every byte at two characters and the result at 32.
            if(Integer.toHexString(0xFF & messageDigest[i]).length()==1){
                hexString.append("0").append(Integer.toHexString(0xFF & messageDigest[i]));
            }else{
                hexString.append(Integer.toHexString(0xFF & messageDigest[i]));
            }
        }
        return hexString.toString().toUpperCase();    
    }
    
    /**
     * 获取文件的MD5值, 不是文件或读取失败时返回null.
     */
    public static String md5File(File file) {
        String value = null;
        // Directories and missing paths return null before any stream is opened.
        if (!file.isFile()) {
            return value;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            MessageDigest digester = MessageDigest.getInstance("MD5");
            byte[] bytes = new byte[1024];
            int byteCount;
            while ((byteCount = in.read(bytes, 0, 1024)) != -1) {
                digester.update(bytes, 0, byteCount);
            }
            in.close();
            // Signum 1 makes the digest a non-negative number, and %032x pads with leading zeros,
            // so a digest starting with 0x00 still gives 32 characters.
            BigInteger bi = new BigInteger(1, digester.digest());
            value = String.format("%032x", bi);
        } catch (Exception e) {
            // Any read or digest failure leaves value null, which is returned.
            e.printStackTrace();
        }
        return value;
    }
}
