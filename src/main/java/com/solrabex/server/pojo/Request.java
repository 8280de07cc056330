/*
 * Holds the string fields that request types inherit, each with a plain getter and setter and no
 * validation or defaults, so unset fields stay null. ProvinceRequest, CustValidRequest and
 * CustomFoundPwdRequest build on it.
 */
package com.solrabex.server.pojo;

public class Request {
    private String ip_addr;
    private String phone_model;
    private String appos_gb;
    private String appos_version;
    private String app_version;
    private String uuid;
    private String valid_code;
    /**
     * CustomFoundPwdRequest redeclares this field and overrides both accessors, so on its objects
     * this copy is never written.
     */
    private String cust_id;

    public String getIp_addr() {
        return ip_addr;
    }

    public void setIp_addr(String ip_addr) {
        this.ip_addr = ip_addr;
    }

    public String getAppos_gb() {
        return appos_gb;
    }

    public void setAppos_gb(String appos_gb) {
        this.appos_gb = appos_gb;
    }

    public String getAppos_version() {
        return appos_version;
    }

    public void setAppos_version(String appos_version) {
        this.appos_version = appos_version;
    }

    public String getPhone_model() {
        return phone_model;
    }

    public void setPhone_model(String phone_model) {
        this.phone_model = phone_model;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getValid_code() {
        return valid_code;
    }

    public void setValid_code(String valid_code) {
        this.valid_code = valid_code;
    }

    public String getCust_id() {
        return cust_id;
    }

    public void setCust_id(String cust_id) {
        this.cust_id = cust_id;
    }

}
