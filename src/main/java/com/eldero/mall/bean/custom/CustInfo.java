/*
 * Serializable record of the logged-in user: an encoded id, nickname, the server-issued credential
 * and a login token, each with a getter and setter.
 */
package com.eldero.mall.bean.custom;

import java.io.Serializable;

/**
 * 登录用户信息
 */
public class CustInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 用户id（Base64）
     */
    private String custId;
    /**
     * 用户昵称
     */
    private String custNm;
    /**
     * Credential issued by the server at login; it is sent back as encryPwd.
     */
    private String password;
    /**
     * 登录令牌
     */
    private String token;

    /**
     * Stored encoded; getCustId does not decode it.
     */
    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getCustNm() {
        return custNm;
    }

    public void setCustNm(String custNm) {
        this.custNm = custNm;
    }

    /**
     * Returned unchanged; no hashing or decoding happens here.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
