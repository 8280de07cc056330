/*
 * Implements a chat input bar with a text field, a voice/keyboard toggle, a record button, a
 * send/plus button pair and one ViewPager panel (faceView) that shows either emoji pages or a page
 * of extra functions. Clicks on the buttons and the text field go through onClick. It acts only
 * when LoginT2D.status is 1 or 2 and ChatActivity.chatAvailable is true, and otherwise offers a
 * leave-message dialog. The emoji and plus buttons each rebuild pageViews, the dot indicator and
 * the pager adapter in that order. They then show or hide the panel and the soft keyboard based on
 * the shared fields myCtrl, myCtrl2 and flag. Grid taps are resolved through current_page, which
 * stays one less than the pager position because blank pages pad both ends of pageViews.
 */
package com.mitenia.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.mitenia.activity.ChatActivity;
import com.mitenia.activity.LeaveMsgActivity;
import com.mitenia.adapter.EmojiAdapter;
import com.mitenia.adapter.FacePagerAdapter;
import com.mitenia.adapter.MessagePlusAdapter;
import com.mitenia.adapter.ViewPagerAdapter;
import com.mitenia.bean.ChatEmoji;
import com.mitenia.bean.ChatMsgEntity;
import com.mitenia.bean.MessagePlus;
import com.mitenia.utils.FaceConversionUtil;
import com.mitenia.xnbase.LoginT2D;
import com.mitenia.xnbase.XNSendMsg;
import com.mitenia.xnlibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能区页面
 */
public class FaceRelativeLayout extends RelativeLayout implements AdapterView.OnItemClickListener, View.OnClickListener {

	/**
	 * Kept from the constructor and used to build every page view, grid and adapter, to start
	 * activities and to show toasts.
	 */
	private Context context;
	/**
	 * onFaceSelected is called just before a selected emoji with a non-empty character is appended
	 * to the input field. Both setters below write the same single mListener slot, so whichever is
	 * called last wins.
	 */
	public static interface OnFaceSelectedListener {
		void onFaceSelected(ChatEmoji emoji);
		void onFaceDeleted();
	}
	
	/**
	 * Pages of plus-panel entries, built once in onFinishInflate as a single page of three items.
	 * Indexed by current_page when a function grid item is tapped.
	 */
	List<List<MessagePlus>> function_list = null;
	/**
	 * Rebuilt by Init_viewPager or Init_functionViewPager on each emoji or plus click. Index 0 and
	 * the last index always hold blank padding views, and the real pages sit in between.
	 */
	private ArrayList<View> pageViews;
	/**
	 * One adapter per emoji page, so pager position p is backed by faceAdapters.get(p - 1).
	 */
	private List<EmojiAdapter> faceAdapters;
	private List<MessagePlusAdapter> functionAdapter_list = null;
	private List<List<ChatEmoji>> emojis;
	/**
	 * One dot per entry of pageViews, rebuilt by Init_Point. The first and last dots belong to the
	 * blank pages and stay hidden.
	 */
	private ArrayList<ImageView> pointViews;
	ImageButton faceBtn;
	ImageButton addBtn;
	ImageView sdk_chat_finsh;
    ImageView sdt_chat_back;
	private ViewPager vp_face;
	private EditText et_sendMsg;
	private Button btnRecord;
	private ImageButton btnNtVoice;
	private View faceView;
	private LinearLayout layout_point;
	private Button btn_send;
	/**
	 * Zero-based index of the real page being shown, kept equal to pager position minus 1 by the
	 * page-change listeners.
	 */
	private int current_page = 0;
	
	private OnFaceSelectedListener mListener;
	public void setmListener(OnFaceSelectedListener mListener) {
		this.mListener = mListener;
	}
	public void setOnFaceSelectedListener(OnFaceSelectedListener listener){
		mListener=listener;
	}
	
	public FaceRelativeLayout(Context context) {
		super(context);
		this.context = context;
	}

