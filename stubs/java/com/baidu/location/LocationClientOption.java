// Stand-in for the old Baidu Location SDK (com.baidu.location), which no registry serves: only the members this app calls.
// The options only matter to the real service, so they are accepted and not used.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Battery_Saving
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setIsNeedAddress(boolean needAddress) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }
}
