/*
 * Shows a form for the receiver's name, ID number and photos of both sides of the ID card, and
 * uploads them to /order/uploadCitiNo.do. The name and card fields are prefilled from the "name"
 * and "card" extras in onCreate. Tapping either image opens the image selector under its own
 * request code, and onActivityResult stores the chosen path and previews it. submit() checks the
 * fields, reads both photos as Base64 and sends the request, and three callback objects built with
 * the activity handle the result.
 */
package com.eldero.mall.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.eldero.mall.R;
import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.widget.image_selector.PickedImages;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 上传身份证：跨境商品的收货人姓名、身份证号和身份证正反面照片（/order/uploadCitiNo.do），
 * 成功后把姓名交回结算页（request 1001）。Extras: name, card.
 */
public class UploadCardActivity extends BaseActivity {

    /**
     * Request codes tell onActivityResult whether the selected image is the front or the back of
     * the card.
     */
    private static final int REQUEST_FRONT = 1;
    private static final int REQUEST_BACK = 2;

    EditText nameInput;
    EditText cardInput;
    ImageView frontImg;
    ImageView backImg;

    /** Paths of the chosen photos of the two sides. */
    String frontPath;
    String backPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_card_layout);
        actionBar.addTitle(getString(R.string.upload_card_title));

        nameInput = (EditText) findViewById(R.id.name_input);
        cardInput = (EditText) findViewById(R.id.card_input);
        frontImg = (ImageView) findViewById(R.id.front_img);
        backImg = (ImageView) findViewById(R.id.back_img);

        // Empty or missing extras leave the fields blank, so the form also works without prefill.
        String name = getIntent().getStringExtra("name");
        if (!StringUtils2.isEmpty(name)) {
            nameInput.setText(name);
        }
        String card = getIntent().getStringExtra("card");
        if (!StringUtils2.isEmpty(card)) {
            cardInput.setText(card);
        }

        frontImg.setOnClickListener(new PhotoClickListener(REQUEST_FRONT));
        backImg.setOnClickListener(new PhotoClickListener(REQUEST_BACK));
        findViewById(R.id.submit_btn).setOnClickListener(new UploadCardBackClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selection returns here, so an earlier choice and its preview stay as they
        // were.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // Only the first selected path is used, and an empty list is ignored like a cancel.
        ArrayList<String> paths = data.getStringArrayListExtra("select_result");
        if (paths == null || paths.isEmpty()) {
            return;
        }
        if (requestCode == REQUEST_FRONT) {
            frontPath = paths.get(0);
            appConfig.displayImage("file://" + frontPath, frontImg);
        } else if (requestCode == REQUEST_BACK) {
            backPath = paths.get(0);
            appConfig.displayImage("file://" + backPath, backImg);
        }
    }

    /** Checks the form and uploads the name, the ID number and both photos. */
    void submit() {
        String name = nameInput.getText().toString().trim();
        // The ID number is upper-cased before validation, so a lowercase letter typed by the user
        // is checked and sent in upper case.
        String card = cardInput.getText().toString().trim().toUpperCase();
        if (StringUtils2.isEmpty(name)) {
            showToastResId(R.string.upload_card_name_empty);
            return;
        }
        // The checks run in order (name, then ID number, then both photos), and the first failure
        // shows its toast and stops.
        if (StringUtils2.isEmpty(card) || !CommonUtils.isValidIdCard(card)) {
            showToastResId(R.string.id_card_is_wrong_tips);
            return;
        }
        if (StringUtils2.isEmpty(frontPath) || StringUtils2.isEmpty(backPath)) {
            showToastResId(R.string.upload_card_photo_empty);
            return;
        }
        List<String> imgList;
        // Both files are read in order front then back, so imgList holds the front photo at index
        // 0. A read failure shows the same "photo missing" toast and sends nothing.
        try {
            imgList = PickedImages.readBase64(Arrays.asList(frontPath, backPath));
        } catch (IOException e) {
            showToastResId(R.string.upload_card_photo_empty);
            return;
        }
        // The parameters are rebuilt on every submit, so nothing from an earlier attempt carries
        // over.
        params = new HashMap<>();
        params.put("custId", SessionManager.getInstance().getCustId(this));
        params.put("recivNm", name);
        params.put("citiNo", card);
        params.put("imgList", imgList);
        cacheManager.request("/order/uploadCitiNo.do", params,
                new UploadCardRefreshCallback(this),
                new UploadCardSubmitCallback(this),
                new UploadCardSubmitErrorCallback(this));
    }

    private class PhotoClickListener implements View.OnClickListener {
        private final int requestCode;

        PhotoClickListener(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onClick(View v) {
            // The listener's own request code goes to the selector, so the result comes back
            // tagged as front or back.
            Navigator.openImageSelector(UploadCardActivity.this, null, 1, true, 0, requestCode);
        }
    }
}
