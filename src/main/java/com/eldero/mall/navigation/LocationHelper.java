/*
 * Requests a device location through the Baidu LocationClient and keeps the saved province and
 * city current. The constructor registers a LocationReceiver and sets options, and start2 begins
 * requests. On each result the receiver saves a changed province and city, starts a
 * SaveLocationTask to match them against the city database, then stops the client.
 */
package com.eldero.mall.navigation;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.StringUtils2;

public class LocationHelper {

    Context context;

    private LocationClient client;

    public LocationHelper(Context context) {
        this.context = context;
        client = new LocationClient(this.context);
        client.registerLocationListener(new LocationReceiver());
        configure();
    }

    public void start2() {
        if (client != null) {
            client.start();
        }
    }

    public void stop() {
        if (client != null) {
            client.stop();
        }
    }

    private void configure() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving); // 设置定位模式
        option.setIsNeedAddress(true); // 返回的定位结果包含地址信息
        option.setCoorType(""); // 设置坐标类型
        option.setScanSpan(3000); // 设置发起定位请求的间隔时间
        client.setLocOption(option);
    }

    class LocationReceiver implements BDLocationListener {

        private LocationReceiver() {}

        /**
         * Lets SaveLocationTask reach the outer helper's context.
         */
        LocationHelper getHelper() {
            return LocationHelper.this;
        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null && !StringUtils2.isEmpty(location.getProvince())
                && !StringUtils2.isEmpty(location.getCity())) {
                String province = location.getProvince();
                String city = location.getCity();
                String savedProvince = CommonUtils.getSavedProvince();
                String savedCity = CommonUtils.getSavedCity();
                // Saves only when the pair differs from the saved one, ignoring case; a result
                // lacking province or city saves nothing.
                if (!(province.equalsIgnoreCase(savedProvince) && city.equalsIgnoreCase(savedCity))) {
                    CommonUtils.saveProvince(province);
                    CommonUtils.saveCity(city);
                }
            }
            // Starts even when nothing was saved, so the stored pair is re-matched on a new thread
            // after every callback.
            Thread thread = new Thread(new SaveLocationTask(this));
            thread.start();

            stop();
        }

        @Override
        public void onReceivePoi(BDLocation poiLocation) {

        }

    }

}
