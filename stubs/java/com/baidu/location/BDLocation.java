// Stand-in for the old Baidu Location SDK (com.baidu.location), which no registry serves: only the members this app calls.
package com.baidu.location;

public class BDLocation {
    private String province;
    private String city;

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
