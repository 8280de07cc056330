/*
 * Handles the server time reply that begins each list load. On return code 0 it shows the day
 * tabs, stores the server date in the fragment and relabels the tabs. It then requests the goods
 * list for that date, shifted by dayOffset, in the current area. A null reply, a nonzero code or
 * an unparseable date instead hides the day tabs and dismisses loading.
 */
package com.eldero.mall.ui.live;

import android.view.View;

import com.eldero.mall.bean.live.SystemTime;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager.StringCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

class TimeSuccessListener implements StringCallback {
	final LiveFragment fragment;
	final int dayOffset;

	TimeSuccessListener(LiveFragment fragment, int dayOffset) {
		this.fragment = fragment;
		this.dayOffset = dayOffset;
	}

	@Override
	public void onSuccess(String jsonStr) {
		SystemTime mSystemTime = JsonParser.fromJson(
				jsonStr, SystemTime.class);
		if (mSystemTime != null) {
			if (mSystemTime.getRtnCode() == 0) {
				fragment.timeLayout.setVisibility(View.VISIBLE);
				fragment.currentDate = mSystemTime.getCurrentTime();
				try {
					// A successful reply also leaves the failure state shown after an offline
					// resume or a retry.
					if (fragment.contentLayout.getVisibility() == View.GONE) {
						fragment.contentLayout.setVisibility(View.VISIBLE);
						fragment.failureLayout.setVisibility(View.GONE);
					}
					SimpleDateFormat sdf = new SimpleDateFormat(
							"yyyy-MM-dd");
					// currentDate must begin with a yyyy-MM-dd date; DateFormat.parse reads that
					// prefix and ignores any trailing text such as a time.
					fragment.parsedDate = sdf
							.parse(fragment.currentDate);
					String myDate = sdf.format(
							fragment.parsedDate);
					fragment.updateTimeLabels(myDate);
				} catch (ParseException e) {
					fragment.dismissLoading();
					fragment.timeLayout.setVisibility(View.GONE);
					e.printStackTrace();
					return;
				}
				// Reached only when the server date parsed, so parsedDate holds that date.
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(fragment.parsedDate);

				// dayOffset is the selected tab index. With server day D, 0 requests D minus one,
				// 1 requests D, and 2 requests D plus one; any other value also requests D.
				switch (dayOffset) {
				case 0:
					calendar.add(Calendar.DATE, -1);
					break;

				case 1:

					break;

				case 2:
					calendar.add(Calendar.DATE, 1);
					break;
				}

				SimpleDateFormat Fori = new SimpleDateFormat(
						"yyyyMMdd");
				// The list request takes its day as yyyyMMdd.
				String liveDate = Fori
						.format(calendar.getTime());
				fragment.loadLiveList(liveDate,
						fragment.areaType);
			} else {
				fragment.dismissLoading();
				fragment.timeLayout.setVisibility(View.GONE);
				fragment.showToast(mSystemTime.getRtnMsg());
			}
		} else {
			fragment.dismissLoading();
			fragment.timeLayout.setVisibility(View.GONE);
		}
	}
}
