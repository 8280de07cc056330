/*
 * Binds a list of chat message entities to list rows, choosing the row layout from each entity's
 * isComMeg code: text, image or voice, shown on the left or right. getView inflates a layout and
 * stores a holder in the row's tag, or reuses the holder of a recycled row, and then runs helper
 * steps in turn: the time header from TimeStamp2Date, the content, and for right rows the send
 * status with a resend action. Voice playback state is static and shared by every instance.
 * Long-pressing text opens a copy popup through showPop.
 */
package com.mitenia.adapter;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.ParseException;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.mitenia.activity.ChatActivity;
import com.mitenia.activity.XNBigImageActivity;
import com.mitenia.bean.ChatMsgEntity;
import com.mitenia.imageloader.ImageShow;
import com.mitenia.menu.Ntalker;
import com.mitenia.utils.FaceConversionUtil;
import com.mitenia.utils.LoadVoice;
import com.mitenia.utils.NtResendMsg;
import com.mitenia.utils.XNLog;
import com.mitenia.utils.XNUtils;
import com.mitenia.xnbase.XNSendMsg;
import com.mitenia.xnlibrary.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Only getView, stopVoice, TimeStamp2Date and showPop are entry points; the private helpers are
 * reached only from getView's bind steps. The lint suppression covers the SimpleDateFormat
 * patterns in TimeStamp2Date, which are built without an explicit locale.
 */
@SuppressLint("SimpleDateFormat")
public class ChatMsgAdapter extends BaseAdapter {
	/**
	 * 文本左显示类
	 */
	class LeftText {
		/**
		 * Holder for a left text row, filled once when the layout is inflated and kept as the
		 * row's tag, so a recycled row skips findViewById.
		 */
		public TextView tvSendTime;
		public TextView tvContent;
		public RelativeLayout rl_lefttext_sendtime;
		public ImageView div_userhead;
	}

	/**
	 * 文本右显示类
	 */
	class RightText {
		/**
		 * Holder for a right text row; pB_text and iV_rt_false are the sending indicator and the
		 * failure icon that setRightTextSendStatus toggles.
		 */
		public TextView sdk_tvSendTime;
		public TextView sdk_tvContent;
		public RelativeLayout rl_righttext_sendtime;
		public ProgressBar pB_text;
		public ImageView iV_rt_false;

	}

	/**
	 * 图片左显示类
	 */

	class LeftImage {
		/**
		 * Holder for a left image row; the content is shown in one of three views: Imagecontent
		 * for plain images, chatemo for emotion images, or l_web_view inside l_rl_wv for gifs.
		 */
		public TextView l_tv_sendtime;
		public ImageView Imagecontent;
		public ImageView chatemo;
		public RelativeLayout rl_leftimg_sendtime;
		public ImageView iv_userhead;
		public WebView l_web_view;
		public RelativeLayout l_rl_wv;

	}

	/**
	 * 图片右显示类
	 */
	class RightImage {
		/**
		 * Holder for a right image row; pB_image and iV_ri_false serve gif messages in the web
		 * view, and pB_imagei and iV_ri_falsei serve plain images.
		 */
		public TextView i_tv_sendtime;
		public ImageView i_Imagecontent;
		public RelativeLayout rl_rightimg_sendtime;
		public ProgressBar pB_image;
		public ProgressBar pB_imagei;
		public ImageView iV_ri_false;
		public ImageView iV_ri_falsei;
		public WebView r_web_view;
		public RelativeLayout r_rl_wv;
	}

	/**
	 * 语音左显示类
	 */
	class LeftVoice {
		/**
		 * Holder shaped for a left voice row, mirroring RightVoice without the send status views.
		 */
		public TextView leftLoiceLegth;
		public RelativeLayout llVoice;
		public TextView lSendTime;
		public ImageView lChattingAnim;
		public RelativeLayout rl_leftvoice_sendtime;
		public ImageView leftVoice;
	}

	/**
	 * 语音右显示类
	 */
	class RightVoice {
		/**
		 * Holder for a right voice row; rlVoice is the tappable bubble whose width follows the
		 * recording length, and iv_chatting_r is the icon that swaps to the playing animation.
		 */
		public ImageView iv_chatting_r;
		public TextView rightVoiceLegth;
		public RelativeLayout rlVoice;
		public RelativeLayout rl_rightvoice_sendtime;
		public ImageView rightVoice;
		public TextView rSendTime;
		public ImageView rChattingAnim;
		public ProgressBar pB_voice;
		public ImageView iV_rv_false;

	}

	/**
	 * Row type codes. getItemViewType returns the entity's isComMeg parsed as an int, so the codes
	 * must stay within 0 to 5 to agree with getViewTypeCount.
	 */
	private static final int VALUE_LIFT_TEXT = 0;
	private static final int VALUE_RIGHT_TEXT = 1;
	private static final int VALUE_LEFT_IMAGE = 2;
	private static final int VALUE_RIGHT_IMAGE = 3;
	private static final int VALUE_LEFT_VOICE = 4;
	private static final int VALUE_RIGHT_VOICE = 5;
	/**
	 * The player, the playing flag, the running animation and the icon it runs on are static, so
	 * only one recording plays at a time across all adapter instances; playVoice and stopVoice
	 * keep these four in step.
	 */
	private static MediaPlayer mediaPlayer = new MediaPlayer();
	/**
	 * Maps a remote voice url to the local path it was played from after LoadVoice finished, so a
	 * later tap on the same message plays at once without loading again.
	 */
	private Map<String, String> voiceMap = new HashMap<String, String>();
	private static boolean playState = false;
	private static AnimationDrawable anim;
	private static ImageView ivPlaying;
	/**
	 * Path last passed to playVoice; binding compares it with a row's computed local path to
	 * decide whether that row should show the running animation.
	 */
	private String playingTag = "";
	/**
	 * Static and overwritten by each constructor call, so all instances and the static helpers use
	 * the context of the most recently built adapter.
	 */
	private static Context context;
	
	private List<ChatMsgEntity> coll;
	private LayoutInflater mInflater;

	/**
	 * lastTextView and lastcopyposition track the text row last copied through showPop, so the
	 * next copy from a different row can reset that row's text.
	 */
	private TextView lastTextView;
	/**
	 * Position of the voice row last tapped; the click handler compares against it so that tapping
	 * the playing row again only stops it.
	 */
	private int lastposition;
	private int lastcopyposition = 0;

	/**
	 * Keeps the caller's list itself rather than a copy, so entries the caller adds appear once
	 * the adapter is told the data changed.
	 */
	public ChatMsgAdapter(Context context, List<ChatMsgEntity> coll) {
		this.coll = coll;
		mInflater = LayoutInflater.from(context);
		this.context = context;
	}

	public int getCount() {
		return coll.size();
	}

