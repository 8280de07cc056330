/*
 * Extends CustomRequest with login_gb, insert_id and modify_id, and can only be built from an
 * existing CustomRequest whose fields it copies.
 */
package com.solrabex.server.pojo.cust;

public class CustomInfo extends CustomRequest {
    /**
     * login_gb and insert_id are preset on every new object and setters can replace them;
     * modify_id starts null.
     */
    private String login_gb = "10";
    private String insert_id = "LD";
    private String modify_id;

    /**
     * Copies nine values one by one through the setters. Anything else the source holds, such as
     * cust_id or valid_code, is not copied and stays at its default. A null argument throws
     * NullPointerException.
     */
    public CustomInfo(CustomRequest customRequest){
        this.setApp_version(customRequest.getApp_version());
        this.setAppos_gb(customRequest.getAppos_gb());
        this.setAppos_version(customRequest.getAppos_version());
        this.setIp_addr(customRequest.getIp_addr());
        this.setPassword(customRequest.getPassword());
        this.setPhone_model(customRequest.getPhone_model());
        this.setUser_id(customRequest.getUser_id());
        this.setUuid(customRequest.getUuid());
        this.setMsale_code(customRequest.getMsale_code());
    }

    public String getLogin_gb() {
        return login_gb;
    }

    public void setLogin_gb(String login_gb) {
        this.login_gb = login_gb;
    }

    public String getInsert_id() {
        return insert_id;
    }

    public void setInsert_id(String insert_id) {
        this.insert_id = insert_id;
    }

    public String getModify_id() {
        return modify_id;
    }

    public void setModify_id(String modify_id) {
        this.modify_id = modify_id;
    }
}
