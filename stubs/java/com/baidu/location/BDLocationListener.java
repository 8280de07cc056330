// Stand-in for the old Baidu Location SDK (com.baidu.location), which no registry serves: only the members this app calls.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    void onReceivePoi(BDLocation poiLocation);
}
