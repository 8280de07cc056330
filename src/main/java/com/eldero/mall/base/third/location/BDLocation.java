/*
 * Requests a Baidu location fix and saves the province and city to shared preferences only when
 * both match entries in the local SQLite area data. The constructor registers the listener and
 * applies the options, so startBDLocation can be called right after construction. The listener
 * stops the client after its first callback, whether or not anything was saved.
 */
package com.eldero.mall.base.third.location;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.eldero.mall.base.storage.sharepreference.MySharePreference;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.sqlite.SqliteUtil;

import java.util.ArrayList;

public class BDLocation {
	
	private Context mContext;
	private LocationClient mLocationClient;
	private static final String MODE = "bd09ll";

	public BDLocation(Context context) {
		this.mContext = context;
		mLocationClient = new LocationClient(context);
		mLocationClient.registerLocationListener(new MyLocationListener());
		initLocationOption();
	}
	
	public void startBDLocation() {
		if (mLocationClient != null) {
			mLocationClient.start();
		}
	}
	
	public void stopBDLocation() {
		if (mLocationClient != null) {
			mLocationClient.stop();
		}
	}

	private void initLocationOption() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);//设置定位模式
		option.setIsNeedAddress(true);//返回的定位结果包含地址信息
		option.setCoorType(MODE);//返回的定位结果是百度经纬度
		mLocationClient.setLocOption(option);
	}
	
	private class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(com.baidu.location.BDLocation location) {
			// Without a context or a province name, nothing is looked up and control goes straight
			// to the stop call.
			if (null != mContext && !StringUtils2.isEmpty(location.getProvince())) {
				SqliteUtil su = new SqliteUtil(mContext);
				ArrayList<String> areas = su.getProvinceData();
				
				boolean IsExist = false;
				
				// An exact string match is required, so a province named differently from the
				// stored list is ignored.
				for (int i = 0; i < areas.size(); i++) {
					if (areas.get(i).equals(location.getProvince())) {
						IsExist = true;
						break;
					}
				}
				
				if (IsExist) {
					
					if (!StringUtils2.isEmpty(location.getCity())) {
						String province = location.getProvince();
						String city = location.getCity();
						
						ArrayList<String> cities = su.getCityData(province);
						
						// The pair is saved only when the city is listed under that province;
						// otherwise the earlier stored values stay as they were.
						for (int i = 0; i < cities.size(); i++) {
							if (cities.get(i).equals(city)) {
								MySharePreference.setShareData(mContext, "location", "city", city);
								MySharePreference.setShareData(mContext, "location", "province", province);
								break;
							}
						}
					}
				}
			}
			
			// Stopping here makes each start deliver a single result.
			stopBDLocation();
		}

		@Override
		public void onReceivePoi(com.baidu.location.BDLocation arg0) {
			
		}
		
	}
}