	public Object getItem(int position) {
		return coll.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Any failure, such as a null, empty or non-numeric isComMeg, is logged and yields 0, so the
	 * row falls back to the left text type instead of throwing.
	 */
	public int getItemViewType(int position) {
		int tag = 0;
		try {
			ChatMsgEntity entity = coll.get(position);
			tag = Integer.parseInt(entity.getIsComMeg());
		} catch (Exception e) {
			XNLog.i("出错了", e.toString());
		}
		
		return tag;
	}

	public int getViewTypeCount() {
		return 6;
	}

	/**
	 * Resolves the row type, then either inflates the matching layout and builds its holder, or
	 * takes the holder from the recycled view's tag, and then runs the same bind steps in both
	 * branches.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		LeftText lText = null;
		RightText rText = null;
		LeftImage lImage = null;
		RightImage rImage = null;
		RightVoice rVoice = null;
		final ChatMsgEntity entity = coll.get(position);
		final int isComMsg;
		// An empty code is treated as left text, matching getItemViewType; a non-numeric code
		// throws here, because this parse is not guarded.
		if( TextUtils.isEmpty(entity.getIsComMeg())){
			isComMsg = 0;
		}else{
			isComMsg= Integer.parseInt(entity.getIsComMeg());
		}
		// The list hands back a recycled view only of the same view type, so each case below can
		// cast the tag to its own holder class.
		if (convertView == null) {
			switch (isComMsg) {

			/**
			 * 文本左边显示内容
			 */

			case VALUE_LIFT_TEXT:
				convertView = mInflater.inflate(
						R.layout.xn_chatting_item_msg_text_left, null);
				lText = new LeftText();
				lText.tvSendTime = (TextView) convertView
						.findViewById(R.id.tv_lt_sendtime);
				lText.tvContent = (TextView) convertView
						.findViewById(R.id.tv_chatcontent);
				lText.rl_lefttext_sendtime = (RelativeLayout) convertView
						.findViewById(R.id.rl_lefttext_sendtime);
				lText.div_userhead = (ImageView) convertView
						.findViewById(R.id.div_userhead);

				// The listener captures this call's entity and position, which is why the recycle
				// branch attaches a fresh one on every bind.
				lText.tvContent.setOnLongClickListener(new OnLongClickListener() {
					
					@Override
					public boolean onLongClick(View v) {
						showPop(context, v, Integer.parseInt(entity.getIsComMeg()), position);
						return true;
					}
				});
				// A head icon is loaded only when a usericon is present; otherwise the image view
				// keeps whatever it showed before.
				if (entity.getUsericon() != null
						&& entity.getUsericon().length() != 0) {
					mHeadIconLoader(entity.getUsericon(), lText.div_userhead);
				}
				// The entity's date is millisecond epoch time, turned into a string because
				// TimeStamp2Date parses its input with Long.parseLong.
				String temp22 = entity.getDate() + ""; // 时间戳毫秒为单位
				String data222 = TimeStamp2Date(temp22, position, coll);
				// TimeStamp2Date returns an empty string when this message follows the previous
				// one closely, and then the whole header strip is hidden.
				if (TextUtils.isEmpty(data222) || data222 == null) {
					lText.tvSendTime.setText(data222);
					lText.rl_lefttext_sendtime.setVisibility(View.GONE);
				} else {
					lText.rl_lefttext_sendtime.setVisibility(View.VISIBLE);
					lText.tvSendTime.setText(data222);
				}

				// An empty text clears the view, so a recycled row does not keep the previous
				// message's text.
				if (!TextUtils.isEmpty(entity.getText())) {
					setLeftTextContent(lText, entity);
				} else {
					lText.tvContent.setText("");
				}

				convertView.setTag(lText);
				break;

			/**
			 * 文本显示右边内容
			 */

			case VALUE_RIGHT_TEXT:

				convertView = mInflater.inflate(
						R.layout.xn_chatting_item_msg_text_right, null);
				rText = new RightText();
				rText.sdk_tvSendTime = (TextView) convertView
						.findViewById(R.id.tv_rt_sendtime);
				rText.sdk_tvContent = (TextView) convertView
						.findViewById(R.id.sdk_tv_chatcontent);
				rText.rl_righttext_sendtime = (RelativeLayout) convertView
						.findViewById(R.id.rl_righttext_sendtime);
				rText.pB_text = (ProgressBar) convertView
						.findViewById(R.id.pb_text);
				rText.iV_rt_false = (ImageView) convertView
						.findViewById(R.id.iv_rt_false);

				rText.sdk_tvContent.setOnLongClickListener(new OnLongClickListener() {
					
					@Override
					public boolean onLongClick(View v) {
						showPop(context, v, Integer.parseInt(entity.getIsComMeg()), position);
						return true;
					}
				});
				String temp33 = entity.getDate() + ""; // 时间戳毫秒为单位
				String data333 = TimeStamp2Date(temp33, position, coll);
				if (TextUtils.isEmpty(data333) || data333 == null) {
					rText.sdk_tvSendTime.setText(data333);
					rText.rl_righttext_sendtime.setVisibility(View.GONE);
				} else {
					rText.rl_righttext_sendtime.setVisibility(View.VISIBLE);
					rText.sdk_tvSendTime.setText(data333);
				}
				// Content is set before the send status, because the status step may scroll the
				// list to this row when sending failed.
				setRightTextContent(entity, rText);
				setRightTextSendStatus(position, entity, rText);

				convertView.setTag(rText);
				break;

			/**
			 * 图片左边显示内容
			 */

			case VALUE_LEFT_IMAGE:

				convertView = mInflater.inflate(
						R.layout.xn_chatting_item_msg_image_left, null);
				lImage = new LeftImage();
				lImage.l_tv_sendtime = (TextView) convertView
						.findViewById(R.id.tv_li_sendtime);
				lImage.Imagecontent = (ImageView) convertView
						.findViewById(R.id.l_tv_chatimage);
				lImage.chatemo = (ImageView) convertView
						.findViewById(R.id.l_chatemo);
				lImage.rl_leftimg_sendtime = (RelativeLayout) convertView
						.findViewById(R.id.rl_leftimg_sendtime);
				lImage.iv_userhead = (ImageView) convertView
						.findViewById(R.id.iv_userhead);
				lImage.l_web_view = (WebView) convertView
						.findViewById(R.id.l_web_view);
				lImage.l_rl_wv = (RelativeLayout) convertView
						.findViewById(R.id.l_rl_wv);
				// The drawable is set first and then replaced by color 0, which is fully
				// transparent, so the gif web view shows no background of its own.
				lImage.l_web_view
						.setBackgroundResource(R.drawable.l2);
				lImage.l_web_view.setBackgroundColor(0); // 设置背景色
				if (entity.getUsericon() != null
						&& entity.getUsericon().length() != 0) {
					mHeadIconLoader(entity.getUsericon(), lImage.iv_userhead);
				}
				String temp1 = entity.getDate() + ""; // 时间戳毫秒为单位
				String data1 = TimeStamp2Date(temp1, position, coll);
				if (TextUtils.isEmpty(data1) || data1 == null) {
					lImage.l_tv_sendtime.setText(data1);
					lImage.rl_leftimg_sendtime.setVisibility(View.GONE);
				} else {
					lImage.rl_leftimg_sendtime.setVisibility(View.VISIBLE);
					lImage.l_tv_sendtime.setText(data1);
				}
				setLeftImageContent(lImage, entity);

				convertView.setTag(lImage);
				break;

			/**
			 * 图片显示右边内容
			 */

			case VALUE_RIGHT_IMAGE:
				convertView = mInflater.inflate(
						R.layout.xn_chatting_item_msg_image_right, null);
				rImage = new RightImage();
				rImage.i_tv_sendtime = (TextView) convertView
						.findViewById(R.id.tv_ri_sendtime);
				rImage.i_Imagecontent = (ImageView) convertView
						.findViewById(R.id.i_tv_chatimage);
				rImage.rl_rightimg_sendtime = (RelativeLayout) convertView
						.findViewById(R.id.rl_rightimg_sendtime);
				rImage.pB_image = (ProgressBar) convertView
						.findViewById(R.id.pb_image);
				rImage.pB_imagei = (ProgressBar) convertView
						.findViewById(R.id.pb_imagei);
				rImage.iV_ri_false = (ImageView) convertView
						.findViewById(R.id.iv_ri_false);
				rImage.iV_ri_falsei = (ImageView) convertView
						.findViewById(R.id.iv_ri_falsei);
				rImage.r_web_view = (WebView) convertView
						.findViewById(R.id.r_web_view);
				rImage.r_rl_wv = (RelativeLayout) convertView
						.findViewById(R.id.r_rl_wv);

				String temp2 = entity.getDate() + ""; // 时间戳毫秒为单位
				String data2 = TimeStamp2Date(temp2, position, coll);
				if (TextUtils.isEmpty(data2) || data2 == null) {
					rImage.i_tv_sendtime.setText(data2);
					rImage.rl_rightimg_sendtime.setVisibility(View.GONE);
				} else {
					rImage.rl_rightimg_sendtime.setVisibility(View.VISIBLE);
					rImage.i_tv_sendtime.setText(data2);
				}

				// Resets to the placeholder before the content step, so a row that loads
				// asynchronously does not briefly show an earlier image.
				rImage.i_Imagecontent.setImageResource(R.drawable.pic_icon);
				setRightImageContent(entity, rImage);
				setRightImageSendStatus(position, entity, rImage);
				convertView.setTag(rImage);
				break;

			/**
			 * 语音左边显示内容
			 */

			case VALUE_LEFT_VOICE:
				break;

			/**
			 * 语音显示右边内容
			 */

			case VALUE_RIGHT_VOICE:
				// The right voice layout's views are found once here; setRightVoiceContent fills
				// the length, width, header and playback state on each bind.
				convertView = mInflater.inflate(
						R.layout.xn_chatting_item_msg_voice_right, null);
				rVoice = new RightVoice();
				rVoice.rSendTime = (TextView) convertView
						.findViewById(R.id.tv_rv_sendtime);
				rVoice.rightVoiceLegth = (TextView) convertView
						.findViewById(R.id.tv_length_r);
				rVoice.rlVoice = (RelativeLayout) convertView
						.findViewById(R.id.i_tv_chatcc);
				rVoice.rl_rightvoice_sendtime = (RelativeLayout) convertView
						.findViewById(R.id.rl_rightvoice_sendtime);
				rVoice.pB_voice = (ProgressBar) convertView
						.findViewById(R.id.pb_voice);
				rVoice.iV_rv_false = (ImageView) convertView
						.findViewById(R.id.iv_rv_false);
				rVoice.iv_chatting_r = (ImageView) convertView
						.findViewById(R.id.iv_chatting_r);

				setRightVoiceContent(position, entity, rVoice);
				setRightVoiceSendStatus(position, entity, rVoice);
				convertView.setTag(rVoice);
				break;
			}

		} else {
			// Recycle branch: the holder comes from the tag and every bind step is repeated with
			// the new entity, including the listeners that capture entity and position.
			switch (isComMsg) {

			case VALUE_LIFT_TEXT:
				lText = (LeftText) convertView.getTag();
				lText.tvContent.setOnLongClickListener(new OnLongClickListener() {
					
					@Override
					public boolean onLongClick(View v) {
						showPop(context, v, Integer.parseInt(entity.getIsComMeg()), position);
						return true;
					}
				});
				if (entity.getUsericon() != null
						&& entity.getUsericon().length() != 0) {
					mHeadIconLoader(entity.getUsericon(), lText.div_userhead);
				}
				String temp22 = entity.getDate() + ""; // 时间戳毫秒为单位
				String data222 = TimeStamp2Date(temp22, position, coll);
				if (TextUtils.isEmpty(data222) || data222 == null) {
					lText.tvSendTime.setText(data222);
					lText.rl_lefttext_sendtime.setVisibility(View.GONE);
				} else {
					lText.rl_lefttext_sendtime.setVisibility(View.VISIBLE);
					lText.tvSendTime.setText(data222);
				}

				if (!TextUtils.isEmpty(entity.getText())) {
					setLeftTextContent(lText, entity);
				} else {
					lText.tvContent.setText("");
				}
				break;

			case VALUE_RIGHT_TEXT:
				rText = (RightText) convertView.getTag();
				rText.sdk_tvContent.setOnLongClickListener(new OnLongClickListener() {
					
					@Override
					public boolean onLongClick(View v) {
						showPop(context, v, Integer.parseInt(entity.getIsComMeg()), position);
						return true;
					}
				});
				String temp33 = entity.getDate() + ""; // 时间戳毫秒为单位
				String data333 = TimeStamp2Date(temp33, position, coll);
				if (TextUtils.isEmpty(data333) || data333 == null) {
					rText.sdk_tvSendTime.setText(data333);
					rText.rl_righttext_sendtime.setVisibility(View.GONE);
				} else {
					rText.rl_righttext_sendtime.setVisibility(View.VISIBLE);
					rText.sdk_tvSendTime.setText(data333);
				}
				setRightTextContent(entity, rText);
				setRightTextSendStatus(position, entity, rText);

				break;

			case VALUE_LEFT_IMAGE:
				lImage = (LeftImage) convertView.getTag();
				
				if (entity.getUsericon() != null
						&& entity.getUsericon().length() != 0) {
					mHeadIconLoader(entity.getUsericon(), lImage.iv_userhead);
				}
				String temp1 = entity.getDate() + ""; // 时间戳毫秒为单位
				String data1 = TimeStamp2Date(temp1, position, coll);
				if (TextUtils.isEmpty(data1) || data1 == null) {
					lImage.l_tv_sendtime.setText(data1);
					lImage.rl_leftimg_sendtime.setVisibility(View.GONE);
				} else {
					lImage.rl_leftimg_sendtime.setVisibility(View.VISIBLE);
					lImage.l_tv_sendtime.setText(data1);
				}
				setLeftImageContent(lImage, entity);

				break;

			case VALUE_RIGHT_IMAGE:
				rImage = (RightImage) convertView.getTag();
				rImage.i_Imagecontent.setImageResource(R.drawable.pic_icon);
				String temp2 = entity.getDate() + ""; // 时间戳毫秒为单位
				String data2 = TimeStamp2Date(temp2, position, coll);
				if (TextUtils.isEmpty(data2) || data2 == null) {
					rImage.i_tv_sendtime.setText(data2);
					rImage.rl_rightimg_sendtime.setVisibility(View.GONE);
				} else {
					rImage.rl_rightimg_sendtime.setVisibility(View.VISIBLE);
					rImage.i_tv_sendtime.setText(data2);
				}
				setRightImageContent(entity, rImage);
				setRightImageSendStatus(position, entity, rImage);

				break;

			case VALUE_LEFT_VOICE:
				break;

			case VALUE_RIGHT_VOICE:
				rVoice = (RightVoice) convertView.getTag();
				rVoice.rightVoiceLegth.setText(entity.getLength() + "\u2033" + " ");
				String temp4 = entity.getDate() + ""; // 时间戳毫秒为单位
				String data4 = TimeStamp2Date(temp4, position, coll);
				if (TextUtils.isEmpty(data4) || data4 == null) {
					rVoice.rSendTime.setText(data4);
					rVoice.rl_rightvoice_sendtime.setVisibility(View.GONE);
				} else {
					rVoice.rl_rightvoice_sendtime.setVisibility(View.VISIBLE);
					rVoice.rSendTime.setText(data4);
				}

				setRightVoiceContent(position, entity, rVoice);
				setRightVoiceSendStatus(position, entity, rVoice);
				break;

			}
		}
		return convertView;
	}

	private void setRightVoiceSendStatus(final int position,
			final ChatMsgEntity entity, final RightVoice rVoice) {
		// Send status codes: 0 shows the progress bar, 1 hides both indicators, and 2 shows the
		// failure icon with a resend action. Any other value changes nothing, and a non-numeric
		// value throws.
		if (entity.getSendstatus() != null) {
			switch (Integer.parseInt(entity.getSendstatus())) {
			case 0:
				rVoice.pB_voice.setVisibility(View.VISIBLE);
				rVoice.iV_rv_false.setVisibility(View.GONE);
				break;
			case 1:
				rVoice.pB_voice.setVisibility(View.GONE);
				rVoice.iV_rv_false.setVisibility(View.GONE);
				break;
			case 2:
				rVoice.pB_voice.setVisibility(View.GONE);
				rVoice.iV_rv_false.setVisibility(View.VISIBLE);
				// Tapping the failure icon resends the voice through NtResendMsg with the remote
				// url and the local file, then switches straight back to the progress bar without
				// waiting for the result.
				rVoice.iV_rv_false.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						NBSEventTrace.onClickEvent(v);
						NtResendMsg upVoice = new NtResendMsg();
						try {
							upVoice.reSendMsg(context, entity.getUrl(), entity.getLocalfile(), entity, "voice");
						} catch (Exception e) {
							e.printStackTrace();
						}
						rVoice.pB_voice.setVisibility(View.VISIBLE);
						rVoice.iV_rv_false.setVisibility(View.INVISIBLE);

					}

				});
				// A failed message scrolls the list so that its row is selected; this needs
				// ChatActivity.mListView to be set already.
				ChatActivity.mListView.setSelection(position); 
				
				break;

			}
		}
	}

	/**
	 * 设置右边语音内容
	 * 
	 * @param position
	 * 
	 * @param entity
	 * @param rVoice
	 */
	private void setRightVoiceContent(final int position,
			final ChatMsgEntity entity, RightVoice rVoice) {
		// The bubble width steps with the recording length in seconds: under 20 gives 120, 20 to
		// 39 gives 180, and 40 or more gives 260. For example a length of "25" sets 180. A null
		// length leaves the width as it is.
		ViewGroup.LayoutParams lp = rVoice.rlVoice.getLayoutParams();
		if (entity.getLength() != null) {
			if (Integer.parseInt(entity.getLength()) < 20) {
				lp.width = 120;
				rVoice.rlVoice.setLayoutParams(lp);
			} else if (Integer.parseInt(entity.getLength()) >= 20
					&& Integer.parseInt(entity.getLength()) < 40) {
				lp.width = 180;
				rVoice.rlVoice.setLayoutParams(lp);
			} else if (Integer.parseInt(entity.getLength()) >= 40) {
				lp.width = 260;
				rVoice.rlVoice.setLayoutParams(lp);
			}
		}
		rVoice.rightVoiceLegth.setText(entity.getLength() + "\u2033" + " ");
		String temp4 = entity.getDate() + ""; // 时间戳毫秒为单位
		String data4 = TimeStamp2Date(temp4, position, coll);
		if (TextUtils.isEmpty(data4) || data4 == null) {
			rVoice.rSendTime.setText(data4);
			rVoice.rl_rightvoice_sendtime.setVisibility(View.GONE);
		} else {
			rVoice.rl_rightvoice_sendtime.setVisibility(View.VISIBLE);
			rVoice.rSendTime.setText(data4);
		}

		// Builds the local path a downloaded recording is played from, under /Ntalker/recordaudio
		// on external storage. A url not ending in .amr uses its last 10 characters plus ".amr",
		// so a url ending "...ab0123456789" gives "0123456789.amr". A url ending in .amr keeps its
		// final segment with its leading slash.
		final String url = entity.getUrl();
		String temp = "";
		if (!url.endsWith(".amr")) {
			temp = "/Ntalker/recordaudio/"
					+ url.substring(url.length() - 10, url.length()) + ".amr";
		} else {
			temp = "/Ntalker/recordaudio/"
					+ url.substring(url.lastIndexOf("/"));
		}
		final String urlPlay = Environment.getExternalStorageDirectory() + temp;
		final ImageView iv = (ImageView) rVoice.rlVoice
				.findViewById(R.id.iv_chatting_r);
		// A row showing the recording that is playing right now restarts the animation on this
		// view and points the static anim and ivPlaying at it, so stopping or completion updates
		// the row that is visible. Every other row gets the idle icon.
		if (!playingTag.equals(urlPlay)) {
			iv.setImageResource(R.drawable.qw);
		} else {
			if (playState) {
				iv.setImageResource(R.drawable.voice_anim);
				AnimationDrawable an = (AnimationDrawable) iv.getDrawable();
				an.start();
				anim = an;
				ivPlaying = iv;
			}
		}

		// If something is playing, stop it first; a new recording then starts only when a
		// different row is tapped, so a second tap on the same row works as a stop toggle.
		rVoice.rlVoice.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				final ImageView ivs = (ImageView) v
						.findViewById(R.id.iv_chatting_r);
				Log.i("sss", "1" + playState);
				if (playState) {

					stopVoice();
					Log.i("sss", "2");
					if (lastposition != position) {
						// A status other than 1 means the message is not confirmed as sent, so its
						// recording still plays from the local file; a sent message plays from the
						// cached path or is loaded first.
						if (Integer.parseInt(entity.getSendstatus()) != 1) {
							playVoice(entity.getLocalfile(), ivs);
						} else {
							if (voiceMap.containsKey(url)) {
								Log.i("sss", "3" + url);
								playVoice((String) voiceMap.get(url), ivs);
							} else {
								// LoadVoice is given the remote url, and only its onPost callback
								// records the url in voiceMap and plays urlPlay, so playback
								// starts after loading has finished.
								new LoadVoice(new LoadVoice.OnPostLoad() {

									@Override
									public void onPost() {
										voiceMap.put(url, urlPlay);
										Log.i("sss", "4" + urlPlay);
										playVoice(urlPlay, ivs);

									}
								}).execute(url);
							}
						}
					}

				} else {
					// Nothing is playing: start this row's recording by the same local, cached or
					// download choice as above.
					if (Integer.parseInt(entity.getSendstatus()) != 1) {
						playVoice(entity.getLocalfile(), ivs);
						Log.i("sss", "5" + entity.getLocalfile());
					} else {
						if (voiceMap.containsKey(url)) {
							Log.i("sss", "6" + url);
							playVoice((String) voiceMap.get(url), ivs);
						} else {
							new LoadVoice(new LoadVoice.OnPostLoad() {

								@Override
								public void onPost() {
									voiceMap.put(url, urlPlay);
									Log.i("sss", "7" + urlPlay);
									playVoice(urlPlay, ivs);
								}
							}).execute(url);
						}
					}
				}

				// Recorded after every tap, including a tap that only stopped playback, so the
				// next tap on this row counts as the same position.
				lastposition = position;

			}
		});

	}

	/**
	 * 设置图片发送状态
	 * 
	 * @param position
	 * 
	 * @param entity
	 * @param rImage
	 */
	private void setRightImageSendStatus(final int position,
			final ChatMsgEntity entity, final RightImage rImage) {

		// Gif messages use pB_image and iV_ri_false and other images use pB_imagei and
		// iV_ri_falsei, with all four set in each case so a recycled row shows only the pair that
		// fits. Status 0 shows the progress bar, 1 hides all four, and 2 shows the failure icon.
		if (entity.getSendstatus() != null) {
			switch (Integer.parseInt(entity.getSendstatus())) {
			case 0:
				if (entity.getExtension().equals("gif")) {
					rImage.pB_image.setVisibility(View.VISIBLE);
					rImage.iV_ri_false.setVisibility(View.GONE);
					rImage.pB_imagei.setVisibility(View.GONE);
					rImage.iV_ri_falsei.setVisibility(View.GONE);
				} else {
					rImage.pB_image.setVisibility(View.GONE);
					rImage.iV_ri_false.setVisibility(View.GONE);
					rImage.pB_imagei.setVisibility(View.VISIBLE);
					rImage.iV_ri_falsei.setVisibility(View.GONE);
				}
				break;
			case 1:
				if (entity.getExtension().equals("gif")) {
					rImage.pB_image.setVisibility(View.GONE);
					rImage.iV_ri_false.setVisibility(View.GONE);
					rImage.pB_imagei.setVisibility(View.GONE);
					rImage.iV_ri_falsei.setVisibility(View.GONE);
				} else {
					rImage.pB_image.setVisibility(View.GONE);
					rImage.iV_ri_false.setVisibility(View.GONE);
					rImage.pB_imagei.setVisibility(View.GONE);
					rImage.iV_ri_falsei.setVisibility(View.GONE);
				}
				break;
			case 2:
				if (entity.getExtension().equals("gif")) {
					rImage.pB_image.setVisibility(View.GONE);
					rImage.iV_ri_false.setVisibility(View.VISIBLE);
					rImage.pB_imagei.setVisibility(View.GONE);
					rImage.iV_ri_falsei.setVisibility(View.GONE);
					// Resends the message as a "bitmap" through NtResendMsg and shows the progress
					// bar at once; an IOException is only printed, and the progress bar still
					// appears.
					rImage.iV_ri_false.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							NBSEventTrace.onClickEvent(v);
							NtResendMsg upImage = new NtResendMsg();
							try {
								upImage.reSendMsg(context, entity.getUrl(), entity.getLocalfile(), entity, "bitmap");
							} catch (IOException e) {
								e.printStackTrace();
							}
							rImage.pB_image.setVisibility(View.VISIBLE);
							rImage.iV_ri_false.setVisibility(View.INVISIBLE);
						}

					});
				} else {
					rImage.pB_image.setVisibility(View.GONE);
					rImage.iV_ri_false.setVisibility(View.GONE);
					rImage.pB_imagei.setVisibility(View.GONE);
					rImage.iV_ri_falsei.setVisibility(View.VISIBLE);
					rImage.iV_ri_falsei.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							NBSEventTrace.onClickEvent(v);
							NtResendMsg upImage = new NtResendMsg();
							try {
								upImage.reSendMsg(context, entity.getUrl(), entity.getLocalfile(), entity, "bitmap");
							} catch (IOException e) {
								e.printStackTrace();
							}
							rImage.pB_imagei.setVisibility(View.VISIBLE);
							rImage.iV_ri_falsei.setVisibility(View.INVISIBLE);
						}

					});
				}
				ChatActivity.mListView.setSelection(position); 
				
				break;

			}
		}
	}

	/**
	 * 设置右边图片显示内容
	 * 
	 * @param entity
	 * @param rImage
	 */
	private void setRightImageContent(final ChatMsgEntity entity,
			final RightImage rImage) {
		// Gifs are drawn by a web view, so the plain image view is hidden and an HTML page
		// wrapping the image is loaded.
		if ("gif".equals(entity.getExtension())) {

			rImage.i_Imagecontent.setVisibility(View.GONE);
			rImage.r_rl_wv.setVisibility(View.VISIBLE);
			// Loading an empty url first clears the page a recycled web view was still showing.
			rImage.r_web_view.loadUrl("");
			rImage.r_web_view.getSettings().setJavaScriptEnabled(true); // 设置可用js
			rImage.r_web_view.getSettings().setCacheMode(
					WebSettings.LOAD_CACHE_ELSE_NETWORK); // 优先使用缓存，没有缓存再从网络加载
			// Links inside the page load in this same web view rather than opening another app.
			rImage.r_web_view.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadUrl(url);// 点击链接继续在当前browser中响应
					return true;
				}
			});
			String sourceurl1;
			if (entity.getSourceurl().endsWith("gif")) {
				sourceurl1 = "file://" + entity.getSourceurl();
			} else {
				sourceurl1 = entity.getSourceurl();
			}
			// The source is HTML-escaped, so quotes or angle brackets in it cannot break out of
			// the src attribute of the image tag.
			String executeurl1 = "<HTML><body bgcolor='#f3f3f3'><div align=center><IMG style='width:100%;'"
					+ "src='"
					+ TextUtils.htmlEncode(sourceurl1)
					+ "'/></div></body></html>";
			rImage.r_web_view.loadDataWithBaseURL(null, executeurl1,
					"text/html", "UTF-8", null);
			// A touch counts as a tap when down and up are less than 1000 ms apart, and a tap
			// opens XNBigImageActivity with the extension, the source url and the local file.
			// Returning false lets the web view still handle the touch itself.
			rImage.r_web_view.setOnTouchListener(new OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					NBSEventTrace.onTouchEvent(v, event);
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						start = System.currentTimeMillis();
						break;
					case MotionEvent.ACTION_UP:
						end = System.currentTimeMillis();
						if (end - start < 1000) {
							Intent Inte = new Intent(context,
									XNBigImageActivity.class);
							Inte.putExtra("extension", entity.getExtension());
							Inte.putExtra("url", entity.getSourceurl());
							try {
								if (!TextUtils.isEmpty(entity.getLocalfile())) {
									Inte.putExtra("locationurl",
											entity.getLocalfile());
								} else {
									// With no local file, locationurl is given a fixed fallback
									// string instead of being left out; the same fallback is used
									// if reading the local file throws.
									Inte.putExtra("locationurl", "22");
								}
							} catch (Exception e) {
								Inte.putExtra("locationurl", "22");
							}
							context.startActivity(Inte);
						}
						break;
					}
					return false;
				}
			});

		} else {

			rImage.r_rl_wv.setVisibility(View.GONE);
			rImage.i_Imagecontent.setVisibility(View.VISIBLE);
			// An empty url shows the placeholder; otherwise the image is loaded through Ntalker's
			// image loader into the plain image view.
			if (entity.getUrl().length() != 0) {
				Ntalker.getInstance().mImageloader(context, entity.getUrl(),
						rImage.i_Imagecontent);
			} else {
				rImage.i_Imagecontent.setImageResource(R.drawable.pic_icon);
			}

			// 跳转到放大图片页面
			rImage.i_Imagecontent.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					Intent Inte = new Intent(context,
							XNBigImageActivity.class);
					Inte.putExtra("extension", entity.getExtension());
					Inte.putExtra("url", entity.getSourceurl());
					try {
						if (!TextUtils.isEmpty(entity.getLocalfile())) {
							Inte.putExtra("locationurl", entity.getLocalfile());
						} else {
							Inte.putExtra("locationurl", "22");
						}
					} catch (Exception e) {
						Inte.putExtra("locationurl", "22");
					}
					context.startActivity(Inte);
				}
			});

		}

	}

	/**
	 * Down and up times for the tap check in the gif touch listeners; they are fields shared by
	 * every gif row, not kept per row.
	 */
	private long start = 0, end = 0;

	/**
	 * 设置左边面图片显示内容
	 * 
	 * @param lImage
	 * @param entity
	 */
	private void setLeftImageContent(final LeftImage lImage,
			final ChatMsgEntity entity) {

		String extension = entity.getExtension();
		if (entity.getSourceurl().endsWith("gif")) {
			extension = "gif";
		}
		if ("gif".equals(extension)) {
			lImage.chatemo.setVisibility(View.GONE);
			lImage.Imagecontent.setVisibility(View.GONE);
			lImage.l_rl_wv.setVisibility(View.VISIBLE);
			lImage.l_web_view.loadUrl("");
			lImage.l_web_view.getSettings().setJavaScriptEnabled(true); // 设置可用js
			lImage.l_web_view.getSettings().setCacheMode(
					WebSettings.LOAD_CACHE_ELSE_NETWORK); // 优先使用缓存，没有缓存再从网络加载

			lImage.l_web_view.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {

					view.loadUrl(url);// 点击链接继续在当前browser中响应
					return true;
				}
			});

			String sourceurl1 = entity.getSourceurl();
			String executeurl1 = "<HTML><body bgcolor='#f3f3f3'><div align=center><IMG style='width:100%;'"
					+ "src='"
					+ TextUtils.htmlEncode(sourceurl1)
					+ "'/></div></body></html>";
			lImage.l_web_view.loadDataWithBaseURL(null, executeurl1,
					"text/html", "UTF-8", null);
			lImage.l_web_view.setOnTouchListener(new OnTouchListener() {

				public boolean onTouch(View v, MotionEvent event) {
					NBSEventTrace.onTouchEvent(v, event);
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						start = System.currentTimeMillis();
						break;
					case MotionEvent.ACTION_UP:
						end = System.currentTimeMillis();
						if (end - start < 1000) {
							Intent Inte = new Intent(context,
									XNBigImageActivity.class);
							Inte.putExtra("extension", entity.getExtension());
							Inte.putExtra("url", entity.getSourceurl());
							try {
								if (!TextUtils.isEmpty(entity.getLocalfile())) {
									Inte.putExtra("locationurl",
											entity.getLocalfile());
								} else {
									Inte.putExtra("locationurl", "22");
								}
							} catch (Exception e) {
								Inte.putExtra("locationurl", "22");
							}
							context.startActivity(Inte);
						}
						break;
					}
					return false;
				}
			});

		} else {

			lImage.l_rl_wv.setVisibility(View.GONE);
			lImage.Imagecontent.setVisibility(View.VISIBLE);
			lImage.chatemo.setVisibility(View.GONE);
			// 跳转到放大图片页面
			lImage.Imagecontent.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					Intent Inte = new Intent(context,
							XNBigImageActivity.class);
					Inte.putExtra("extension", entity.getExtension());
					Inte.putExtra("url", entity.getSourceurl());
					try {
						if (!TextUtils.isEmpty(entity.getLocalfile())) {
							Inte.putExtra("locationurl", entity.getLocalfile());
						} else {
							Inte.putExtra("locationurl", "22");
						}
					} catch (Exception e) {
						Inte.putExtra("locationurl", "22");
					}
					context.startActivity(Inte);
				}
			});

			// 判断图片是不是表情(0:不是 1：是) 设置图
			String emotion = entity.getEmotion();
			if (emotion != null && Integer.parseInt(emotion) == 1) {
				lImage.l_rl_wv.setVisibility(View.GONE);
				lImage.Imagecontent.setVisibility(View.GONE);
				lImage.chatemo.setVisibility(View.VISIBLE);
				Ntalker.getInstance().mImageloader(context,
						entity.getSourceurl(), lImage.chatemo);
			} else {
				Ntalker.getInstance().mImageloader(context, entity.getUrl(),
						lImage.Imagecontent);
			}
		}
	}

	/**
	 * 设置右边文本显示发送状态
	 * 
	 * @param entity
	 * @param rText
	 */
	private void setRightTextSendStatus(final int position,
			final ChatMsgEntity entity, final RightText rText) {
		// Status codes mirror the voice case: 0 shows progress, 1 hides both indicators, and 2
		// shows the failure icon. Resending text goes through XNSendMsg with the message text and
		// entity instead of a file upload.
		if (entity.getSendstatus() != null) {
			switch (Integer.parseInt(entity.getSendstatus())) {
			case 0:
				rText.pB_text.setVisibility(View.VISIBLE);
				rText.iV_rt_false.setVisibility(View.GONE);
				break;
			case 1:
				rText.pB_text.setVisibility(View.GONE);
				rText.iV_rt_false.setVisibility(View.GONE);
				break;
			case 2:
				rText.pB_text.setVisibility(View.GONE);
				rText.iV_rt_false.setVisibility(View.VISIBLE);
				rText.iV_rt_false.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						NBSEventTrace.onClickEvent(v);
						XNSendMsg.getInstance().SendNet(
								entity.getText(), entity);
						rText.pB_text.setVisibility(View.VISIBLE);
						rText.iV_rt_false.setVisibility(View.INVISIBLE);
					}

				});
				ChatActivity.mListView.setSelection(position); 
				
				break;

			}
		}
	}

	/**
	 * 设置右边文本显示内容
	 * 
	 * @param entity
	 * @param rText
	 */
	private void setRightTextContent(final ChatMsgEntity entity,
			final RightText rText) {
		// When a visitor host is configured and the text contains it, auto-linking is turned off
		// and a tap opens the configured package and activity. Otherwise every link type is
		// auto-linked, and the host is still passed on to the expression conversion.
		if (Ntalker.getInstance().xnData.getVisitorHost() != null
				&& !TextUtils.isEmpty(Ntalker.getInstance().xnData.getVisitorHost())) {
			if (entity.getText().contains(Ntalker.getInstance().xnData.getVisitorHost())) {
				rText.sdk_tvContent.setAutoLinkMask(0);
				rText.sdk_tvContent.setFocusable(true);
				rText.sdk_tvContent.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						NBSEventTrace.onClickEvent(v);
						// The tap does nothing unless both the package name and the target
						// activity name are set.
						if (Ntalker.getInstance().xnData.getPackageName() != null && Ntalker.getInstance().xnData.getPackageName().length() != 0
								&& Ntalker.getInstance().xnData.getTargetName() != null && Ntalker.getInstance().xnData.getTargetName().length() != 0) {
							ComponentName componetName = new ComponentName(Ntalker
									.getInstance().xnData.getPackageName(), Ntalker.getInstance().xnData.getTargetName());
							try {
								Intent intent = new Intent();
								intent
										.setComponent(componetName);
								// The url runs from the first occurrence of the host up to the
								// next space. For example, with host H and the text "see H/p/7
								// now", the url is "H/p/7"; with no later space it runs to the end
								// of the text.
								String url = entity.getText().substring(
										entity.getText().indexOf(Ntalker
												.getInstance().xnData.getVisitorHost()));
								if (url.contains(" ")) {
									url = url.substring(0, url.indexOf(" "));
								}
								intent.putExtra("url", url); 
								intent.putExtra("customerid", entity.getCustomerid());
								intent.putExtra("customername", Ntalker.getInstance().xnData.getVisitorName());
								context.startActivity(intent);
							} catch (Exception e) {
								Toast.makeText(context,
										R.string.xn_tt_openspecifiedactivity_fail,
										Toast.LENGTH_SHORT).show();
							}
						}
					}
				});
			} else {
				rText.sdk_tvContent.setAutoLinkMask(Linkify.ALL);
			}

			// The expression conversion turns the text into a SpannableString, and that span
			// replaces the plain text in the view.
			SpannableString spannableString = FaceConversionUtil.getInstance()
					.getExpressionString(context, entity.getText(),Ntalker.getInstance().xnData.getVisitorHost());
			rText.sdk_tvContent.setText(spannableString);
		} else {
			SpannableString spannableString = FaceConversionUtil.getInstance()
					.getExpressionString(context, entity.getText());
			rText.sdk_tvContent.setText(spannableString);
		}
	}

	/**
	 * 设置左边文本显示内容
	 * 
	 * @param lText
	 * @param entity
	 */
	private void setLeftTextContent(final LeftText lText,
			final ChatMsgEntity entity) {
		// Same host handling as setRightTextContent, applied to the left text view.
		if (Ntalker.getInstance().xnData.getVisitorHost() != null
				&& !TextUtils.isEmpty(Ntalker.getInstance().xnData.getVisitorHost())) {

			if (entity.getText().contains(Ntalker.getInstance().xnData.getVisitorHost())) {
				lText.tvContent.setAutoLinkMask(0);
				lText.tvContent.setFocusable(true);
				lText.tvContent.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						NBSEventTrace.onClickEvent(v);
						if (Ntalker.getInstance().xnData.getPackageName() != null && Ntalker.getInstance().xnData.getPackageName().length() != 0
								&& Ntalker.getInstance().xnData.getTargetName() != null && Ntalker.getInstance().xnData.getTargetName().length() != 0) {
							ComponentName componetName = new ComponentName(Ntalker
									.getInstance().xnData.getPackageName(), Ntalker.getInstance().xnData.getTargetName());
							try {
								Intent intent = new Intent();
								intent
										.setComponent(componetName);
								String url = entity.getText().substring(
										entity.getText().indexOf(Ntalker
												.getInstance().xnData.getVisitorHost()));
								if (url.contains(" ")) {
									url = url.substring(0, url.indexOf(" "));
								}
								intent.putExtra("url", url); 
								intent.putExtra("customerid", entity.getCustomerid());
								intent.putExtra("customername", Ntalker.getInstance().xnData.getVisitorName());
								context.startActivity(intent);
							} catch (Exception e) {
								Toast.makeText(context,
										R.string.xn_tt_openspecifiedactivity_fail,
										Toast.LENGTH_SHORT).show();
							}
						}
					}

				});
			} else {
				lText.tvContent.setAutoLinkMask(Linkify.ALL);
			}

			SpannableString spannableString = FaceConversionUtil.getInstance()
					.getExpressionString(context, entity.getText(),Ntalker.getInstance().xnData.getVisitorHost());
			lText.tvContent.setText(spannableString);
		} else {
			SpannableString spannableString = FaceConversionUtil.getInstance()
					.getExpressionString(context, entity.getText());
			lText.tvContent.setText(spannableString);
		}
	}

	/**
	 * Returns the header text for the message at postion, or "" when no header should show. A
	 * header shows when this is the first row or when it comes more than 30000 ms after the
	 * previous entry. It reads "MM-dd HH:mm", shortened to "HH:mm" when the day matches the
	 * reference now.
	 */
	public static String TimeStamp2Date(String timestampString, int postion,
			List<ChatMsgEntity> listsize) {

		String date;
		String data1;
		String data2;
		if (postion > 0) {
			ChatMsgEntity entity = listsize.get(postion - 1);
			long prevDate = entity.getDate(); // 前一条消息的时间
			long curDate = Long.parseLong(timestampString); // 本条消息的时间

			// For example, a previous date of 1,000,000 and a current one of 1,040,000 differ by
			// 40000, so the header shows; a current date of 1,020,000 differs by 20000 and yields
			// "".
			if (curDate - prevDate > 30000) {
				Long timestamp = Long.parseLong(timestampString);
				date = new java.text.SimpleDateFormat("MM-dd HH:mm")
						.format(new java.util.Date(timestamp));
				// Characters 3 to 5 of "MM-dd HH:mm" are the day and the space after it, so "05-17
				// 09:42" gives "17 ". Only the day of the month is compared, not the month.
				data1 = date.substring(3, 6);
				try {
					// The reference now is XNUtils.getTime parsed as epoch milliseconds, formatted
					// with the same pattern so the same three characters can be compared.
					long nowMillis = Long.parseLong(XNUtils.getTime());
					String nowDate = new java.text.SimpleDateFormat(
							"MM-dd HH:mm").format(new java.util.Date(
							nowMillis));
					data2 = nowDate.substring(3, 6);
					if (data1.equals(data2)) {
						date = new java.text.SimpleDateFormat("HH:mm")
								.format(new java.util.Date(timestamp));
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			} else {
				date = "";
			}

		} else {
			// The first row has no previous entry to compare with, so it always gets a header.
			Long timestamp = Long.parseLong(timestampString);
			date = new java.text.SimpleDateFormat("MM-dd HH:mm")
					.format(new java.util.Date(timestamp));
			data1 = date.substring(3, 6);
			try {
				long nowMillis = Long.parseLong(XNUtils.getTime());
				String nowDate = new java.text.SimpleDateFormat("MM-dd HH:mm")
						.format(new java.util.Date(nowMillis));
				data2 = nowDate.substring(3, 6);
				if (data1.equals(data2)) {
					date = new java.text.SimpleDateFormat("HH:mm")
							.format(new java.util.Date(timestamp));
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return date;
	}

	/**
	 * 用户Head图标加载显示
	 * 
	 */
	private void mHeadIconLoader(String url, ImageView headIcon) {
		// Callers pass only non-empty urls; the null branch sets the default kefu drawable
		// directly.
		Log.i("headIcon", url);
		if (url != null) {
			// ImageShow displays the url into the head icon, with R.drawable.kefu passed for both
			// drawable arguments.
			ImageShow.getInstance(context).DisplayImage(
					url,
					headIcon,
					R.drawable.kefu, R.drawable.kefu);
		}else{
			headIcon.setImageResource(R.drawable.kefu);
		}
	}

	/**
	 * Public and static, so code outside the adapter can halt playback. It does anything only
	 * while playState is set, and then stops the player, clears the flag and returns the playing
	 * row's icon to idle.
	 */
	public static void stopVoice() {
		if (playState) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			playState = false;
			anim.stop();
			ivPlaying.setImageResource(R.drawable.qw);
		}
	}

	/**
	 * 播放SD语音文件
	 * 
	 * @param voicePath
	 */
	private void playVoice(String voicePath, final ImageView v) {
		Log.i("sss", "kaishi");
		if (playState) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			playState = false;
			anim.stop();
			ivPlaying.setImageResource(R.drawable.qw);
		}

		if (!playState) {
			v.setImageResource(R.drawable.voice_anim);
			final AnimationDrawable an = (AnimationDrawable) v.getDrawable();
			an.start();

			// A fresh player for each recording; prepare is synchronous, so the caller's thread
			// waits until the file is ready.
			mediaPlayer = new MediaPlayer();
			String url = voicePath;
			try {
				Log.i("sss", "kaishi" + url);
				mediaPlayer.setDataSource(url);
				mediaPlayer.prepare();
				mediaPlayer.start();
				playState = true;
				playingTag = voicePath;
				ivPlaying = v;
				anim = an;
				// When the recording finishes by itself, the flag is cleared and the animation and
				// icon reset, so the next tap starts playback rather than stopping it.
				mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						if (playState) {
							playState = false;
						}
						Log.i("sss", "结束");
						anim.stop();
						ivPlaying.setImageResource(R.drawable.qw);
						Log.i("sss", "结束3");
					}
				});
			} catch (IOException e) {
				Log.i("sss", "结束2" + e.toString());
				e.printStackTrace();
				try {
					anim.stop();
					ivPlaying.setImageResource(R.drawable.qw);
				} catch (Exception e1) {
					Toast.makeText(context, R.string.xn_toast_filempty, 0).show();
				}
			}
		} else {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
				playState = false;
			} else {
				playState = false;
			}
		}
	}

	
	/**
	 * 长按弹出复制窗口
	 * 
	 * @param context
	 * @param view
	 * @param leftOrRight
	 * @param position
	 */

	public void showPop(Context context, final View view,
			int leftOrRight, int position) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout1 = inflater.inflate(R.layout.xn_popupwindow_copy,
				null);
		final PopupWindow menuWindow = new PopupWindow(layout1,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT);

		// Focusable and outside-touchable with a non-null background drawable, so a touch outside
		// or a back press dismisses the popup; on older platform versions outside dismissal needs
		// that background.
		menuWindow.setFocusable(true);
		menuWindow.setOutsideTouchable(true);
		menuWindow.update();

		menuWindow.setBackgroundDrawable(new BitmapDrawable());

		int[] location = new int[2];// 定义一个整形数组用来存储获取得到的view在屏幕上的位置
		view.getLocationOnScreen(location);// 这个就是获取出的View在手机屏幕上的位置 int型
		// 测量View的大小，以便准确弹出popupWindow菜单的位置
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		layout1.measure(w, h);
		int height = layout1.getMeasuredHeight();
		int width = layout1.getMeasuredWidth();

		// 根据消息在左边还是右边计算弹出的横坐标
		int buttonx = 0;
		// Centres the popup over the view and nudges it 16 px right for left rows and 16 px left
		// for right rows. For example, a view at x 100 that is 200 wide, with a popup 120 wide,
		// gives 100 - 60 + 100 + 16 = 156 for a left row. Other codes leave x at 0.
		if (leftOrRight == 0) {
			buttonx = location[0] - width
					/ 2
					+ view.getWidth() / 2
					+ 16;
		} else if (leftOrRight == 1) {
			buttonx = location[0] - width
					/ 2
					+ view.getWidth()
					/ 2
					- 16;
		}

		// Places the popup so four fifths of its height sit above the view's top edge; a view at y
		// 500 with a popup 100 tall gives 420.
		int buttony = location[1] - height * 4 / 5;// 弹出的纵坐标

		menuWindow.showAtLocation(view, Gravity.TOP | Gravity.LEFT, buttonx, buttony);
		Button mMainbtn = (Button) layout1
				.findViewById(R.id.btn_copytext);
		// Copy action: reset the previously copied row if it is a different one, color the current
		// text, put its trimmed text on the clipboard, remember this row, and close the popup.
		mMainbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				String value;

				// A different row copied earlier gets its plain text back, so only one row at a
				// time shows the copy coloring.
				if (lastcopyposition != position && lastTextView != null) {
					value = lastTextView.getText().toString();
					SpannableStringBuilder style = new SpannableStringBuilder(
							value);
					BackgroundColorSpan redSpan = new BackgroundColorSpan(
							R.color.xn_transparent);
					style.setSpan(redSpan, 0, value.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					lastTextView.setText(value);
				}

				// The view is cast to TextView, so showPop must be called only with text views, as
				// every caller here does.
				value = ((TextView) view).getText().toString();
				SpannableStringBuilder style = new SpannableStringBuilder(value);
				ForegroundColorSpan spn = new ForegroundColorSpan(
						R.color.xn_red);
				style.setSpan(spn, 0, value.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				ClipboardManager cmb = (ClipboardManager) context
						.getSystemService(Context.CLIPBOARD_SERVICE);
				((TextView) view).setText(style);
				// The clipboard gets the text with leading and trailing spaces trimmed, while the
				// view keeps the untrimmed text.
				cmb.setText(value.trim());
				lastcopyposition = position;
				lastTextView = (TextView) view;
				menuWindow.dismiss();
			}

		});

	}
}
