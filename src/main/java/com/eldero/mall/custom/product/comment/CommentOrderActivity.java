/*
 * Collects a customer's rating, written review and up to three photos for one ordered product,
 * then posts them as JSON to "/services/goods/commgoods". The intent extras supply the good and
 * order ids and the header fields; three check boxes act as a single-choice rating group; photos
 * come from the camera or gallery through onActivityResult, are downsampled and JPEG-compressed,
 * Base64-encoded and shown as thumbnails. The thumbnail views, mBitmapList and mBitmapListString
 * are kept in the same order, so view index, list index and view tag all name the same photo. A
 * callback with id 300 shows success and moves on to the comment detail screen.
 */
package com.eldero.mall.custom.product.comment;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.base.activity.BaseActivity;
import com.eldero.mall.base.cache.Cache;
import com.eldero.mall.base.callback.ImageLoadListener;
import com.eldero.mall.base.callback.OnSelectListener;
import com.eldero.mall.base.utils.AndroidUtils;
import com.eldero.mall.base.utils.GraphicsUtils;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.base.widget.CustomDialog;
import com.eldero.mall.base.widget.CustomToast;
import com.eldero.mall.custom.product.activity.PictureBrowser;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentOrderActivity extends BaseActivity implements OnClickListener {

	/**
	 * Request codes that let onActivityResult tell a camera capture from a gallery pick.
	 */
	private static final int GET_PHOTO_FROM_CAMERA = 110;
	private static final int GET_PHOTO_FROM_GALLERY = 112;
	private TextView mOrderDateText;// 购物日期
	private TextView mGoodNmText;// 购买商品名称
	private ImageView mGoodImage;// 购买商品图片
	private RelativeLayout mCommentSelect;// 评论选择
	/**
	 * Index (0..2) of the checked rating box; the check-change listener reads it to keep one box
	 * always checked.
	 */
	private int mCurCommentSelect = 0;// 当前评论选择
	private ImageView mCommentPhoto;// 拍照上传按钮
	private LinearLayout mUploadPhoto;// 已上传的图片
	private TextView mPhotoNumNotify;// 已上传的提示信息
	/**
	 * Holds the scaled thumbnail bitmaps, in the same order as the child views of mUploadPhoto, so
	 * a delete can recycle the right one.
	 */
	private List<Bitmap> mBitmapList;// 已上传的大图信息
	/**
	 * Base64 strings of the compressed photos, parallel to mBitmapList; sent as the "images" array
	 * and handed to PictureBrowser through Cache.
	 */
	private List<String> mBitmapListString;// 已上传的图片Base64编码
	/**
	 * Zero means not yet computed; getCommentPhotoWidth fills it on first use.
	 */
	private int mPhotoWidth;// 上传图片宽度
	private String mGoodId;
	private String mOrderId;
	private EditText mCommentEdit;
	
	private ImageLoadListener mImageLoad = new ImageLoadListener() {

		public void onImageLoad(Integer t, ImageView imageView, Bitmap bitmap,
				View view) {
			if (imageView != null && bitmap != null) {
				imageView.setImageBitmap(bitmap);
			}
		}

	};
	private OnSelectListener mSelectListener = new OnSelectListener() {

		@Override
		public void OnSelect(int position) {
			switch (position) {
			// Camera is only launched when external storage is mounted; otherwise the choice does
			// nothing. The capture is written to the fixed file from getPhotoPath, so each new
			// photo overwrites the previous one, and onActivityResult reads that same path back.
			case 0:// 拍照
				// 激活相机
				if (Environment.MEDIA_MOUNTED.equals(Environment
						.getExternalStorageState())) {
					Intent intent = new Intent(
							android.provider.MediaStore.ACTION_IMAGE_CAPTURE,
							null);
					// 判断存储卡是否可以用，可用进行存储
					File imageFile = new File(getPhotoPath());
					try {
						imageFile.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
					Uri imageFileUri = Uri.fromFile(imageFile);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
					startActivityForResult(intent, GET_PHOTO_FROM_CAMERA);
				}
				break;
			case 1:// 从相册中选取
				Intent intent = new Intent();
				// 开启Pictures画面Type设定为image
				intent.setType("image/*");
				// 使用Intent.ACTION_GET_CONTENT这个Action
				intent.setAction(Intent.ACTION_GET_CONTENT);
				// 取得相片后返回到本画面
				startActivityForResult(intent, GET_PHOTO_FROM_GALLERY);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment_order);
		// Registered before initData because initData already loads the product image through this
		// listener.
		setImageLoadListener(mImageLoad);
		initData();
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 释放内存中暂时保存的图片
		Cache.getInstance().setmTempBitmapListString(null);
	}

	/**
	 * 初始化参数
	 */
	private void initData() {
		mOrderDateText = (TextView) findViewById(R.id.comment_order_date);
		mGoodNmText = (TextView) findViewById(R.id.comment_good_name);
		mGoodImage = (ImageView) findViewById(R.id.comment_good_image);
		if (getIntent() != null) {
			mGoodId = getIntent().getStringExtra("good_id");
			mOrderId = getIntent().getStringExtra("order_id");
			mOrderDateText.setText("购物日期：" + getIntent().getStringExtra("order_date"));
			mGoodNmText.setText(getIntent().getStringExtra("good_name"));
			OnImageLoad(mGoodImage, getIntent().getStringExtra("good_image"), 0, 0, null);
		}
		findViewById(R.id.back).setOnClickListener(this);
		mCommentSelect = (RelativeLayout) findViewById(R.id.comment_select);
		mCommentPhoto = (ImageView) findViewById(R.id.comment_photo);
		mCommentPhoto.setOnClickListener(this);
		findViewById(R.id.comment_submit__btn).setOnClickListener(this);
		mUploadPhoto = (LinearLayout) findViewById(R.id.upload_photo_layout);
		mPhotoNumNotify = (TextView) findViewById(R.id.comment_photo_num);
		mBitmapList = new ArrayList<Bitmap>();
		mBitmapListString = new ArrayList<String>();
		mCommentEdit = (EditText)findViewById(R.id.input_edit);
	}
	
	/**
	 * 初始化页面
	 */
	private void initView() {
		initCommentSelect();
	}

	/**
	 * 初始化评论选择组件
	 */
	private void initCommentSelect() {
		// The three arrays are indexed together: item 0 stays at the left, 1 is centered and 2 is
		// aligned right, and each item's index becomes its tag.
		int[] IMGs = { R.drawable.comment_good, R.drawable.comment_general, R.drawable.comment_bad };
		String[] STRs = { "好评", "中评", "差评" };
		for (int i = 0; i < IMGs.length; i++) {
			View comment_item = getLayoutInflater().inflate(R.layout.comment_item, null);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			if (i == 1) {
				params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			} else if (i == 2) {
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			}
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			comment_item.setLayoutParams(params);
			// 评论选择
			CheckBox comment_checkbox = (CheckBox) comment_item.findViewById(R.id.comment_checkbox);
			if (i == 0) {// 默认选择"好评"
				comment_checkbox.setChecked(true);
			} else {
				comment_checkbox.setChecked(false);
			}
			comment_checkbox.setTag(i);
			comment_checkbox.setOnCheckedChangeListener(new OnCheckedChangeListener() {

				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// The tag equals the item's child index in mCommentSelect, because items are
					// added in loop order.
					int tag = (Integer) buttonView.getTag();
					CheckBox comment_check = (CheckBox) mCommentSelect.getChildAt(tag).findViewById(R.id.comment_checkbox);
					if (isChecked) {
						// Set before unchecking the others, so their own callbacks (fired with
						// isChecked false) see a different current index and do not re-check
						// themselves.
						mCurCommentSelect = tag;
						for (int i = 0; i < mCommentSelect.getChildCount(); i++) {
							if (i != tag) {
								((CheckBox) mCommentSelect.getChildAt(i).findViewById(R.id.comment_checkbox)).setChecked(false);
							}
						}
					} else {
						// Unchecking the current box is undone, so the group never ends up with no
						// selection.
						if (mCurCommentSelect == tag) {
							comment_check.setChecked(true);
						}
					}
				}
			});
			((ImageView) comment_item.findViewById(R.id.comment_img)).setImageResource(IMGs[i]);
			((TextView) comment_item.findViewById(R.id.comment_txt)).setText(STRs[i]);
			comment_item.setTag(i);
			comment_item.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					int tag = (Integer) v.getTag();
					CheckBox comment_check = (CheckBox) mCommentSelect.getChildAt(tag).findViewById(R.id.comment_checkbox);
					// Only an unchecked box is set, which then runs the check-change listener
					// above to clear the other boxes.
					if (!comment_check.isChecked()) {
						comment_check.setChecked(true);
					}
				}
			});
			mCommentSelect.addView(comment_item);
		}
	}
	
	/**
	 * 获取评论等级
	 * @return
	 */
	private String getCommentLevel(){
		// Maps the checked item's label to a score: "好评" gives "5", "中评" "3", "差评" "1". If no box
		// is checked or a label does not match, the rating falls back to "5".
		for (int i = 0; i < mCommentSelect.getChildCount(); i++) {
			CheckBox check = (CheckBox) mCommentSelect.getChildAt(i).findViewById(R.id.comment_checkbox);
			if (check.isChecked()) {
				TextView commentTxt = (TextView)mCommentSelect.getChildAt(i).findViewById(R.id.comment_txt);
				if("好评".equals(commentTxt.getText().toString())){
					return "5";
				}else if("中评".equals(commentTxt.getText().toString())){
					return "3";
				}else if("差评".equals(commentTxt.getText().toString())){
					return "1";
				}
			}
		}
		return "5";
		
	}
	
	/**
	 * 发送提交评论请求
	 */
	private void SendCommentOrderRequest(){
		// Without both ids nothing is sent and the user gets no message.
		if(StringUtils2.isEmpty(mGoodId) || StringUtils2.isEmpty(mOrderId)){
			return;
		}
		JSONObject jo = new JSONObject();
		try {
			jo.put("cust_id", Cache.getInstance().getmCustId(CommentOrderActivity.this));
			jo.put("good_id", mGoodId);
			jo.put("order_id", mOrderId);
			jo.put("comm_gb", getCommentLevel());
			jo.put("contents", mCommentEdit.getText().toString());
			JSONArray image = new JSONArray();
			for (int i = 0; i < mBitmapListString.size(); i++) {
				image.put(i, mBitmapListString.get(i));
			}
			jo.put("images", image);
			// The third argument joins good_id, order_id and the rating into one string, e.g.
			// "A12" + 34 + 5 gives "A12345".
			SendHttpRequest(jo, "/services/goods/commgoods",jo.getString("good_id")+jo.getInt("order_id")+jo.getInt("comm_gb"), true);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.back:
			back();
			break;
		case R.id.comment_photo:
			// At most three photos; once three thumbnails exist the picker dialog is not shown.
			if (mUploadPhoto.getChildCount() < 3) {
				showSelectDialog(mSelectListener, "拍照", "手机相册");
			}
			break;
		case R.id.comment_submit__btn:
			// The review must be at least 5 characters long; shorter text opens the reminder
			// dialog instead of submitting.
			if(StringUtils2.isEmpty(mCommentEdit.getText().toString()) ||mCommentEdit.getText().toString().length() < 5){
				ShowTextNotEnough();
			}else{
				SendCommentOrderRequest();
			}
			break;
		}
	}

	/**
	 * 获取拍照后的存储地址
	 * 
	 * @return
	 */
	private String getPhotoPath() {
		return Environment.getExternalStorageDirectory() + "/HaoImgCach/camera.jpg";
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {// 返回成功
			String path = null;
			switch (requestCode) {
			case GET_PHOTO_FROM_CAMERA:// 拍照
				path = getPhotoPath();
				break;
			case GET_PHOTO_FROM_GALLERY:// 选取照片
				if (data != null && data.getData() != null) {
					// A file URI already carries the path; other URIs are resolved by querying the
					// MediaStore DATA column of the first row.
					if ("file".equals(data.getData().getScheme())) {
						path = data.getData().getEncodedPath();
					} else {
						String[] proj = { MediaStore.Images.Media.DATA };
						Cursor cursor = managedQuery(data.getData(), proj, null, null, null);
						if (cursor != null) {
							int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
							cursor.moveToFirst();
							path = cursor.getString(column_index);
							// Only below API 14 is the managed cursor closed here; on newer levels
							// it is left open.
							if (Integer.parseInt(Build.VERSION.SDK) < 14) {// API 14以下需要手动关闭
								cursor.close();
							}
						}
					}
				}
				break;
			}
			// Only .png/.jpg paths in either case are accepted. A path that could not be resolved
			// is empty and gets the same unsupported-format toast.
			if (!StringUtils2.isEmpty(path) && (path.endsWith(".png") || path.endsWith(".PNG") || path.endsWith(".jpg") || path.endsWith(".JPG"))) {
				Bitmap bitmap = compressFileBitmap(path);
				if (bitmap != null) {
					Bitmap comBitmap = compressBitmap(bitmap);
					if (comBitmap != null) {
						addCommentPhoto(comBitmap);
					}
				}
			} else {
				CustomToast.showToast(this, "您选择的文件格式不支持!", 1);
			}
		}
	}

	/**
	 * 比例方式压缩Bitmap(压缩100KB左右)
	 * 
	 * @param bit
	 * @return
	 */
	private Bitmap compressBitmap(Bitmap bit) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Starts at quality 100 and steps down by 20 (80, 60, 40, 20) until the JPEG is at most
		// about 100 KB or quality reaches 20. For example, 300 KB at 100 and 150 KB at 80 but 90
		// KB at 60 stops at 60. The KB test uses integer division, so anything under 101*1024
		// bytes passes.
		bit.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		int options = 100;
		while (baos.toByteArray().length / 1024 > 100 && options > 20) {
			baos.reset();
			options -= 20;
			bit.compress(Bitmap.CompressFormat.JPEG, options, baos);
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		// The bytes are decoded back into a Bitmap, so callers receive an image that already
		// carries the JPEG loss.
		return NBSBitmapFactoryInstrumentation.decodeStream(isBm, null, null);
	}

	/**
	 * 根据File生成Bitmap
	 * @param path
	 * @return
	 */
	private Bitmap compressFileBitmap(String path) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPurgeable = true;
		// 只获取图片的大小信息，而不是将整张图片载入在内存
		opt.inJustDecodeBounds = true;
		NBSBitmapFactoryInstrumentation.decodeFile(path, opt);
		opt.inJustDecodeBounds = false;
		// 获取此图片的宽和高
		int w = opt.outWidth;
		int h = opt.outHeight;
		// 可容忍的最大长和宽
		float hh = 800f;// 这里设置高度为800f
		float ww = 480f;// 这里设置宽度为480f
		// 缩放比，由于是固定比例缩放，只用高或者宽其中一个就可以了
		int be = 1;// be
					// =1表示不缩放，当be大于1的时候，则是按比例缩放，如be=2则图片会缩放到原先的1/2
		if (w > ww || h > hh) {// 如果分辨率大于可承受的最大高，或者最大宽，那么我们
								// 以下面的方式确定按多大比例来缩放
			if (w > ww && h > hh) {// 如果分辨率的宽和高都大于可承受的最大的宽和高，那么按超出较多的一边来比
				if (w - ww > h - hh) {
					be = (int) Math.ceil(w / ww);
				} else {
					be = (int) Math.ceil(h / hh);
				}
			} else if (w > ww) {
				be = (int) Math.ceil(w / ww);
			} else if (h > hh) {
				be = (int) Math.ceil(h / hh);
			}
		}
		// Guards the case where decoding the bounds failed and left zero or negative sizes.
		if (be <= 0) {
			be = 1;
		}
		opt.inSampleSize = be;// 设置缩放比例
		// 开始压缩图片，注意此时已经把options.inJustDecodeBounds 设回false了
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		return NBSBitmapFactoryInstrumentation.decodeFile(path, opt);
	}

	/**
	 * 获取评论上传图片宽度
	 * @return
	 */
	private int getCommentPhotoWidth() {
		if (mPhotoWidth != 0) {
			return mPhotoWidth;
		} else {
			final float density = getResources().getDisplayMetrics().density;
			// 根据屏幕宽度定义图片宽度
			return mPhotoWidth = (int) ((AndroidUtils.getScreenWidth(this) - (25 * density + 0.5f) * 2 - (20 * density + 0.5f) * 2) / 3f);
		}
	}

	private void addCommentPhoto(final Bitmap bitmap) {
		if (mUploadPhoto.getChildCount() < 3) {
			mCommentPhoto.setImageResource(R.drawable.comment_photo);
			View photoView = getLayoutInflater().inflate(R.layout.comment_photo_item, null);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getCommentPhotoWidth(), getCommentPhotoWidth());
			// The new view's index, taken before addView, so it matches the position this photo
			// gets in both lists.
			int tag = mUploadPhoto.getChildCount();
			final float density = getResources().getDisplayMetrics().density;
			params.rightMargin = (int) (density * 20 + 0.5f);// 间距20dp
			photoView.setLayoutParams(params);
			mBitmapListString.add(GraphicsUtils.Bitmap2StrByBase64(bitmap));// 将Bitmap转成Base64编码字符串
			// 原始图片长和宽，判断缩放比例
			float scale;
			// Scales by the shorter side so that side equals the thumbnail width. For example, a
			// 480x800 bitmap with width 179 gets scale 179/480 ≈ 0.373, about 179x298.
			if (bitmap.getWidth() > bitmap.getHeight()) {// 横向
				scale = getCommentPhotoWidth() / (float) bitmap.getHeight();
			} else {
				scale = getCommentPhotoWidth() / (float) bitmap.getWidth();
			}
			// 通过比例调整宽高，进而生成要显示图片的Bitmap
			Bitmap scaleBitmap = GraphicsUtils.scaleBitmap(bitmap, scale);
			ImageView photoImage = (ImageView) photoView.findViewById(R.id.comment_photo);
			photoImage.setTag(tag);
			photoImage.setImageBitmap(scaleBitmap);
			photoImage.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					if (mBitmapListString != null && mBitmapListString.size() > 0) {
						// 为了减少资源的消耗，这里临时将图片保存到Cache中，在退出当前Activity时，调用Cache的释放图片方法；
						Cache.getInstance().setmTempBitmapListString(mBitmapListString);
						Intent intent = new Intent();
						intent.setClass(CommentOrderActivity.this, PictureBrowser.class);
						intent.putExtra("position", (Integer) v.getTag());
						intent.putExtra("upload_photo", true);
						startNewActivity(intent, 1);
					}
				}
			});
			mBitmapList.add(scaleBitmap);// 已经添加上的大图的信息
			// 删除图片
			ImageView comm_del = (ImageView) photoView.findViewById(R.id.comment_delete);
			comm_del.setTag(tag);
			comm_del.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					int tag = (Integer) v.getTag();
					// Removes the view, bitmap and string at the same index to keep all three
					// aligned.
					Bitmap recycleBitmap = mBitmapList.get(tag);
					// 将View移除，并且释放内存
					mUploadPhoto.removeViewAt(tag);
					if (recycleBitmap != null) {// 释放内存
						recycleBitmap.recycle();
						System.gc();
					}
					mBitmapList.remove(tag);
					mBitmapListString.remove(tag);
					// Tags above the removed index shift down by one to match the new positions.
					// For example, with photos tagged 0, 1 and 2, deleting 1 leaves tags 0 and 2,
					// and 2 becomes 1.
					for (int i = 0; i < mUploadPhoto.getChildCount(); i++) {
						View photoView = mUploadPhoto.getChildAt(i);
						ImageView comm_del = (ImageView) photoView.findViewById(R.id.comment_delete);
						ImageView comm_iv = (ImageView) photoView.findViewById(R.id.comment_photo);
						int tag2 = (Integer) comm_iv.getTag();
						if (tag2 > tag) {
							comm_iv.setTag(tag2 - 1);
							comm_del.setTag(tag2 - 1);
						}
					}
					if (mUploadPhoto.getChildCount() < 3) {
						mCommentPhoto.setImageResource(R.drawable.comment_photo_click);// 少于3张照片，放出拍照按钮
					}
					if (mUploadPhoto.getChildCount() == 0) {
						mPhotoNumNotify.setText("");
					} else {
						// The string resource receives the current count and the remaining slots
						// (3 minus count).
						mPhotoNumNotify.setText(getString(R.string.comment_photo, mUploadPhoto.getChildCount(), 3 - mUploadPhoto.getChildCount()));
					}
				}
			});
			// 添加
			mUploadPhoto.addView(photoView);
			// Reaching three photos switches the button drawable to comment_photo_click; onClick
			// also stops opening the picker at this count.
			if (mUploadPhoto.getChildCount() == 3) {
				mCommentPhoto.setImageResource(R.drawable.comment_photo_click);// 大于2张照片，禁用拍照按钮
			}
			mPhotoNumNotify.setText(getString(R.string.comment_photo, mUploadPhoto.getChildCount(), 3 - mUploadPhoto.getChildCount()));
		} else {
			mCommentPhoto.setImageResource(R.drawable.comment_photo_click);// 大于2张照片，禁用拍照按钮
		}
	}
	
	/**
	 * 显示输入文字不够的提示
	 */
	private void ShowTextNotEnough(){
		showChoiceDialog(getString(R.string.notify), "亲，您输入的使用心得还不到5个字哦！", getString(R.string.know), null, new CustomDialog.ChoiceDialogClickListener(){

			@Override
			public void OnPositiveClick(View v) {
				mCommentEdit.requestFocus();
				ShowSoftInput(mCommentEdit);
			}

			@Override
			public void OnNegativeClick(View v) {
			}
			
		});
	}
	
	/**
	 * 显示评价成功的提示
	 */
	private void CommitSuccessNotify(){
		CustomToast.showToast(this, "评价成功", 1);
		// Result code 2 is returned to the calling screen before this activity finishes.
		setResult(2);
		JumpToCommentDetail();
	}
	
	/**
	 * 跳转到评价详情
	 */
	private void JumpToCommentDetail(){
		// This screen is finished before the detail screen starts, so back navigation from the
		// detail screen skips the review form.
		finish();
		Intent intent = new Intent();
		intent.setClass(this, CommentDetailActivity.class);
		intent.putExtra("good_id", mGoodId);
		intent.putExtra("order_id", mOrderId);
		startNewActivity(intent);
	}
	
	@Override
	public void OnCallback(int id, InputStream is, String url) {
		switch (id) {
		// Callback id 300 is treated as a successful submission; all other ids go to BaseActivity.
		case 300:
			CommitSuccessNotify();
			break;
		default:
			super.OnCallback(id, is, url);
			break;
		}
	}

}
