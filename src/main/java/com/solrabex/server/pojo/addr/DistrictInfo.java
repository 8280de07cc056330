/*
 * Holds one district entry as three strings, zip_no_seq, zip_no and district, with plain
 * accessors; nothing ties the zip values to the district or checks their format.
 */
package com.solrabex.server.pojo.addr;

public class DistrictInfo {
    private String zip_no_seq;
    private String zip_no;
    private String district;

    public String getZip_no_seq() {
        return zip_no_seq;
    }

    public void setZip_no_seq(String zip_no_seq) {
        this.zip_no_seq = zip_no_seq;
    }

    public String getZip_no() {
        return zip_no;
    }

    public void setZip_no(String zip_no) {
        this.zip_no = zip_no;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }
}
