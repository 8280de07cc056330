// Stand-in for the old Baidu Location SDK (com.baidu.location), which no registry serves: only the members this app calls.
// There is no Baidu location service here: start() delivers no fix, so the registered listeners are never called.
package com.baidu.location;

import android.content.Context;

public class LocationClient {
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
    }

    public void stop() {
    }
}
