/*
 * Shows and edits the signed-in user's profile: the avatar URL, nickname and Base64 phone arrive
 * as intent extras and fill the views in onCreate. An avatar change runs through the cropper
 * library. onCreate registers AvatarCropperHandler with the CropperManager singleton,
 * onActivityResult forwards every result to it, and a finished square crop reaches uploadAvatar,
 * which reads the file as Base64 and posts it with the session custId. Nickname and phone edits
 * open child activities and come back through onActivityResult under their own request codes.
 * onDestroy releases the cropper singleton, so building and destroying it stay paired with this
 * activity's lifecycle.
 */
package com.eldero.mall.ui.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.StringUtils;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.widget.image_selector.PickedImages;
import com.jeanboy.cropview.cropper.CropperHandler;
import com.jeanboy.cropview.cropper.CropperManager;
import com.jeanboy.cropview.cropper.CropperParams;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

import butterknife.ButterKnife;
import jp.wasabeef.picasso.transformations.CropCircleTransformation;

/**
 * 个人信息：头像（拍照或相册，裁剪后上传）、昵称、绑定手机。
 * <p>
 * Extras (Navigator.openPersonInfo): "avatar_url", "nick_name", "phone" (Base64, as the custInfo
 * reply gives it).
 */
public class PersonInfoActivity extends BaseActivity {

    /**
     * onActivityResult uses these two codes to tell the nickname reply from the phone reply. Every
     * result, whatever its code, is also handed to CropperManager.
     */
    static final int REQUEST_NICK_NAME = 1;
    static final int REQUEST_PHONE = 2;
    /* 上传的头像边长（像素） */
    static final int AVATAR_SIZE = 300;

    ImageView avatarImg;
    TextView nickName;
    TextView bindingStatus;
    ProgressBar uploadProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_info_layout);
        actionBar.addTitle(getString(R.string.account_person_info_title));
        ButterKnife.bind(this);
        // uploadProgress is looked up directly after binding; showUploadLoading and
        // hideUploadLoading only toggle its visibility.
        uploadProgress = (ProgressBar) findViewById(R.id.avatar_upload_progress);

        Intent intent = getIntent();
        String avatarUrl = intent.getStringExtra("avatar_url");
        // With no URL, Picasso is never called, so avatarImg keeps whatever the layout gives it.
        if (!StringUtils2.isEmpty(avatarUrl)) {
            showAvatar(avatarUrl);
        }
        nickName.setText(intent.getStringExtra("nick_name"));
        // The phone extra arrives Base64-encoded and is decoded before masking. The phone returned
        // by ModifyPhoneActivity in onActivityResult is shown without decoding.
        showPhone(StringUtils.decodeBase64(intent.getStringExtra("phone")));

        // This must run before the user can pick a photo, or the crop results forwarded from
        // onActivityResult have no handler to reach.
        CropperManager.getInstance().build(new AvatarCropperHandler());
    }

    void showAvatar(String url) {
        // The image is resized to a 65dp square, center-cropped and then cut to a circle. RGB_565
        // drops the alpha channel to use two bytes per pixel, and the default drawable shows both
        // while loading and on error.
        Picasso.with(this).load(url).centerCrop().error(R.drawable.default_bg_200x200).config(Bitmap.Config.RGB_565)
                .resize(CommonUtils.dipToPx(65.0F), CommonUtils.dipToPx(65.0F)).placeholder(R.drawable.default_bg_200x200)
                .transform(new CropCircleTransformation()).into(avatarImg);
    }

    private void showPhone(String phone) {
        // A null or empty number shows the "not bound" text; any other number is masked before
        // display.
        if (StringUtils2.isEmpty(phone)) {
            bindingStatus.setText(R.string.account_not_bound);
        } else {
            bindingStatus.setText(CommonUtils.maskPhoneNumber(phone));
        }
    }

    /**
     * 头像：拍照或从相册选择
     */
    void avatarLayoutOnClick() {
        // setItems reports the tapped position to AvatarPickDialogListener, so position 0 is the
        // camera entry and 1 the gallery entry, and reordering this array swaps what each row
        // does.
        String[] items = {getString(R.string.account_take_photo), getString(R.string.account_pick_photo)};
        new AlertDialog.Builder(this).setTitle(R.string.account_set_avatar)
                .setItems(items, new AvatarPickDialogListener(this)).show();
    }

    void nickNameLayoutOnClick() {
        Intent intent = new Intent(this, ModifyNickNameActivity.class);
        // The current nickname goes out under "name" so the editor starts from it, and the new one
        // returns under the same key.
        intent.putExtra("name", nickName.getText().toString());
        startActivityForResult(intent, REQUEST_NICK_NAME);
    }

    void bindingLayoutOnClick() {
        startActivityForResult(new Intent(this, ModifyPhoneActivity.class), REQUEST_PHONE);
    }

    /**
     * 上传裁剪好的头像（JPEG，Base64）
     */
    void uploadAvatar(Uri uri) {
        String picture;
        try {
            // readBase64 takes a list of paths, so the single cropped file is wrapped in a
            // one-element list and element 0 is taken. A read failure shows the crop-failed toast
            // and sends nothing.
            picture = PickedImages.readBase64(Collections.singletonList(uri.getPath())).get(0);
        } catch (IOException e) {
            showToast(getString(R.string.account_crop_failed));
            return;
        }
        // params is the shared request map inherited from the base class, and each request
        // replaces it with a fresh map.
        params = new HashMap<>();
        params.put("custId", SessionManager.getInstance().getCustId(context));
        // 图片字段不计入签名
        params.put("pics", picture);
        cacheManager.postRequestShowError("/myhao24/uploadHeadImg.do", params, true,
                new PersonInfoCompleteCallback(this), new AvatarResponseHandler(this),
                new PersonInfoErrorHandler(this));
    }

    void showUploadLoading() {
        uploadProgress.setVisibility(View.VISIBLE);
    }

    void hideUploadLoading() {
        uploadProgress.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The cropper sees every result before the checks below, including cancelled ones and
        // codes that are not its own.
        CropperManager.getInstance().handlerResult(requestCode, resultCode, data);
        // A cancelled or empty reply leaves the nickname and phone views as they were.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_NICK_NAME) {
                nickName.setText(data.getStringExtra("name"));
            } else if (requestCode == REQUEST_PHONE) {
                showPhone(data.getStringExtra("phone"));
            }
        }
    }

    @Override
    protected void onDestroy() {
        CropperManager.getInstance().destroy();
        super.onDestroy();
    }

    /**
     * 头像裁剪为正方形，裁剪好即上传
     */
    class AvatarCropperHandler implements CropperHandler {

        @Override
        public Activity getActivity() {
            return PersonInfoActivity.this;
        }

        @Override
        public CropperParams getParams() {
            // Aspect 1:1 plus a 300-pixel edge from AVATAR_SIZE, so each upload is a square of
            // that size.
            return new CropperParams(1, 1, AVATAR_SIZE, AVATAR_SIZE);
        }

        @Override
        public void onCropped(Uri uri) {
            // The crop is uploaded right away; uploadAvatar reads uri.getPath(), so the Uri has to
            // point at a local file.
            uploadAvatar(uri);
        }

        /**
         * Cancelling leaves the current avatar and sends nothing.
         */
        @Override
        public void onCropCancel() {
        }

        @Override
        public void onCropFailed(String msg) {
            showToast(getString(R.string.account_crop_failed));
        }
    }
}
