/*
 * Plain serializable holder of five strings, each with a getter and setter. Nothing is validated
 * or filled in here, so every field stays null until it is set.
 */
package com.eldero.mall.bean;

import java.io.Serializable;

/**
 * Device and version values sent with every request (platform, system version, app version,
 * phone model and device id).
 */
public class VersonInfoBean implements Serializable {

    /**
     * Kept fixed so serialized copies stay readable while the fields remain compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 平台类型，20 为 Android
     */
    private String mos_type;
    /**
     * 系统版本
     */
    private String mos_version;
    /**
     * 应用版本
     */
    private String app_version;
    /**
     * 手机型号
     */
    private String phone_model;
    /**
     * 设备标识
     */
    private String uuid;

    /**
     * The platform code is kept as a string, e.g. "20", not as an int.
     */
    public String getMos_type() {
        return mos_type;
    }

    public void setMos_type(String mos_type) {
        this.mos_type = mos_type;
    }

    public String getMos_version() {
        return mos_version;
    }

    public void setMos_version(String mos_version) {
        this.mos_version = mos_version;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getPhone_model() {
        return phone_model;
    }

    public void setPhone_model(String phone_model) {
        this.phone_model = phone_model;
    }

    /**
     * Whatever device id the caller sets is stored as is; nothing here generates one.
     */
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
