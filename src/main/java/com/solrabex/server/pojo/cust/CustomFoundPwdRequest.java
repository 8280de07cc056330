/*
 * Extends Request with the fields for setting a new password: hp, msale_code and new_pwd, plus its
 * own cust_id.
 */
package com.solrabex.server.pojo.cust;

import com.solrabex.server.pojo.Request;

public class CustomFoundPwdRequest extends Request {
    /**
     * Hides Request's cust_id, and the overrides below read and write only this one, so Request's
     * copy stays null on these objects.
     */
    private String cust_id;
    private String hp;          //用户手机号码
    private String msale_code;  //短信验证码
    private String new_pwd;     //新密码

    @Override
    public String getCust_id() {
        return cust_id;
    }

    @Override
    public void setCust_id(String cust_id) {
        this.cust_id = cust_id;
    }

    public String getNew_pwd() {
        return new_pwd;
    }

    public void setNew_pwd(String new_pwd) {
        this.new_pwd = new_pwd;
    }

    public String getHp() {
        return hp;
    }

    public void setHp(String hp) {
        this.hp = hp;
    }

    public String getMsale_code() {
        return msale_code;
    }

    public void setMsale_code(String msale_code) {
        this.msale_code = msale_code;
    }
}
