/*
 * Builds and reuses a set of popup dialogs for one Context: a two-button choice prompt, two
 * loading spinners, a quantity editor, an area picker list, a version update notice, a text option
 * list and a share box. Each dialog is created on its first show call and stored in a field. Later
 * calls show that same instance again with fresh content, and closeDialog dismisses whichever ones
 * exist. The choice dialog routes both button clicks through this class's own onClick, which
 * forwards them to the ChoiceDialogClickListener held in mListener, so callers set that listener
 * before or with the show call. The area picker keeps its selection and scroll position in fields
 * shared by its adapter, scroll listener and item click listener.
 */
package com.eldero.mall.base.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.base.bean.commonbean.UpdateVersonBean;
import com.eldero.mall.base.callback.AreaSelectListener;
import com.eldero.mall.base.callback.GoodAmountListener;
import com.eldero.mall.base.callback.OnSelectListener;
import com.eldero.mall.base.callback.ShareListener;
import com.eldero.mall.base.storage.Area;
import com.eldero.mall.base.utils.AndroidUtils;
import com.eldero.mall.base.utils.AnimUtils;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.base.utils.UpdateManager;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Implements OnClickListener only for the choice dialog's positive and negative buttons; the other
 * dialogs wire their own anonymous listeners.
 */
public class CustomDialog implements OnClickListener
{
	//选择按钮dialog
	private AlertDialog mChoiceDialog;
	/**
	 * Backgrounds the two choice buttons had when the layout was first set. A one-button call
	 * replaces the remaining button's background, and a later two-button call puts these back.
	 */
	private Drawable mChoicePosBackground;
	private Drawable mChoiceNegBackground;
	//选择点击监听
	private ChoiceDialogClickListener mListener;
	//loading改版dialog
	private Dialog mLoadingDialog;
	/**
	 * Second loading dialog with the same layout as mLoadingDialog, but cancelable and dismissed
	 * by the back key.
	 */
	private Dialog mLoadingDialog2;
	//版本更新dialog
	private AlertDialog mVersionUpdateDialog;
	//文本选择dialog
	private AlertDialog mTextSelectDialog;
	//上下文Context对象
	private Context mContext;
	
	/**
	 * Quantity editor. Its text watcher and buttons are wired only when it is first built, so the
	 * confirm button calls the GoodAmountListener from the first showGoodAmountDialog call.
	 */
	private Dialog mEditAmountDialog;
	
	private Dialog mAreaSelectDialog;
	/**
	 * Index into Area.AREA of the row drawn with the selected dot and reported on confirm.
	 */
	private int mCurAreaSelectPosition;
	/**
	 * Position that was selected before the first item click of the current showing; -1 until that
	 * click.
	 */
	private int mPreAreaSelectPosition;
	/**
	 * First visible list position, saved when scrolling stops. A value of -1 together with
	 * mFirstItemTop means no scroll has been saved for this showing.
	 */
	private int mFirstItem;
	/**
	 * Pixel offset of the first visible row's top, saved together with mFirstItem.
	 */
	private int mFirstItemTop;
	
	private Dialog mShareDialog;
	
	public CustomDialog(Context context)
	{
		// The stored context builds every dialog, inflates their layouts, reads their strings and
		// starts the settings screen.
		this.mContext = context;
	}
	
	/**
	 * Dismisses every dialog already built. The instances stay in their fields, so the next show
	 * call reuses them rather than building new ones.
	 */
	public void closeDialog(){
		if (mChoiceDialog != null){
			mChoiceDialog.dismiss();
		}
		if (mVersionUpdateDialog != null){
			mVersionUpdateDialog.dismiss();
		}
		if (mTextSelectDialog != null){
			mTextSelectDialog.dismiss();
		}
		if (mLoadingDialog != null){
			mLoadingDialog.dismiss();
		}
		if (mLoadingDialog2 != null){
			mLoadingDialog2.dismiss();
		}
		if (mEditAmountDialog != null){
			mEditAmountDialog.dismiss();
		}
		if (mAreaSelectDialog != null){
			mAreaSelectDialog.dismiss();
		}
		if (mShareDialog != null){
			mShareDialog.dismiss();
		}
	}
	