	public FaceRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public FaceRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// The whole input bar only reacts while this holds; any other state routes the click to
		// showLeaveMsgTip instead.
		if ((LoginT2D.status == 1 || LoginT2D.status == 2) && ChatActivity.chatAvailable) {
			// Every accepted click first returns the record button to its normal label and
			// background.
			btnRecord.setText(R.string.xn_chatactivity_btnRecord_normal);
			btnRecord.setBackgroundResource(R.drawable.record1);
			if (v.getId() == R.id.btn_face) {
				// Resetting flag makes the next voice-button tap enter voice mode again.
				flag = 0;
				// 显示表情
				Init_viewPager();
				// Order matters: Init_Point sizes its dots from the pageViews just rebuilt, and
				// Init_Data installs those pages whose listener indexes pointViews.
				Init_Point();
				Init_Data();
				// myCtrl2 == 0 means the plus panel was not the one last opened, so this tap
				// toggles the emoji panel.
				if (myCtrl2 == 0) { 
					if (myCtrl == 1) {
						// A second tap on the emoji button with the panel open closes it and
						// toggles the soft keyboard back.
						if (faceView.getVisibility() == View.VISIBLE) {
							faceView.setVisibility(View.GONE);
							ChatActivity.mInputMethodManager.toggleSoftInput(0,
									InputMethodManager.HIDE_NOT_ALWAYS);
							btnRecord.setVisibility(View.INVISIBLE);
							btnNtVoice.setBackgroundResource(R.drawable.btnvoice1);
							et_sendMsg.setVisibility(View.VISIBLE);
						} else { 
							myCtrl = 1;
							faceView.setVisibility(View.VISIBLE);
							ChatActivity.mInputMethodManager
									.hideSoftInputFromWindow(
											et_sendMsg.getWindowToken(), 0);
							btnRecord.setVisibility(View.INVISIBLE);
							btnNtVoice.setBackgroundResource(R.drawable.btnvoice1);
							et_sendMsg.setVisibility(View.VISIBLE);
						}
					} else {
						myCtrl = 1;
						faceView.setVisibility(View.VISIBLE);
						ChatActivity.mInputMethodManager
								.hideSoftInputFromWindow(et_sendMsg.getWindowToken(), 0);
						btnRecord.setVisibility(View.INVISIBLE);
						btnNtVoice.setBackgroundResource(R.drawable.btnvoice1);
						et_sendMsg.setVisibility(View.VISIBLE);
					}
				} else { 
					// Coming from the plus panel: the pages were just replaced with emoji grids,
					// so the panel is only made visible again and the keyboard hidden.
					myCtrl2 = 0;
					faceView.setVisibility(View.VISIBLE);
					ChatActivity.mInputMethodManager
							.hideSoftInputFromWindow(et_sendMsg.getWindowToken(), 0);
					btnRecord.setVisibility(View.INVISIBLE);
					et_sendMsg.setVisibility(View.VISIBLE);
				}
			} else if (v.getId() == R.id.et_sendmessage) {
				// Tapping the text field closes any open panel and leaves voice mode.
				if (faceView.getVisibility() == View.VISIBLE) {
					faceView.setVisibility(View.GONE);
				}
				btnRecord.setVisibility(View.INVISIBLE);
				btnNtVoice.setBackgroundResource(R.drawable.btnvoice1);
				flag = 0;
				et_sendMsg.setVisibility(View.VISIBLE);
			} else if (v.getId() == R.id.btn_plus) {
				flag = 0;
				// 显示加号
				Init_functionViewPager();
				// Same rebuild order as the emoji path, but with the function pages and the
				// FacePagerAdapter.
				Init_Point();
				Init_functionData();
				if (myCtrl == 0) { // 如果表情页未显示
					if (myCtrl2 == 1) { // 之前显示的为加号页
						if (faceView.getVisibility() == View.GONE) {
							myCtrl2 = 1;
							// The panel turns visible 100 ms after this click, after the
							// keyboard-hide request below has been issued in the same click.
							faceView.postDelayed(new Runnable() {
								@Override
								public void run() {
									faceView.setVisibility(View.VISIBLE);
								}
							}, 100);
							
							btnRecord.setVisibility(View.INVISIBLE);
							btnNtVoice.setBackgroundResource(R.drawable.btnvoice1);
							et_sendMsg.setVisibility(View.VISIBLE);
							ChatActivity.mInputMethodManager
									.hideSoftInputFromWindow(
											et_sendMsg.getWindowToken(), 0);
						} else {
							// Tapping plus again while its panel is open closes the panel and
							// toggles the keyboard back.
							faceView.setVisibility(View.GONE);
							btnRecord.setVisibility(View.INVISIBLE);
							btnNtVoice.setBackgroundResource(R.drawable.btnvoice1);
							et_sendMsg.setVisibility(View.VISIBLE);
							ChatActivity.mInputMethodManager.toggleSoftInput(0,
									InputMethodManager.HIDE_NOT_ALWAYS);
						}
					} else {
						myCtrl2 = 1;
						faceView.postDelayed(new Runnable() {
							@Override
							public void run() {
								faceView.setVisibility(View.VISIBLE);
							}
						}, 100);
						
						btnRecord.setVisibility(View.INVISIBLE);
						btnNtVoice.setBackgroundResource(R.drawable.btnvoice1);
						et_sendMsg.setVisibility(View.VISIBLE);
						ChatActivity.mInputMethodManager
								.hideSoftInputFromWindow(et_sendMsg.getWindowToken(), 0);
					}
				} else { // 表情页已显示
					// Switching from the emoji panel to the plus panel: the pages were already
					// swapped, so the panel is shown again after the same delay.
					myCtrl = 0;
					faceView.postDelayed(new Runnable() {
						@Override
						public void run() {
							faceView.setVisibility(View.VISIBLE);
						}
					}, 100);
					
					btnRecord.setVisibility(View.INVISIBLE);
					btnNtVoice.setBackgroundResource(R.drawable.btnvoice1);
					et_sendMsg.setVisibility(View.VISIBLE);
					ChatActivity.mInputMethodManager
							.hideSoftInputFromWindow(et_sendMsg.getWindowToken(), 0);
				}
			} else if (v.getId() == R.id.btn_ntvoice) {
				// flag alternates between 0 (text mode) and 1 (voice mode). Voice mode hides the
				// text field, panel and keyboard and shows the record button.
				if (flag == 0) {
					btnRecord.setVisibility(View.VISIBLE);
					et_sendMsg.setVisibility(View.INVISIBLE);
					btnNtVoice.setBackgroundResource(R.drawable.keyboard);
					ChatActivity.mInputMethodManager.hideSoftInputFromWindow(et_sendMsg.getWindowToken(), 0);
					faceView.setVisibility(View.GONE);
					//语音
					flag = 1;
				} else if (flag == 1) {
					btnRecord.setVisibility(View.INVISIBLE);
					et_sendMsg.setVisibility(View.VISIBLE);
					btnNtVoice.setBackgroundResource(R.drawable.btnvoice1);
					flag = 0;
				}
			} else if (v.getId() == R.id.btn_send) {
				// After sending, the plus button returns and the send button hides, matching an
				// empty field.
				flag = 0;
				addBtn.setVisibility(View.VISIBLE);
		         btn_send.setVisibility(View.INVISIBLE);
				ChatActivity.setPosition();
				// Send
				String contString = et_sendMsg.getText().toString().trim();
				ChatMsgEntity etity = new ChatMsgEntity();
				etity.setText(contString);
				
				// Only trimmed, non-empty text is sent; for example "   " trims to "" and shows
				// the error toast instead.
				if (contString.length() != 0) {
					try {
						// A send failure is only printed; the field is still cleared below.
						XNSendMsg.getInstance().send(String.valueOf(1),String.valueOf(1), contString, "", "", "", "", "");
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
			        Toast.makeText(context, R.string.xn_toast_errorinput, Toast.LENGTH_SHORT).show();
				}
				// Clearing the field fires the TextWatcher with the cursor at 0, which keeps send
				// hidden and plus shown.
				et_sendMsg.setText("");
			} 
		} else {
			// Reached for every click while chat is unavailable, so each such tap opens a new
			// dialog.
			showLeaveMsgTip();
		}
	}

