/*
 * An Android service that can poll two server endpoints and turn their JSON replies into
 * status-bar notifications. Starting it cancels the repeating live and push alarms and then stops
 * it. The alarm setters schedule service PendingIntents with the LIVE_NOTIFY or PUSH_MESSAGE
 * action. The request senders post the device IMEI as a token through HaoBuyRequest, each naming
 * the Handler that gets the reply. Both handlers draw notification ids from the shared notify_id
 * counter.
 */
package com.eldero.mall.base.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;

import com.eldero.mall.R;
import com.eldero.mall.base.cache.Cache;
import com.eldero.mall.base.http.json.Json;
import com.eldero.mall.base.http.request.HaoBuyRequest;
import com.eldero.mall.base.utils.AndroidUtils;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.custom.product.activity.GoodDetailActivity;
import com.eldero.mall.custom.product.activity.SpecialTopicActivity;
import com.eldero.mall.custom.product.activity.WebSpecialTopicActivity;
import com.google.gson.Gson;
import com.solrabex.server.pojo.cust.PushMsg;
import com.solrabex.server.pojo.cust.PushMsgResponse;
import com.solrabex.server.pojo.good.ShowListInfo;
import com.solrabex.server.pojo.good.ShowListResponse;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class HaoBuyService extends Service
{
	private static final String TAG = "HaoBuyService";
	/**
	 * The alarm action strings and request codes must match exactly between setting and
	 * cancelling, or AlarmManager.cancel finds no PendingIntent to remove.
	 */
	private static final String LIVE_NOTIFY = "live_notify";

	private static final String PUSH_MESSAGE = "push_message";
	/**
	 * 1000 * 60 * 10 = 600,000 ms, i.e. ten minutes; the push interval below works out to
	 * 1,800,000 ms, i.e. thirty minutes.
	 */
	private static final long LIVE_INTERVAL_TIME = 1000 * 60 * 10;
	private static final long PUSH_INTERVAL_TIME = 1000 * 60 * 30;

	/**
	 * Distinct request codes keep the live and push PendingIntents apart even though both are
	 * built from bare action intents.
	 */
	private static final int LIVE_REQUEST_CODE = 1;
	private static final int PUSH_REQUEST_CODE = 2;
	/**
	 * Created lazily in onStartCommand and again in each sender, so either sender works even
	 * before a start command.
	 */
	private HaoBuyRequest mRequest;
	/**
	 * Next notification id, starting at 110 and incremented once per item in both handlers, so
	 * live and push notifications from one service instance do not reuse an id.
	 */
	private int notify_id = 110;
	/**
	 * Fetched on the first notification and reused afterwards.
	 */
	private NotificationManager mNotification;

	/**
	 * Returning null means clients cannot bind; the service is used only through start requests.
	 */
	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	/**
	 * Rebuilds both PendingIntents with the same action, request code and flags used when the
	 * alarms were set, so the cancel calls match and remove them.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		if (mRequest == null)
		{
			mRequest = new HaoBuyRequest();
		}
		// Cancel both repeating alarms and stop the service
		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		Intent newIntent = new Intent();
		newIntent.setAction(PUSH_MESSAGE);
		PendingIntent sender = PendingIntent.getService(this, PUSH_REQUEST_CODE, newIntent, 0);
		Intent newIntent2 = new Intent();
		newIntent2.setAction(LIVE_NOTIFY);
		PendingIntent sender2 = PendingIntent.getService(this, LIVE_REQUEST_CODE, newIntent2, 0);
		am.cancel(sender);
		am.cancel(sender2);
		// Stopping follows the cancels, so no alarm is left to restart the service.
		stopSelf();
		// The base Service implementation ignores the intent content and returns its default
		// restart mode.
		return super.onStartCommand(newIntent2, flags, startId);
	}

	/**
	 * The first trigger is the current elapsed time, so the alarm fires at once and then every ten
	 * minutes, waking the device; elapsed time is not shifted by wall-clock changes.
	 */
	private void SetLiveAlarm()
	{
		Intent newIntent = new Intent();
		newIntent.setAction(LIVE_NOTIFY);
		PendingIntent sender = PendingIntent.getService(this, LIVE_REQUEST_CODE, newIntent, 0);
		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), LIVE_INTERVAL_TIME, sender);
	}

	/**
	 * Same pattern as the live alarm: an immediate wake-up trigger, then a repeat every thirty
	 * minutes.
	 */
	private void SetPushAlarm()
	{
		Intent newIntent = new Intent();
		newIntent.setAction(PUSH_MESSAGE);
		PendingIntent sender = PendingIntent.getService(this, PUSH_REQUEST_CODE, newIntent, 0);
		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), PUSH_INTERVAL_TIME, sender);
	}

	/**
	 * Receives the live-goods reply; only what == 300 is handled, with msg.obj read as the
	 * response InputStream.
	 */
	private Handler RequestHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			switch (msg.what)
			{
			case 300:
				InputStream is = (InputStream) msg.obj;
				if (is != null)
				{
					String jsonString = Json.getJsonString(is);
					if (!StringUtils2.isEmpty(jsonString))
					{
						Gson gson = new Gson();
						ShowListResponse sr = (ShowListResponse) Json.getJsonObject(gson, jsonString, ShowListResponse.class);
						if (sr != null && sr.getShowList() != null && sr.getShowList().size() > 0)
						{
							// The notification intents use the current activity as their context,
							// so with no activity nothing is posted for the whole list.
							if (Cache.getInstance().getCurActivity() == null)
							{
								return;
							}
							for (int i = 0; i < sr.getShowList().size(); i++)
							{
								Notification notify = new Notification();
								notify.icon = R.drawable.notify_icon;
								notify.defaults = Notification.DEFAULT_ALL;
								notify.tickerText = ((ShowListInfo) sr.getShowList().get(i)).getGood_nm();
								notify.flags = Notification.FLAG_AUTO_CANCEL;
								// The id is copied before incrementing and used as both the
								// notification id and the PendingIntent request code, so
								// FLAG_UPDATE_CURRENT refreshes only this item's intent. Example:
								// two items get ids 110 and 111.
								final int mNotifyId = notify_id;
								notify_id++;
								Intent intent = new Intent(Cache.getInstance().getCurActivity(), GoodDetailActivity.class);
								intent.putExtra("good_id", ((ShowListInfo) sr.getShowList().get(i)).getGood_id());
								PendingIntent pendIntent = PendingIntent.getActivity(HaoBuyService.this, mNotifyId, intent,
										PendingIntent.FLAG_UPDATE_CURRENT);
								// The second text line, in Chinese, tells the user to tap to view
								// the live product.
								notify.setLatestEventInfo(HaoBuyService.this, ((ShowListInfo) sr.getShowList().get(i)).getGood_nm(), "点击查看直播商品", pendIntent);
								if (mNotification == null)
								{
									mNotification = (NotificationManager) HaoBuyService.this
											.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
								}
								mNotification.notify(mNotifyId, notify);
							}
						}
					}
				}
				break;
			}
		}
	};

	/**
	 * Receives the push-message reply; unlike the live handler it has no current-activity check
	 * before building intents.
	 */
	private Handler PushHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			switch (msg.what)
			{
			case 300:
				InputStream is = (InputStream) msg.obj;
				if (is != null)
				{
					String jsonString = Json.getJsonString(is);
					if (!StringUtils2.isEmpty(jsonString))
					{
						Gson gson = new Gson();
						PushMsgResponse pr = (PushMsgResponse) Json.getJsonObject(gson, jsonString, PushMsgResponse.class);
						if (pr != null && pr.getPush_msg() != null && pr.getPush_msg().size() > 0)
						{
							for (PushMsg pm : pr.getPush_msg())
							{
								Notification notify = new Notification();
								notify.icon = R.drawable.notify_icon;
								notify.defaults = Notification.DEFAULT_ALL;
								notify.tickerText = pm.getContent();
								notify.flags = Notification.FLAG_AUTO_CANCEL;
								final int mNotifyId = notify_id;
								notify_id++;
								// When no intent can be built the message is skipped, but its id
								// has already been consumed: if the first message has an unknown
								// type, id 110 goes unused and the next shown gets 111.
								Intent intent = getPushIntent(pm.getEvent_template_gb(), pm.getLink_id());
								if (intent != null)
								{
									PendingIntent pendIntent = PendingIntent.getActivity(HaoBuyService.this, mNotifyId, intent,
											PendingIntent.FLAG_UPDATE_CURRENT);
									// Type "10" links to a product and gets product text; the
									// other accepted types link to topics.
									if ("10".equals(pm.getEvent_template_gb()))
									{
										notify.setLatestEventInfo(HaoBuyService.this, pm.getContent(), "点击查看推送商品", pendIntent);
									}
									else
									{
										notify.setLatestEventInfo(HaoBuyService.this, pm.getContent(), "点击查看推送专题", pendIntent);
									}
									if (mNotification == null)
									{
										mNotification = (NotificationManager) HaoBuyService.this
												.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
									}
									mNotification.notify(mNotifyId, notify);
								}
							}
						}
					}
				}
				break;
			}
		}
	};

	/**
	 * Builds the intent for a push message: "10" opens a product, "20" a topic,
	 * "30" a web topic. Returns null for empty input or an unknown type.
	 */
	private Intent getPushIntent(String event_gb, String link_id)
	{

		Intent intent = null;
		if (StringUtils2.isEmpty(event_gb) || StringUtils2.isEmpty(link_id))
		{
			return intent;
		}
		if ("10".equals(event_gb))
		{
			intent = new Intent(Cache.getInstance().getCurActivity(), GoodDetailActivity.class);
			if (!StringUtils2.isEmpty(link_id))
			{
				// Integer.parseInt throws NumberFormatException for a non-numeric link_id, and
				// nothing here catches it.
				intent.putExtra("good_id", Integer.parseInt(link_id));
			}
		}
		else if ("20".equals(event_gb))
		{
			intent = new Intent(Cache.getInstance().getCurActivity(), SpecialTopicActivity.class);
			// Topic ids are passed on as strings, unlike the integer good_id.
			intent.putExtra("activity_id", link_id);
		}
		else if ("30".equals(event_gb))
		{
			intent = new Intent(Cache.getInstance().getCurActivity(), WebSpecialTopicActivity.class);
			intent.putExtra("activity_id", link_id);
		}
		return intent;
	}

	/**
	 * Posts the IMEI token to the live-goods endpoint; the fourth argument is the token with "00"
	 * appended, while the push request passes the bare token.
	 */
	private void SendLiveRequest()
	{
		if (mRequest == null)
		{
			mRequest = new HaoBuyRequest();
		}
		JSONObject jo = new JSONObject();
		try
		{
			// If getIMEI returns null, org.json's put removes the key, so getString throws
			// JSONException and no request is sent.
			jo.put("token", AndroidUtils.getIMEI(this));
			mRequest.SendHttpRequest(jo, "/services/goods/andpush", RequestHandler, jo.getString("token") + "00", this);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Same flow as the live request, adding the cached customer id and routing the reply to
	 * PushHandler.
	 */
	private void SendPushRequest()
	{
		if (mRequest == null)
		{
			mRequest = new HaoBuyRequest();
		}
		JSONObject jo = new JSONObject();
		try
		{
			jo.put("token", AndroidUtils.getIMEI(this));
			jo.put("cust_id", Cache.getInstance().getmCustId(this));
			mRequest.SendHttpRequest(jo, "/services/custom/pushmsg", PushHandler, jo.getString("token"), this);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