	public void ShowCustomChoiceDialog(String title, String content, String positive, String negative)
	{
		ShowIosStyleChoiceDialog(title, content, positive, negative);
	}
	
	/**
	 * show() runs before setContentView because the window's content is replaced only after the
	 * dialog is shown. On reuse, a two-button call shows both buttons with their first backgrounds
	 * again; other views keep what an earlier call set.
	 */
	private void ShowIosStyleChoiceDialog(String title, String content, String positive, String negative)
	{
		if(mChoiceDialog == null)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			
			mChoiceDialog = builder.create();
			mChoiceDialog.show();
			mChoiceDialog.getWindow().setContentView(R.layout.ios_style_choice_dialog);
			mChoicePosBackground = mChoiceDialog.getWindow().findViewById(R.id.positive_button).getBackground();
			mChoiceNegBackground = mChoiceDialog.getWindow().findViewById(R.id.negative_button).getBackground();
		}
		else
		{
			if(!mChoiceDialog.isShowing())
			{
				mChoiceDialog.show();
			}
		}
		
		Window window = mChoiceDialog.getWindow();
		
		//标题
		TextView newTitle = (TextView) window.findViewById(R.id.new_dialog_title);
		if(!StringUtils2.isEmpty(title))
		{
			newTitle.setText(title);
		}
		else
		{
			newTitle.setVisibility(View.GONE);
		}
		
		//内容
		TextView newNotify = (TextView) window.findViewById(R.id.new_dialog_notify);
		newNotify.setText(content);
		
