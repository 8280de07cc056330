/*
 * Extends Request with salt_cust_id and encrypt_pwd. Both are stored exactly as set, so any
 * salting or encryption must already be done by the caller.
 */
package com.solrabex.server.pojo.cust;

import com.solrabex.server.pojo.Request;

public class CustValidRequest extends Request {
    private String salt_cust_id;
    private String encrypt_pwd;

    public String getSalt_cust_id() {
        return salt_cust_id;
    }

    public void setSalt_cust_id(String salt_cust_id) {
        this.salt_cust_id = salt_cust_id;
    }

    public String getEncrypt_pwd() {
        return encrypt_pwd;
    }

    public void setEncrypt_pwd(String encrypt_pwd) {
        this.encrypt_pwd = encrypt_pwd;
    }
}
