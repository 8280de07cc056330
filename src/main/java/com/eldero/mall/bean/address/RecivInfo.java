/*
 * Serializable shipping address with an id, the recipient's name, a masked phone, area parts from
 * province down to street, and a detailed line. Every field has a getter and setter, and nothing
 * is checked or derived.
 */
package com.eldero.mall.bean.address;

import java.io.Serializable;

/**
 * 收货地址
 */
public class RecivInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 收货地址id
     */
    private int recivId;
    /**
     * 收货人
     */
    private String recivNm;
    /**
     * 手机号（Base64，中间四位以*显示）
     */
    private String phone;
    /**
     * These area names run from broadest to narrowest; address holds the remainder of the line.
     */
    private String province;
    private String city;
    private String district;
    private String street;
    /**
     * 详细地址
     */
    private String address;

    /**
     * An int field, so the id reads 0 until set.
     */
    public int getRecivId() {
        return recivId;
    }

    public void setRecivId(int recivId) {
        this.recivId = recivId;
    }

    public String getRecivNm() {
        return recivNm;
    }

    public void setRecivNm(String recivNm) {
        this.recivNm = recivNm;
    }

    /**
     * The stored value is the encoded, masked form, returned unchanged with no decoding.
     */
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