		//按钮
		Button posButton = (Button)window.findViewById(R.id.positive_button);
		Button negButton = (Button)window.findViewById(R.id.negative_button);
		// With both labels set, the buttons, the divider and the saved backgrounds are restored,
		// because an earlier one-button call may have hidden one button and given the other the
		// standalone background.
		if(!StringUtils2.isEmpty(positive) && !StringUtils2.isEmpty(negative))
		{
			posButton.setVisibility(View.VISIBLE);
			negButton.setVisibility(View.VISIBLE);
			window.findViewById(R.id.button_divide).setVisibility(View.VISIBLE);
			posButton.setBackgroundDrawable(mChoicePosBackground);
			negButton.setBackgroundDrawable(mChoiceNegBackground);
			
			posButton.setText(positive);
			negButton.setText(negative);
			
			posButton.setOnClickListener(this);
			negButton.setOnClickListener(this);
				
		}
		else
		{
			// With one label or none, the divider is hidden and the remaining button gets the
			// standalone background. For example, positive "OK" with an empty negative leaves only
			// the positive button, drawn with ios_style_dialog_button_alone_click; with both
			// labels empty, both buttons are hidden.
			window.findViewById(R.id.button_divide).setVisibility(View.GONE);
			
			if(!StringUtils2.isEmpty(positive))
			{
				posButton.setVisibility(View.VISIBLE);
				posButton.setOnClickListener(this);
				posButton.setText(positive);
			}
			else
			{
				posButton.setVisibility(View.GONE);
				negButton.setBackgroundResource(R.drawable.ios_style_dialog_button_alone_click);
			}

			if(!StringUtils2.isEmpty(negative))
			{
				negButton.setVisibility(View.VISIBLE);
				negButton.setOnClickListener(this);
				negButton.setText(negative);
			}
			else
			{
				negButton.setVisibility(View.GONE);
				posButton.setBackgroundResource(R.drawable.ios_style_dialog_button_alone_click);
			}
		}
	}

	public void showNetworkDisconnectionDialog(){
		// Replaces any listener set earlier, so the choice dialog's buttons now either open
		// settings or only dismiss.
		mListener = new ChoiceDialogClickListener(){

			@Override
			public void OnPositiveClick(View v) {
				Intent i;
			    // API levels above 10 open the general settings screen; older levels target the
			    // wireless settings activity by explicit component name with the VIEW action.
			    if (Build.VERSION.SDK_INT > 10) {  
			        i = new Intent(Settings.ACTION_SETTINGS);  
			    } else {  
			        i = new Intent();  
			        ComponentName comp = new ComponentName("com.android.settings",  
			            "com.android.settings.WirelessSettings");  
			        i.setComponent(comp);  
			        i.setAction("android.intent.action.VIEW");  
			    }  
			    mContext.startActivity(i);
			}

			@Override
			public void OnNegativeClick(View v) {

			}
		};
		ShowCustomChoiceDialog(mContext.getString(R.string.notify), mContext.getString(R.string.network_disconnect), mContext.getString(R.string.setting), mContext.getString(R.string.cancel));
	}
	
	public void showGoodAmountDialog(String amount, final GoodAmountListener listener) {
		if (mEditAmountDialog == null) {
			mEditAmountDialog = new Dialog(mContext, R.style.dialog2);
			mEditAmountDialog.show();
			mEditAmountDialog.setCancelable(true);

			mEditAmountDialog.getWindow().setContentView(R.layout.good_amount_dialog);
			android.view.WindowManager.LayoutParams params = mEditAmountDialog.getWindow().getAttributes();
			// Width is two thirds of the screen, so a 1080 px screen gives 720 px; height wraps
			// the layout.
			params.width = AndroidUtils.getScreenWidth(mContext) *2/3;
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			mEditAmountDialog.getWindow().setAttributes(params);
			
			final EditText amountEdit = (EditText)mEditAmountDialog.getWindow().findViewById(R.id.amount_edit);
			amountEdit.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Normalizes the text on each change. Because setText fires the watcher again,
					// the rules re-run on the new text until none applies: "05" drops the leading
					// zero to "5", "15" is above the cap of 10 and becomes "10", and "0" becomes
					// "1".
					if (amountEdit.getText().toString().length() > 1 && "0".equals(amountEdit.getText().toString().substring(0, 1))){
						amountEdit.setText(amountEdit.getText().toString().substring(1, amountEdit.getText().toString().length()));
					}
					// Both tests on the string "10" hold, so the cap applies whenever the text is
					// non-empty and parses above 10.
					if (!StringUtils2.isEmpty((10 + "")) && !"0".equals((10 + "")) 
							&& !"".equals(amountEdit.getText().toString()) && Integer.parseInt(amountEdit.getText().toString()) > Integer.parseInt(10 + "")){
						amountEdit.setText(10 + "");
					}
					if ("0".equals(amountEdit.getText().toString())){
						amountEdit.setText(1 + "");
					}
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
					
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					
				}
			});
			
			RelativeLayout minusBtn = (RelativeLayout)mEditAmountDialog.getWindow().findViewById(R.id.minus_btn);
			minusBtn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					// Minus does nothing on empty text and stops at 1.
					if (!StringUtils2.isEmpty(amountEdit.getText().toString()) && Integer.parseInt(amountEdit.getText().toString()) > 1){
						amountEdit.setText((Integer.parseInt(amountEdit.getText().toString()) - 1) + "");
					}
				}
			});
			
			RelativeLayout plusBtn = (RelativeLayout)mEditAmountDialog.getWindow().findViewById(R.id.plus_btn);
			plusBtn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					// Plus treats empty text as 1 and then increments, so one tap on an empty
					// field gives "1" and then "2". It stops at 10.
					if (StringUtils2.isEmpty(amountEdit.getText().toString())){
						amountEdit.setText(1 + "");
					}
					if (!StringUtils2.isEmpty(amountEdit.getText().toString())){
						if (!StringUtils2.isEmpty((10 + ""))){
							if (Integer.parseInt(amountEdit.getText().toString()) < Integer.parseInt(10 + "")){
								amountEdit.setText((Integer.parseInt(amountEdit.getText().toString()) + 1) + "");
							}
						}else{
							amountEdit.setText((Integer.parseInt(amountEdit.getText().toString()) + 1) + "");
						}
						
					}
				}
			});
			
			mEditAmountDialog.getWindow().findViewById(R.id.cancel_btn).setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					if (mEditAmountDialog.isShowing()) {
						mEditAmountDialog.dismiss();
					}
				}
			});
			
			mEditAmountDialog.getWindow().findViewById(R.id.sure_btn).setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					// The raw text goes to the listener before the dialog is dismissed, and it may
					// be empty.
					listener.OnAmountCallback(amountEdit.getText().toString());
					if (mEditAmountDialog.isShowing()) {
						mEditAmountDialog.dismiss();
					}
				}
			});
		} else {
			if (!mEditAmountDialog.isShowing()) {
				mEditAmountDialog.show();
			}
		}

		// Runs on every call once the dialog exists and sets the starting amount. The watcher then
		// normalizes it, so "0" shows as "1".
		EditText amount_text = (EditText)mEditAmountDialog.getWindow().findViewById(R.id.amount_edit);
		amount_text.setText(amount);
	}
	
	public void showAreaDialog(String area, final AreaSelectListener listener, boolean type) {
		// Selection state is reset on every call. A non-empty area marks the scroll position as
		// unsaved (-1), so the first click puts the list back where this call placed it.
		mCurAreaSelectPosition = 0;
		mPreAreaSelectPosition = -1;
		if (StringUtils2.isEmpty(area)){
			mFirstItem = 0;
			mFirstItemTop = 0;
		}else{
			mFirstItem = -1;
			mFirstItemTop = -1;
		}
		if (mAreaSelectDialog == null) {
			mAreaSelectDialog = new Dialog(mContext, R.style.dialog);
			mAreaSelectDialog.show();
			// Not cancelable, so the back key does not close it; it closes through the close
			// button or confirm. The close button is made visible only when type is true on the
			// call that builds the dialog.
			mAreaSelectDialog.setCancelable(false);

			mAreaSelectDialog.getWindow().setContentView(R.layout.area_select);
			android.view.WindowManager.LayoutParams params = mAreaSelectDialog.getWindow().getAttributes();
			params.width = AndroidUtils.getScreenWidth(mContext) *2/3;
			// The window is two thirds of the screen width and three quarters of its height, so
			// 1080x1920 gives 720x1440.
			params.height = AndroidUtils.getScreenHeight(mContext)*3/4;
			mAreaSelectDialog.getWindow().setAttributes(params);
			
			if (type){
				mAreaSelectDialog.getWindow().findViewById(R.id.area_close_btn).setVisibility(View.VISIBLE);
			}
			mAreaSelectDialog.getWindow().findViewById(R.id.area_close_btn).setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					if (mAreaSelectDialog.isShowing()) {
						mAreaSelectDialog.dismiss();
					}
				}
			});
			mAreaSelectDialog.getWindow().findViewById(R.id.area_select_btn).setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					// Reports the name at the current selection to the listener captured when the
					// dialog was first built.
					listener.OnAddressCallback(Area.AREA[mCurAreaSelectPosition]);
					if (mAreaSelectDialog.isShowing()) {
						mAreaSelectDialog.dismiss();
					}
				}
			});
			((ListView)mAreaSelectDialog.getWindow().findViewById(R.id.area_list)).setAdapter(new BaseAdapter(){
				@Override
				public int getCount() {
					return Area.AREA.length;
				}
				@Override
				public Object getItem(int position) {
					return null;
				}
				@Override
				public long getItemId(int position) {
					return position;
				}
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					// Rows are recycled. Each row's name and dot icon are rebound by comparing its
					// position with mCurAreaSelectPosition.
					if (convertView == null){
						convertView = LayoutInflater.from(mContext).inflate(R.layout.area_select_item, null);
					}
					ImageView selectIcon = (ImageView)convertView.findViewById(R.id.select_icon);
					TextView selectName = (TextView)convertView.findViewById(R.id.area_name);
					selectName.setText(Area.AREA[position]);
					if (position == mCurAreaSelectPosition){
						selectIcon.setImageResource(R.drawable.area_select_dot);
					}else{
						selectIcon.setImageResource(R.drawable.area_unselect_dot);
					}
					return convertView;
				}
			});
			((ListView)mAreaSelectDialog.getWindow().findViewById(R.id.area_list)).setOnScrollListener(new AbsListView.OnScrollListener() {   
	               @Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
	                   switch (scrollState) {
	                       // Saves the position only once the list settles; getChildAt(0) is the
	                       // first visible row. Item clicks restore this position after redrawing.
	                       case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:   //如果停止

		                       // 返回listview的顶部位置,注意,一定   
		                       // 要在onScrollStateChange()方法中调用,否则会出现问题  
		                       mFirstItem = view.getFirstVisiblePosition();  
		  
		                       // 返回第listview的顶部相对于父View的偏移位置,注意,,一定   
		                       // 要在onScrollStateChange()方法中调用,否则会出现问题
		                       mFirstItemTop = view.getChildAt(0).getTop();
	                           break;
	                   }
	               }
	          @Override
			  public void onScroll(AbsListView view, int firstVisibleItem,  
		                    int visibleItemCount, int totalItemCount) {  
		          
		           }  
	           }); 
			((ListView)mAreaSelectDialog.getWindow().findViewById(R.id.area_list)).setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(android.widget.AdapterView<?> parent,
                        View view, int position, long id) {
                    // On the first click of a showing, the old selection is stored in
                    // mPreAreaSelectPosition; later clicks keep that value.
                    if (mPreAreaSelectPosition == -1){
                        mPreAreaSelectPosition = mCurAreaSelectPosition;
                    }
                    mCurAreaSelectPosition = position;
                    ((BaseAdapter)((ListView)mAreaSelectDialog.getWindow().findViewById(R.id.area_list)).getAdapter()).notifyDataSetChanged();
                    // Redrawing the dots can move the list, so it is put back. If no scroll was
                    // saved and an area was given, it returns to the spot this call opened at;
                    // otherwise it returns to the saved scroll. For example, an area at index 5
                    // opens with row 5 at offset 6 px, and tapping row 8 sets mPre to 5 and
                    // restores (5, 6).
                    if (mFirstItem == -1 && mFirstItemTop == -1){
                        ((ListView)mAreaSelectDialog.getWindow().findViewById(R.id.area_list)).setSelectionFromTop(mPreAreaSelectPosition, mPreAreaSelectPosition + 1);
                    }else{
                        ((ListView)mAreaSelectDialog.getWindow().findViewById(R.id.area_list)).setSelectionFromTop(mFirstItem, mFirstItemTop);
                    }
                }
            });
		} else {
			if (!mAreaSelectDialog.isShowing()) {
				mAreaSelectDialog.show();
			}
		}
		if (!StringUtils2.isEmpty(area)){
			// Takes the first name equal to area. If nothing matches, the selection stays at 0.
			for(int i = 0; i < Area.AREA.length; i++){
				if (area.equals(Area.AREA[i])){
					mCurAreaSelectPosition = i;
					break;
				}
			}
		}else{
			mCurAreaSelectPosition = 0;
		}
		((BaseAdapter)((ListView)mAreaSelectDialog.getWindow().findViewById(R.id.area_list)).getAdapter()).notifyDataSetChanged();
		((ListView)mAreaSelectDialog.getWindow().findViewById(R.id.area_list)).setSelectionFromTop(mCurAreaSelectPosition, mCurAreaSelectPosition + 1);
	}
	
	public void showVersionUpdateDialog(final UpdateVersonBean uvb){
		if (mVersionUpdateDialog == null){
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			mVersionUpdateDialog = builder.create();
			mVersionUpdateDialog.show();
			// Not cancelable, so the back key does not close it.
			mVersionUpdateDialog.setCancelable(false);
			mVersionUpdateDialog.getWindow().setContentView(R.layout.update_version);
			WindowManager.LayoutParams params = mVersionUpdateDialog.getWindow().getAttributes();
			// Three quarters of the screen width and half its height.
			params.width = AndroidUtils.getScreenWidth(mContext)*3/4;
			params.height = AndroidUtils.getScreenHeight(mContext)*2/4;
			mVersionUpdateDialog.getWindow().setAttributes(params);
		}else{
			if (!mVersionUpdateDialog.isShowing()){
				mVersionUpdateDialog.show();
			}
		}
		((TextView)mVersionUpdateDialog.getWindow().findViewById(R.id.update_text)).setText(uvb.getUpdate_content());
		((TextView)mVersionUpdateDialog.getWindow().findViewById(R.id.cur_version)).setText(uvb.getCur_version());
		((TextView)mVersionUpdateDialog.getWindow().findViewById(R.id.update_version)).setText(uvb.getApp_version());
		// Only the exact string "Y" counts as forced and hides the skip layout; null or any other
		// value shows it.
		if ("Y".equals(uvb.getIs_forced_update())){
			mVersionUpdateDialog.getWindow().findViewById(R.id.version_not_update_layout).setVisibility(View.GONE);
		}else{
			mVersionUpdateDialog.getWindow().findViewById(R.id.version_not_update_layout).setVisibility(View.VISIBLE);
		}
		// Both button listeners are set again on every call, so they act on this call's bean.
		mVersionUpdateDialog.getWindow().findViewById(R.id.version_update_button).setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// Dismisses first, then hands the bean to a new UpdateManager and calls its
				// showDownloadDialog.
				mVersionUpdateDialog.dismiss();
				UpdateManager um = new UpdateManager(mContext, uvb);
				um.showDownloadDialog();
			}
		});
		mVersionUpdateDialog.getWindow().findViewById(R.id.version_not_update_button).setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				if (mVersionUpdateDialog.isShowing()) {
					mVersionUpdateDialog.dismiss();
				}
			}
		});
	}
	
	/**
	 * Options are rebuilt from content on each call. An empty content list leaves the dialog
	 * showing no options.
	 */
	public void showSelectDialog(final OnSelectListener listener, String... content){
		if (mTextSelectDialog == null){
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			mTextSelectDialog = builder.create();
			mTextSelectDialog.show();
			mTextSelectDialog.setCancelable(true);
			mTextSelectDialog.getWindow().setContentView(R.layout.select_dialog);
		}else{
			if (!mTextSelectDialog.isShowing()){
				mTextSelectDialog.show();
			}
		}
		LinearLayout selectContent = (LinearLayout)mTextSelectDialog.getWindow().findViewById(R.id.select_content);
		if (selectContent != null){
			selectContent.removeAllViews();
		}
		for(int i = 0; i < content.length; i++){
			TextView tv = new TextView(mContext);
			tv.setTextColor(Color.BLACK);
			tv.setBackgroundResource(R.drawable.select_item_bg);
			tv.setTextSize(18);
			tv.setText(content[i]);
			// Converts dp to px with rounding: at density 2.0, 10 dp gives 20 px and 15 dp gives
			// 30 px.
			int padding_top = (int) (10 * mContext.getResources().getDisplayMetrics().density + 0.5f);
			int padding_left = (int) (15 * mContext.getResources().getDisplayMetrics().density + 0.5f);
			tv.setPadding(padding_left, padding_top, padding_left, padding_top);
			// The tag holds the option's index, which the click listener reads back as an Integer.
			tv.setTag(i);
			tv.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					// Dismisses the dialog before reporting the chosen index.
					if (mTextSelectDialog.isShowing()) {
						mTextSelectDialog.dismiss();
					}
					listener.OnSelect((Integer)v.getTag());
				}
			});
			selectContent.addView(tv);
		}
	}
	
	public void showRequestReloadDialog(ChoiceDialogClickListener listener){
		// Sets the listener before showing the retry/cancel prompt, because the choice buttons
		// read mListener at click time.
		mListener = listener;
		ShowCustomChoiceDialog(mContext.getString(R.string.notify), mContext.getString(R.string.network_timeout), mContext.getString(R.string.retry), mContext.getString(R.string.cancel));
	}
	
	public void setChoiceDialogListener(ChoiceDialogClickListener listener)
	{
		// Takes effect on the next click of the choice dialog's buttons, even if the dialog is
		// already showing.
		mListener = listener;
	}
	
	public void ShowCustomLoadingDialog()
	{
		ShowIosStyleLoadingDialog();
	}
	
	public void ShowIosStyleLoadingDialog()
	{
		// Built once and not cancelable, so it stays up until CancelCustomLoadingDialog or
		// closeDialog dismisses it.
		if(mLoadingDialog == null)
		{
			mLoadingDialog = new Dialog(mContext, R.style.dialog);
			mLoadingDialog.show();
			mLoadingDialog.setCancelable(false);
			
			
			View loadView = LayoutInflater.from(mContext).inflate(R.layout.ios_style_load_dialog, null);
			mLoadingDialog.getWindow().setContentView(loadView);
		}
		
		ImageView loadImg = (ImageView) mLoadingDialog.getWindow().findViewById(R.id.dialog_img);
		// Clearing the animation first restarts the spin from the beginning on each call.
		loadImg.clearAnimation();
		loadImg.startAnimation(AnimUtils.loadAnimation(mContext, R.anim.loading_anim));
		
		// The first build already showed the dialog; this check covers a reused dialog that was
		// dismissed.
		if(!mLoadingDialog.isShowing())
		{
			mLoadingDialog.show();
		}
	}
	