	/**
	 * 展示投放留言小提示
	 */
	private void showLeaveMsgTip() {
		// Builds a modal dialog offering a leave-message screen or a new login attempt. Both
		// buttons dismiss it.
		LayoutInflater inflater = LayoutInflater.from(getContext());
		LinearLayout layout1 = (LinearLayout) inflater.inflate(
				R.layout.xn_dialog_leavemsg, null);
		final RadiusDialog dialog = new RadiusDialog(getContext(), 0, 0, layout1,
				R.style.radiusDialog);
		// Back does not close the dialog; only its two buttons do.
		dialog.setCancelable(false);
		dialog.show();
		// The content view is set again after show(), once the dialog window exists.
		dialog.getWindow().setContentView(layout1);
		Button left = (Button) layout1.findViewById(R.id.positiveButton);
		Button right = (Button) layout1.findViewById(R.id.negativeButton);
		left.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// Positive button opens LeaveMsgActivity from the stored context, then closes the
				// dialog.
				Intent intent = new Intent(context, LeaveMsgActivity.class);
				context.startActivity(intent);
				dialog.dismiss();
			}
		});

		right.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				dialog.dismiss();
				// Negative button closes the dialog and calls LoginT2D.loginT2D with the stored
				// context.
				LoginT2D.getInstance().loginT2D(context);
			}
		});
	}

	@Override
	protected void onFinishInflate() {
		// Runs once the child views from XML exist, which initView needs for its findViewById
		// lookups.
		super.onFinishInflate();
		
		// Holds the emoji page lists shared by the FaceConversionUtil singleton, so they must be
		// filled before the emoji button is first tapped.
		emojis = FaceConversionUtil.getInstance().emojiLists;
		
		function_list = new ArrayList<List<MessagePlus>>();
		List<MessagePlus> list = new ArrayList<MessagePlus>();
		int[] icons = {R.drawable.chat_photo_style , R.drawable.chat_camera_style , R.drawable.chat_summary_style
				,R.drawable.chat_menu_style , R.drawable.chat_tool_location_style , R.drawable.chat_u_style};
		String strgroup[] = new String[]{context.getResources().getString(R.string.xn_facerelativelayout_photo), context.getResources().getString(R.string.xn_facerelativelayout_camera), context.getResources().getString(R.string.xn_facerelativelayout_evaluate)};
		// Only the first three icons are used, paired with the three labels; raising the bound
		// past strgroup's length would throw ArrayIndexOutOfBoundsException.
		for(int i = 0; i < 3 ; i++) {
			MessagePlus item = new MessagePlus();
			item.icon = icons[i];
			item.name = strgroup[i];
			item.position = i;
			list.add(item);
		}
		function_list.add(list);
		
		initView();
	}
	
	/**
	 * Closes the panel if it is open and reports whether it was, so a caller can tell whether
	 * anything was closed.
	 */
	public boolean hideFaceView(){
		boolean shown=false;
		if(faceView.getVisibility() == View.VISIBLE){
			faceView.setVisibility(View.GONE);
			shown=true;
		}
		return shown;
	}

	/*
	 * 初始化控件
	 */
	private void initView() {
		// Looks up the child views and registers this layout as click listener for the voice,
		// face, plus and send buttons and the text field.
		sdk_chat_finsh = (ImageView) findViewById(R.id.sdk_chat_finsh);
        sdt_chat_back = (ImageView) findViewById(R.id.sdt_chat_back);
		vp_face = (ViewPager) findViewById(R.id.vp_contains);
		et_sendMsg = (EditText) findViewById(R.id.et_sendmessage);
		btnRecord = (Button) findViewById(R.id.btn_record);
		
		btnNtVoice = (ImageButton) findViewById(R.id.btn_ntvoice);
		btnNtVoice.setOnClickListener(this);
		layout_point = (LinearLayout) findViewById(R.id.iv_image);
		et_sendMsg.setOnClickListener(this);
		faceBtn = (ImageButton) findViewById(R.id.btn_face);
		faceBtn.setOnClickListener(this);
		faceView = (View) findViewById(R.id.ll_facechoose);
		addBtn = (ImageButton) findViewById(R.id.btn_plus);
		addBtn.setOnClickListener(this);

		// The watcher swaps the send and plus buttons as the text changes.
		et_sendMsg.addTextChangedListener(watcher);

		btn_send = (Button) findViewById(R.id.btn_send);
		btn_send.setOnClickListener(this);
		
		// Giving the text field focus always closes the panel so it does not sit under the
		// keyboard.
		et_sendMsg.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					faceView.setVisibility(View.GONE);
				}
			}
		});
	}

	public void Init_viewPager() {
		// Builds [blank, grid per emoji list, blank]; for example three emoji lists give five
		// pages, with real pages at positions 1 to 3.
		pageViews = new ArrayList<View>();
		View nullView1 = new View(context);
		nullView1.setBackgroundColor(Color.TRANSPARENT);
		pageViews.add(nullView1);
		faceAdapters = new ArrayList<EmojiAdapter>();
		// The first and last emoji lists are padded with blank views, so pages run from index 1;
		// every entry of emojis gets its own page.
		for (int i = 0; i < emojis.size(); i++) {
			GridView view = new GridView(context);
			EmojiAdapter adapter = new EmojiAdapter(context, emojis.get(i));
			view.setAdapter(adapter);
			faceAdapters.add(adapter);
			// Every emoji grid reports taps to this layout's onItemClick, which picks the adapter
			// by current_page.
			view.setOnItemClickListener(this);
			view.requestFocus();
			// Seven columns per emoji page; the grid fills the width and sizes its height to its
			// content.
			view.setNumColumns(7);
			view.setBackgroundColor(Color.TRANSPARENT);
			view.setHorizontalSpacing(2);
			view.setVerticalSpacing(2);
			view.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			view.setCacheColorHint(0);
			view.setPadding(0, 6, 10, 0);
			view.setSelector(new ColorDrawable(0));
			view.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
			view.setGravity(Gravity.CENTER);
			pageViews.add(view);
		}

		View nullView2 = new View(context);
		// 设置透明背景
		nullView2.setBackgroundColor(Color.TRANSPARENT);
		pageViews.add(nullView2);
	}

	/**
	 * Creates one 8-pixel dot per page view, replacing the old dots in layout_point. Must run
	 * after pageViews is rebuilt.
	 */
	public void Init_Point() {
		pointViews = new ArrayList<ImageView>();
		layout_point.removeAllViews();

		for (int i = 0; i < pageViews.size(); i++) {
			ImageView imageView = new ImageView(context);
			imageView.setBackgroundResource(R.drawable.d1);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
			layoutParams.leftMargin = 10;
			layoutParams.rightMargin = 10;
			layoutParams.width = 8;
			layoutParams.height = 8;
			layout_point.addView(imageView, layoutParams);
			// The padding pages get hidden dots. For five pages, dots 0 and 4 are gone and dots 1
			// to 3 show.
			if (i == 0 || i == pageViews.size() - 1) {
				imageView.setVisibility(View.GONE);
			}
			// The first real page starts highlighted, matching setCurrentItem(1) in the Init_*Data
			// methods.
			if (i == 1) {
				imageView.setBackgroundResource(R.drawable.d2);
			}
			pointViews.add(imageView);

		}
	}

	/**
	 * Installs the function pages, starts on the first real page and keeps the selection off the
	 * blank edge pages.
	 */
	private void Init_functionData() {
		vp_face.setAdapter(new FacePagerAdapter(pageViews));
		// Position 1 is the first real page, hence current_page = 0.
		vp_face.setCurrentItem(1);
		current_page = 0;

		vp_face.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// For example, selecting position 2 sets current_page to 1, the second real page.
				current_page = position - 1;

				draw_Point(position);
				// A blank edge page is never left selected. Position 0 jumps back to 1 and the
				// last position jumps to the one before it; with five pages, 4 goes back to 3.
				if (position == pointViews.size() - 1 || position == 0) {
					if (position == 0) {
						vp_face.setCurrentItem(position + 1);
						pointViews.get(1).setBackgroundResource(R.drawable.d1);
					} else {
						vp_face.setCurrentItem(position - 1);
						pointViews.get(position - 1).setBackgroundResource(
								R.drawable.d2);
					}
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	/**
	 * Same as Init_functionData but wraps the pages in a ViewPagerAdapter, for the emoji panel.
	 */
	private void Init_Data() {
		vp_face.setAdapter(new ViewPagerAdapter(pageViews));
		vp_face.setCurrentItem(1);
		current_page = 0;

		vp_face.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				current_page = position - 1;

				draw_Point(position);
				if (position == pointViews.size() - 1 || position == 0) {
					if (position == 0) {
						vp_face.setCurrentItem(position + 1);
						pointViews.get(1).setBackgroundResource(R.drawable.d1);
					} else {
						vp_face.setCurrentItem(position - 1);
						pointViews.get(position - 1).setBackgroundResource(
								R.drawable.d2);
					}
				}
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	/**
	 * Builds [blank, one three-column grid per function_list page, blank]; with the single page
	 * built in onFinishInflate that is three pages.
	 */
	public void Init_functionViewPager() {
		pageViews = new ArrayList<View>();
		View nullView = new View(context);
		nullView.setBackgroundColor(Color.TRANSPARENT);
		pageViews.add(nullView);
		functionAdapter_list = new ArrayList<MessagePlusAdapter>();

		for (int i = 0; i < function_list.size(); i++) {
			GridView gridView = new GridView(context);
			MessagePlusAdapter adapter = new MessagePlusAdapter(context, function_list.get(i));
			gridView.setAdapter(adapter);
			gridView.requestFocus();
			functionAdapter_list.add(adapter);
			// Function grid taps go to functionOnItemClickListener, not to this layout's
			// onItemClick.
			gridView.setOnItemClickListener(functionOnItemClickListener);
			gridView.setNumColumns(3);
			gridView.setHorizontalSpacing(2);
			gridView.setVerticalSpacing(2);
			gridView.setBackgroundColor(Color.rgb(220, 220, 220));
			gridView.setCacheColorHint(0);
			gridView.setPadding(1, 0, 1, 1);
			gridView.setSelector(new ColorDrawable(0));
			gridView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			gridView.setGravity(Gravity.TOP);
			pageViews.add(gridView);
		}
		
		View nullview1 = new View(context);
		pageViews.add(nullview1);
	}

	/*
	 * 绘制表情圆点
	 */
	public void draw_Point(int index) {
		// Starts from 1 because dot 0 belongs to the hidden leading page; highlights only the dot
		// at index and resets the rest.
		for (int i = 1; i < pointViews.size(); i++) {
			if (index == i) {
				pointViews.get(i).setBackgroundResource(R.drawable.d2);
			} else {
				pointViews.get(i).setBackgroundResource(R.drawable.d1);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped entry comes from the adapter of the current page, so current_page must match
		// the pager's visible page.
		ChatEmoji emoji = (ChatEmoji) faceAdapters.get(current_page).getItem(position);
		if (emoji.getId() == R.drawable.face_del_icon) {
			// Delete entry: removes what sits just before the cursor, and does nothing if the
			// cursor is at 0.
			int selection = et_sendMsg.getSelectionStart();
			String text = et_sendMsg.getText().toString();
			if (selection > 0) {
				// Takes the single character just before the cursor.
				String text2 = text.substring(selection - 1, selection);
				// Searches backward from the character before the cursor for the nearest "[".
				int start = text.lastIndexOf("[", selection - 1);
				if ("]".equals(text2) && start >= 0) {
					// Deletes from the last "[" before the cursor up to the cursor, treating
					// everything in between as one emoji token.
					int end = selection;
					et_sendMsg.getText().delete(start, end);
					return;
				}
				// Otherwise only one character is removed. Execution then continues, so the delete
				// entry is appended below only if its character string is non-empty.
				et_sendMsg.getText()
						.delete(selection - 1, selection);
			}
		}
		// With "ab[xy]" and the cursor at 6, the block above deletes from index 2 to 6, leaving
		// "ab", and returns before this point.
		if (!TextUtils.isEmpty(emoji.getCharacter())) {
			if (mListener != null)
				mListener.onFaceSelected(emoji);
			SpannableString spannableString = FaceConversionUtil.getInstance()
					.addFace(getContext(), emoji.getId(), emoji.getCharacter());
			et_sendMsg.append(spannableString);
			// A space is appended after each emoji.
			et_sendMsg.append(" ");
		}
	}

	/**
	 * Looks up the tapped entry in function_list by current_page and position and forwards it to
	 * mFunctionClickListener when one is set.
	 */
	AdapterView.OnItemClickListener functionOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			MessagePlus item = function_list.get(current_page).get(position);
			if(mFunctionClickListener != null){
				mFunctionClickListener.onClick(item);
			} 
		}
	};
	
	int myCtrl = 0, myCtrl2 = 0, flag = 0; // myCtrl: 表情页是否显示 ， myCtrl2 : 加号页是否显示

	/**
	 * Toggles between the send and plus buttons on every text change.
	 */
	private TextWatcher watcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			int selectionStart = et_sendMsg.getSelectionStart();
			// Decides by cursor position rather than text length: typing leaves the cursor after
			// the new text so send shows, and an empty field puts it at 0 so plus shows.
			if (selectionStart != 0) {
				btn_send.setVisibility(View.VISIBLE);
				addBtn.setVisibility(View.INVISIBLE);

			} else {
				btn_send.setVisibility(View.INVISIBLE);
				addBtn.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};
	/**
	 * Optional receiver for plus-panel taps; null means those taps are ignored.
	 */
	FunctionClickListener mFunctionClickListener = null;
	public interface FunctionClickListener{
		/**
		 * 加号表情点击事件
		 * @param item
		 */
		void onClick(MessagePlus item);
	}
	
	/**
	 * Replaces any earlier function listener; only one is kept.
	 */
	public void setFunctionClickListener(FunctionClickListener listener){
		mFunctionClickListener = listener;
	}
}
