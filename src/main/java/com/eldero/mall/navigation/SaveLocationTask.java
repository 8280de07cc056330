/*
 * Runnable that LocationReceiver starts on a new thread to rewrite the saved province and city
 * with a matching CityDatabase row.
 */
package com.eldero.mall.navigation;

import com.eldero.mall.util.CommonUtils;

class SaveLocationTask implements Runnable {

    final LocationHelper.LocationReceiver receiver;

    SaveLocationTask(LocationHelper.LocationReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        CityDatabase cityDb = new CityDatabase(receiver.getHelper().context);
        cityDb.storeMatchingLocation(CommonUtils.getSavedProvince(),
                CommonUtils.getSavedCity());
    }
}
