package com.mitenia.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mitenia.bean.ChatMsgEntity;
import com.mitenia.menu.Ntalker;
import com.mitenia.xnbase.GetFlashServers;
import com.mitenia.xnbase.XNNetState;
import com.mitenia.xnlibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Ntalker chat SDK's chat screen com.mitenia.activity.ChatActivity (absent from
 * the repo). It shows the group title and the goods the app handed to Ntalker.startChat (the goods
 * panel through the SDK's GetFlashServers.showGoods), starts the SDK's network check and server
 * lookup (XNNetState.startNet), and shows the SDK's tips and its stored messages. The vendor's
 * servers can't be had, so what follows are the SDK's own failure tips. Only the members the SDK
 * shell calls.
 */
public class ChatActivity extends Activity {

	public static boolean valuationAvailable = false;
	public static boolean chatAvailable = false;
	/** The goods/ERP parameters go out once the chat login succeeds (LoginTChat). */
	public static boolean sendParam = false;
	public static String itemUrl;
	public static int screenWidth;
	public static int screenHeight;
	public static Context context;

	public static View fl_Showgoods;
	public static WebView wv_Goods;
	public static ImageView iv_Goods;
	public static TextView tv_Goodsname;
	public static TextView tv_Goodsprice;

	public static List<ChatMsgEntity> mDataList = new ArrayList<ChatMsgEntity>();
	public static BaseAdapter mAdapter;

	private static ListView listView;
	private static TextView tipView;
	private static View cometLight;
	private static View mqttLight;
	/** The SDK calls the static members below from its own threads too. */
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xn_chat);
		context = this;
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		((TextView) findViewById(R.id.xn_chat_title)).setText(Ntalker.getInstance().xnData.getGroupName());
		tipView = (TextView) findViewById(R.id.xn_chat_tip);
		cometLight = findViewById(R.id.xn_chat_comet_light);
		mqttLight = findViewById(R.id.xn_chat_mqtt_light);
		fl_Showgoods = findViewById(R.id.xn_chat_goods);
		wv_Goods = (WebView) findViewById(R.id.xn_chat_goods_web);
		iv_Goods = (ImageView) findViewById(R.id.xn_chat_goods_image);
		tv_Goodsname = (TextView) findViewById(R.id.xn_chat_goods_name);
		tv_Goodsprice = (TextView) findViewById(R.id.xn_chat_goods_price);
		listView = (ListView) findViewById(R.id.xn_chat_list);
		mDataList.clear();
		mAdapter = new ArrayAdapter<ChatMsgEntity>(this, android.R.layout.simple_list_item_1, mDataList) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView view = (TextView) super.getView(position, convertView, parent);
				view.setText(getItem(position).getText());
				return view;
			}
		};
		listView.setAdapter(mAdapter);
		changeCometlight(100);
		changeMqttlight(100);
		sendParam = true;
		GetFlashServers.getInstance().showGoods(this);
		XNNetState.startNet(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Ntalker.getInstance().chatIsVisable = true;
	}

	@Override
	protected void onPause() {
		Ntalker.getInstance().chatIsVisable = false;
		super.onPause();
	}

	/** Chat connection light: 0 on, anything else off. */
	public static void changeCometlight(final int state) {
		light(cometLight, state);
	}

	/** Message connection (MQTT) light: 0 on, anything else off. */
	public static void changeMqttlight(final int state) {
		light(mqttLight, state);
	}

	private static void light(final View light, final int state) {
		if (light != null) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					light.setBackgroundColor(state == 0 ? Color.GREEN : Color.GRAY);
				}
			});
		}
	}

	/** Shows the SDK's tip of this number (R.array.xn_chat_tips); an empty tip hides the line. */
	public static void showTip(final int tip) {
		if (tipView != null) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					String[] tips = tipView.getResources().getStringArray(R.array.xn_chat_tips);
					String text = tip >= 0 && tip < tips.length ? tips[tip] : "";
					tipView.setText(text);
					tipView.setVisibility(text.length() == 0 ? View.GONE : View.VISIBLE);
				}
			});
		}
	}

	public static void netAvailable() {
		showTip(0);
	}

	public static void netUnAvailable() {
		if (tipView != null) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					tipView.setText(R.string.xn_net_unavailable);
					tipView.setVisibility(View.VISIBLE);
				}
			});
		}
	}

	/** Shows the last {@code count} stored messages of this chat, oldest first. */
	public static void addChatInfo(int count) {
		List<ChatMsgEntity> stored = Ntalker.ndb.selectMsg(Ntalker.getInstance().xnData.getSettingId(),
				Ntalker.getInstance().xnData.getVisitorid(), 0, count);
		mDataList.clear();
		mDataList.addAll(stored);
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}

	/** Scrolls to the newest message. */
	public static void setPosition() {
		if (listView != null) {
			listView.setSelection(mDataList.size() - 1);
		}
	}
}
