/*
 * Form for opening a dispute on an after-sales record: the user writes a description and picks
 * pictures, and submit posts them with the record id and dispute type taken from the intent.
 * Picking and viewing pictures reuse ApplyRefundActivity's request codes and picture limit.
 * onActivityResult replaces the chosen pictures with the returned list. Clicks and the network
 * reply go to separate listener classes that are given this activity.
 */
package com.eldero.mall.ui.after_sales;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldero.mall.R;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.widget.image_selector.PickedImages;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 申请纠纷（/refund/applyDispute.do）：说明与图片。extras：rtn_id，dispute_type（10 退货，20 退款）。
 * 成功时结果为 RESULT_OK。
 */
public class ApplyDisputeActivity extends BaseActivity {

    EditText descInput;
    LinearLayout imgContainer;
    ImageView addPicBtn;
    TextView submitBtn;

    String rtnId;
    String disputeType;
    ArrayList<String> selectedImages = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_dispute_layout);
        // Runs before the views are used below to attach the click listeners.
        ButterKnife.bind(this);
        actionBar.addTitle(getString(R.string.apply_dispute));
        // A missing extra gives null, and that null is put into the request as it is.
        rtnId = getIntent().getStringExtra("rtn_id");
        disputeType = getIntent().getStringExtra("dispute_type");
        addPicBtn.setOnClickListener(new ApplyDisputeClickListener(this));
        submitBtn.setOnClickListener(new ApplyDisputeSubmitClickListener(this));
    }

    void submit() {
        // Trimmed, so a description of only spaces is sent as an empty string.
        String desc = descInput.getText().toString().trim();
        List<String> pics;
        try {
            // The pictures are read and Base64-encoded before the request is built, so one
            // unreadable file cancels the whole submit with a toast and nothing is sent.
            pics = PickedImages.readBase64(selectedImages);
        } catch (IOException e) {
            showToast(R.string.submit_fail);
            return;
        }
        // params is inherited from the base activity and replaced on every submit, so no values
        // from an earlier attempt remain.
        params = new HashMap<String, Object>();
        params.put("custId", SessionManager.getInstance().getCustId(context));
        params.put("rtnId", rtnId);
        params.put("disputeType", disputeType);
        params.put("disputeDesc", desc);
        params.put("pics", pics);
        cacheManager.request("/refund/applyDispute.do", params, new ApplyDisputeRefreshCallback(this),
                new ApplyDisputeCallback(this), new ApplyDisputeErrorListener(this));
    }

    /**
     * Package-level wrappers that the listener classes in this package can call for toasts.
     */
    void showToast(int resId) {
        showToastResId(resId);
    }

    void showMessage(String message) {
        showToast(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without data keeps the current pictures.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<String> paths = PickedImages.fromResult(data, requestCode,
                ApplyRefundActivity.REQUEST_SELECT_PIC, ApplyRefundActivity.REQUEST_VIEW_PIC);
        // A null result leaves selectedImages and the shown thumbnails as they were.
        if (paths != null) {
            // The returned list replaces the previous selection rather than adding to it.
            selectedImages = paths;
            ArrayList<String> urls = PickedImages.toUrls(paths);
            // Redraws the thumbnails in imgContainer next to addPicBtn, limited to
            // ApplyRefundActivity.MAX_PIC; the listener receives the same url list.
            PickedImages.show(this, imgContainer, addPicBtn, urls, ApplyRefundActivity.MAX_PIC,
                    new DisputePicPickerListener(this, urls));
        }
    }
}