public void ShowIosStyleLoadingDialog2()
	{
		if(mLoadingDialog2 == null)
		{
			mLoadingDialog2 = new Dialog(mContext, R.style.dialog);
			mLoadingDialog2.show();
			mLoadingDialog2.setCancelable(true);
			// The back key dismisses the dialog and consumes the event; any other key returns
			// false and gets default handling.
			mLoadingDialog2.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					boolean flag = false;
					if (keyCode == KeyEvent.KEYCODE_BACK){
						mLoadingDialog2.dismiss();
						flag = true;
					}
					return flag;
				}
			});
			View loadView = LayoutInflater.from(mContext).inflate(R.layout.ios_style_load_dialog, null);
			mLoadingDialog2.getWindow().setContentView(loadView);
		}
		ImageView loadImg = (ImageView) mLoadingDialog2.getWindow().findViewById(R.id.dialog_img);
		loadImg.clearAnimation();
		loadImg.startAnimation(AnimUtils.loadAnimation(mContext, R.anim.loading_anim));
		
		if(!mLoadingDialog2.isShowing())
		{
			mLoadingDialog2.show();
		}
	}
	
	public void ShowShareDialog(final ShareListener listener, String title, Bitmap bitmap, String content){
		if (mShareDialog == null){
			mShareDialog = new Dialog(mContext, R.style.dialog2);
			mShareDialog.show();
			mShareDialog.setCancelable(true);
			View shareView = LayoutInflater.from(mContext).inflate(R.layout.share_dialog, null);
			mShareDialog.getWindow().setContentView(shareView);
		}else{
			if (!mShareDialog.isShowing()){
				mShareDialog.show();
			}
		}
		TextView shareTitle = (TextView)mShareDialog.getWindow().findViewById(R.id.share_title);
		shareTitle.setText(title);
		ImageView shareImg = (ImageView)mShareDialog.getWindow().findViewById(R.id.share_img);
		// A null bitmap leaves the image from the previous call in place.
		if (bitmap != null){
			shareImg.setImageBitmap(bitmap);
		}
		TextView shareTxt = (TextView)mShareDialog.getWindow().findViewById(R.id.share_txt);
		shareTxt.setText(content);
		final EditText shareEdit = (EditText)mShareDialog.getWindow().findViewById(R.id.share_edit);
		Button pos_btn = (Button) mShareDialog.getWindow().findViewById(R.id.positive_button);
		Button neg_btn = (Button) mShareDialog.getWindow().findViewById(R.id.negative_button);
		// The positive button only dismisses the dialog.
		pos_btn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View view) {
				NBSEventTrace.onClickEvent(view);
				if (mShareDialog.isShowing()) {
					mShareDialog.dismiss();
				}
			}
		});
		// Both button listeners are replaced on every call, so the negative button passes the edit
		// text to the latest ShareListener after dismissing.
		neg_btn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View view) {
				NBSEventTrace.onClickEvent(view);
				if (mShareDialog.isShowing()) {
					mShareDialog.dismiss();
				}
				listener.share(shareEdit.getText().toString());
			}
		});
	}
	
	public void CancelCustomLoadingDialog()
	{
		// Does nothing if the dialog was never built or is already hidden.
		if(mLoadingDialog != null && mLoadingDialog.isShowing())
		{
			mLoadingDialog.dismiss();
		}
	}
	
	public void CancelCustomLoadingDialog2()
	{
		if(mLoadingDialog2 != null && mLoadingDialog2.isShowing())
		{
			mLoadingDialog2.dismiss();
		}
	}
	
	/**
	 * Callback for the choice dialog's two buttons. Clicks reach it only through this class's
	 * onClick.
	 */
	public interface ChoiceDialogClickListener{
		void OnPositiveClick(View v);
		void OnNegativeClick(View v);
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		// With no listener set, a click neither dismisses nor notifies. Dismiss runs before the
		// callback, so a callback that shows the choice dialog again leaves it open.
		switch(view.getId())
		{
		case R.id.positive_button:
			if(mListener != null)
			{
				mChoiceDialog.dismiss();
				mListener.OnPositiveClick(view);
			}
			break;
		case R.id.negative_button:
			if(mListener != null)
			{
				mChoiceDialog.dismiss();
				mListener.OnNegativeClick(view);
			}
			break;
		}
	}
}
