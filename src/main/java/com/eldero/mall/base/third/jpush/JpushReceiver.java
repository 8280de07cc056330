/*
 * Turns JPush custom messages into tappable system notifications that open a goods detail, topic
 * or web topic screen. onReceive checks for a non-empty action, the stored push switch and the
 * custom-message action, then parses the extras JSON. It branches on the message's content type:
 * "live" opens goods detail with the JSON id, while "push" hands the JSON's own "type" and "id" to
 * getPushIntent. Each notification takes a fresh id from SessionManager's counter and reuses it as
 * the PendingIntent request code, so FLAG_UPDATE_CURRENT does not overwrite the extras of earlier
 * notifications.
 */
package com.eldero.mall.base.third.jpush;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.eldero.mall.R;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.ui.design.DesignActivity;
import com.eldero.mall.ui.event.EventActivity;
import com.eldero.mall.ui.goods.GoodsDetailActivity;
import com.eldero.mall.util.StringUtils2;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class JpushReceiver extends BroadcastReceiver {

	/**
	 * These values are matched against the message's content type extra, not against the "type"
	 * field inside the JSON data.
	 */
	private static final String TYPE_LIVE = "live";// 直播商品
	private static final String TYPE_PUSH = "push";// 推送

	@Override
	public void onReceive(Context context, Intent intent) {
		// 通过类型判断是直播商品还是推送商品，跳转时的商品详情或者专题是对应的ID。
		// 直播商品:跳转商品详情
		// 推送_商品:跳转商品详情
		// 推送_专题:跳转专题
		// 推送_W专题:跳转网页专题

		if (intent != null && intent.getExtras() != null) {
			if (!StringUtils2.isEmpty(intent.getAction())) {
				// Pushes are handled unless the stored push setting is exactly "n" (the switch
				// off); an empty or any other value counts as enabled.
				if (!"n".equals(SessionManager.getInstance().getIsPush(context))) {
					if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {// 收到自定义消息回调
						Bundle bundle = intent.getExtras();
						String title = bundle.getString(JPushInterface.EXTRA_TITLE);
						String content = bundle.getString(JPushInterface.EXTRA_MESSAGE);
						String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);// 数据
						String type = bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE);
						if (!StringUtils2.isEmpty(extras)) {
							try {
								// A JSONException from this parse, or from a later getString on a
								// missing "id" or "type" key, goes to the catch below before any
								// notify call, so the message is dropped without a notification.
								JSONObject data = NBSJSONObjectInstrumentation.init(extras);

								NotificationManager mNotification = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
								Notification notify = new Notification();
								notify.icon = R.drawable.notify_icon;
								// DEFAULT_ALL asks for the default sound, vibration and lights
								// together.
								notify.defaults = Notification.DEFAULT_ALL;
								if (!StringUtils2.isEmpty(content)) {
									notify.tickerText = content;
								}
								notify.flags = Notification.FLAG_AUTO_CANCEL;// 设置通知点击一次消失

								// A new id is taken for every message, so notifications stack
								// instead of replacing one another.
								int notify_id = SessionManager.getInstance().nextCounter();

								if (null != data) {

									if (TYPE_LIVE.equals(type)) {

										final Activity curActivity = SessionManager.getInstance().getActivity();

										// The Intent constructor uses the current activity only to
										// resolve the package for GoodsDetailActivity.
										Intent mIntent = new Intent(curActivity, GoodsDetailActivity.class);
										mIntent.putExtra("id", data.getString("id"));
										PendingIntent pendIntent = PendingIntent.getActivity(context, notify_id, mIntent, android.app.PendingIntent.FLAG_UPDATE_CURRENT);

										if (StringUtils2.isEmpty(content)) {
											content = "";
										}

										// The message text becomes the notification title, with a
										// fixed subtitle; a missing message becomes an empty
										// title.
										notify.setLatestEventInfo(context, content, "点击查看直播商品", pendIntent);

										if (null != mNotification) {
											mNotification.notify(notify_id, notify);
										}

									} else if (TYPE_PUSH.equals(type)) {

										Intent mIntent = getPushIntent(data.getString("type"), data.getString("id"));

										if (null != mIntent) {
											PendingIntent pendIntent = PendingIntent.getActivity(context, notify_id, mIntent, android.app.PendingIntent.FLAG_UPDATE_CURRENT);
											// Subtype "10" is a goods page; "20" and "30" both get
											// the topic subtitle.
											if ("10".equals(data.getString("type"))) {
												if (StringUtils2.isEmpty(content)) {
													content = "";
												}
												notify.setLatestEventInfo(context, content, "点击查看推送商品", pendIntent);
											} else {
												if (StringUtils2.isEmpty(content)) {
													content = "";
												}
												notify.setLatestEventInfo(context, content, "点击查看推送专题", pendIntent);
											}
										}

										if (null != mNotification) {
											mNotification.notify(notify_id, notify);
										}
									}
								}

							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Maps a push subtype to its screen: "10" goods detail, "20" topic, "30" web topic, each with
	 * the id as a string; otherwise null.
	 */
	private Intent getPushIntent(String type, String id) {
		Intent intent = null;

		// Both values must be non-empty; for example, type "20" with an empty id returns null, and
		// so does any subtype other than "10", "20" or "30".
		if (!StringUtils2.isEmpty(type) && !StringUtils2.isEmpty(id)) {
			if ("10".equals(type)) {
				intent = new Intent(SessionManager.getInstance().getActivity(), GoodsDetailActivity.class);
				if (!StringUtils2.isEmpty(id)) {
					intent.putExtra("id", id);
					// The "push" flag tells the target screen that it was opened from a
					// notification.
					intent.putExtra("push", true);
				}

			} else if ("20".equals(type)) {
				intent = new Intent(SessionManager.getInstance().getActivity(), EventActivity.class);
				// Topic screens read their id from "eventId" rather than "id".
				intent.putExtra("eventId", id);
				intent.putExtra("push", true);
			} else if ("30".equals(type)) {
				intent = new Intent(SessionManager.getInstance().getActivity(), DesignActivity.class);
				intent.putExtra("eventId", id);
				intent.putExtra("push", true);
			}
		}
		return intent;
	}
}
