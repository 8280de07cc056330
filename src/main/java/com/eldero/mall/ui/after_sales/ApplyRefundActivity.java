/*
 * Builds and sends a refund or return request for an order, or for one item in it. onCreate reads
 * the order extras and calls loadInfo. handleResponse checks the reply and then either closes the
 * screen, shows a retry view, or passes the data to showInfo, which lays out the goods, the reason
 * lists and the quantity. The click handlers change the quantity, chosen reasons and picked image
 * paths, which are kept in fields and read by onSubimtBtnClick when it builds the request. The
 * goods row and the reason wheel come from static helpers of CancelOrderActivity.
 */
package com.eldero.mall.ui.after_sales;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldero.mall.R;
import com.eldero.mall.bean.after_sales.Reason;
import com.eldero.mall.bean.after_sales.RefundGoods;
import com.eldero.mall.bean.after_sales.RefundInfoDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.StringUtils;
import com.eldero.mall.widget.image_selector.PickedImages;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 申请退款 / 退货（/refund/applyInfo.do 取商品、原因与可退金额，/refund/apply.do 提交）。
 * extras：order_id（Base64），order_seq（订单中的商品序号；为空时整单申请）。成功时结果为 RESULT_OK。
 */
public class ApplyRefundActivity extends BaseActivity {

    /**
     * Request codes that PickedImages.fromResult tells apart in onActivityResult. MAX_PIC is the
     * image limit passed both to the picker and to the thumbnail row.
     */
    static final int REQUEST_SELECT_PIC = 2;
    static final int REQUEST_VIEW_PIC = 3;
    static final int MAX_PIC = 5;

    ImageView goodsImg;
    TextView goodsName;
    TextView goodsAttr;
    TextView goodsPrice;
    TextView goodsNum;
    LinearLayout singleGoodsLayout;
    LinearLayout moreGoodsContainer;
    HorizontalScrollView moreGoodsLayout;
    TextView giftTips;
    RadioButton tagRefund;
    RadioButton tagReturn;
    RadioGroup tagGroup;
    TextView refundableAmt;
    TextView reasonName;
    TextView reasonSelector;
    TextView applyNum;
    TextView maxNumTips;
    LinearLayout applyNumLayout;
    EditText descInput;
    LinearLayout imgContainer;
    ImageView addPicBtn;
    ScrollView contentLayout;
    TextView submitBtn;

    String orderId;
    String orderSeq;
    /**
     * Holds the last successful load and stays null until showInfo runs. The add and submit
     * handlers return early while it is null.
     */
    RefundInfoDto info;
    /** 仅退款的原因 */
    List<Reason> reasons;
    /**
     * The wheel position and the confirmed choice for the refund-only list. Submit needs the
     * confirmed reason of the checked type to be non-null.
     */
    int reasonIndex;
    Reason reason;
    /** 退货的原因 */
    List<Reason> pickedReasons;
    int pickedIndex;
    Reason pickedReason;
    /**
     * The +/- handlers keep this between 1 and info's max quantity. When the whole order must be
     * returned, showInfo sets it to the max.
     */
    int num = 1;
    /**
     * Local paths of the picked images. Each picker result replaces this list as a whole, and the
     * files are only encoded when the request is submitted.
     */
    ArrayList<String> selectedImages = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_refund_layout);
        ButterKnife.bind(this);
        actionBar.addTitle(getString(R.string.apply_refund));
        orderId = getIntent().getStringExtra("order_id");
        orderSeq = getIntent().getStringExtra("order_seq");
        tagGroup.setOnCheckedChangeListener(new RefundTagCheckListener(this));
        loadInfo();
    }

    void loadInfo() {
        // Clears an earlier failure view so that a retry starts from the normal layout.
        hideLoadingFailure();
        params = new HashMap<String, Object>();
        params.put("custId", SessionManager.getInstance().getCustId(context));
        params.put("orderId", StringUtils.decodeBase64(orderId));
        // A missing order_seq is sent as an empty string rather than left out.
        params.put("orderSeq", orderSeq == null ? "" : orderSeq);
        cacheManager.request("/refund/applyInfo.do", params, new ApplyRefundRetryListener(this),
                new ApplyRefundResponseListener(this), new ApplyRefundLoadFailListener(this));
    }

    @Override
    public void onRetryClick() {
        loadInfo();
    }

    void showLoadFailed() {
        contentLayout.setVisibility(View.GONE);
        showLoadingFailure();
    }

    /**
     * If the content can't be parsed, the retry view is shown. A non-zero return code shows the
     * server message and closes the screen. Only a successful result reaches showInfo.
     */
    static void handleResponse(ApplyRefundActivity activity, String content) {
        RefundInfoDto dto = JsonParser.parse(content, RefundInfoDto.class);
        if (dto == null) {
            activity.showLoadFailed();
            return;
        }
        if (dto.getRtnCode() != 0) {
            activity.showToast(dto.getRtnMsg());
            activity.finish();
            return;
        }
        activity.showInfo(dto);
    }

    private void showInfo(RefundInfoDto dto) {
        info = dto;
        reasons = dto.getRefundRsnList();
        pickedReasons = dto.getReturnRsnList();
        contentLayout.setVisibility(View.VISIBLE);
        // A null goods list counts as empty, which hides the single row and shows the multi-goods
        // row with no images.
        List<RefundGoods> goodsList = dto.getGoodsList() == null ? new ArrayList<RefundGoods>() : dto.getGoodsList();
        boolean one = goodsList.size() == 1;
        singleGoodsLayout.setVisibility(one ? View.VISIBLE : View.GONE);
        moreGoodsLayout.setVisibility(one ? View.GONE : View.VISIBLE);
        List<String> images = new ArrayList<String>();
        for (RefundGoods goods : goodsList) {
            images.add(goods.getImgUrl());
        }
        if (one) {
            RefundGoods goods = goodsList.get(0);
            CancelOrderActivity.fillGoodsRow(this, singleGoodsLayout, goods.getImgUrl(), goods.getGoodsNm(),
                    goods.getAttrVals(), goods.getSalePrc(), goods.getQty());
        }
        // The thumbnail row is filled even for a single item, where its scroll view is hidden.
        PickedImages.showRow(this, moreGoodsContainer, images, 8, null);
        // 整单（含赠品）只能全部退
        boolean all = dto.getIsAll() == 1;
        giftTips.setVisibility(all ? View.VISIBLE : View.GONE);
        applyNumLayout.setVisibility(all ? View.GONE : View.VISIBLE);
        num = all ? dto.getMaxQty() : 1;
        maxNumTips.setText(getString(R.string.refund_max_num, dto.getMaxQty()));
        // Refund-only is checked each time data loads. RadioGroup tells the listener set in
        // onCreate when this changes the checked button.
        tagRefund.setChecked(true);
        showNum();
    }

    private void showNum() {
        applyNum.setText(String.valueOf(num));
        // The refundable amount is prorated by quantity. With a return amount of 90.00 and a max
        // quantity of 3, num 2 gives 90.00 * 2 / 3 = 60.00. A max quantity of 0 shows 0 instead of
        // dividing by zero.
        double amount = info.getMaxQty() == 0 ? 0 : info.getRtnAmt() * num / info.getMaxQty();
        refundableAmt.setText(getString(R.string.refundable_amt, CommonUtils.formatCurrency(amount)));
    }

    void onSubtractBtnClick() {
        // The lower bound is 1, and a tap at 1 changes nothing.
        if (num > 1) {
            num--;
            showNum();
        }
    }

    void onAddBtnClick() {
        if (info == null) {
            return;
        }
        // The upper bound is the server's max quantity. Reaching it shows the same max-number text
        // as the tips line, and num stays unchanged.
        if (num >= info.getMaxQty()) {
            showToast(getString(R.string.refund_max_num, info.getMaxQty()));
            return;
        }
        num++;
        showNum();
    }

    /** 退货与仅退款各有自己的原因 */
    void onReasonSelectorClick() {
        // If the list for the checked type is absent or empty, the wheel does not open. The index
        // is reset to 0 so a value from an earlier opening is not reused.
        if (tagReturn.isChecked()) {
            if (pickedReasons != null && !pickedReasons.isEmpty()) {
                pickedIndex = 0;
                CancelOrderActivity.showReasonWheel(this, pickedReasons, new ReasonWheelListener2(this),
                        new ReasonDialogConfirmListener(this));
            }
        } else if (reasons != null && !reasons.isEmpty()) {
            reasonIndex = 0;
            CancelOrderActivity.showReasonWheel(this, reasons, new RefundReasonWheelListener(this),
                    new ReasonConfirmListener(this));
        }
    }

    void onAddPicBtnClick() {
        // Passes the current paths and MAX_PIC. The result comes back through onActivityResult
        // under REQUEST_SELECT_PIC.
        Navigator.openImageSelector(this, selectedImages, MAX_PIC, true, 1, REQUEST_SELECT_PIC);
    }

    void onSubimtBtnClick() {
        if (info == null) {
            return;
        }
        boolean isReturn = tagReturn.isChecked();
        // Only the reason for the currently checked type counts; one confirmed under the other
        // type is ignored.
        Reason chosen = isReturn ? pickedReason : reason;
        if (chosen == null) {
            showToast(getString(R.string.please_select_reason));
            return;
        }
        String desc = descInput.getText().toString().trim();
        List<String> pics;
        try {
            // Images are encoded here, not when they are picked. If a read fails, the submit stops
            // with a toast and no request is sent.
            pics = PickedImages.readBase64(selectedImages);
        } catch (IOException e) {
            showToast(getString(R.string.submit_fail));
            return;
        }
        params = new HashMap<String, Object>();
        params.put("custId", SessionManager.getInstance().getCustId(context));
        params.put("orderId", StringUtils.decodeBase64(orderId));
        params.put("orderSeq", orderSeq == null ? "" : orderSeq);
        // 20 marks a return of goods and 30 a refund only, the same codes the detail screen gets
        // as rtn_type.
        params.put("rtnType", isReturn ? 20 : 30);
        params.put("rtnRsn", chosen.getRsnVal());
        params.put("rtnDesc", desc);
        params.put("qty", num);
        params.put("pics", pics);
        cacheManager.request("/refund/apply.do", params, new ApplyRefundReloadCallback(this),
                new ApplyRefundSubmitListener(this), new ApplyRefundErrorListener(this));
    }

    void showToast(int resId) {
        showToastResId(resId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or an empty result leaves the current images as they are.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<String> paths = PickedImages.fromResult(data, requestCode, REQUEST_SELECT_PIC, REQUEST_VIEW_PIC);
        // When fromResult gives null, the old selection is kept.
        if (paths != null) {
            selectedImages = paths;
            ArrayList<String> urls = PickedImages.toUrls(paths);
            // The thumbnails are redrawn from the new list, with the add button limited by
            // MAX_PIC. The click listener gets the same URL list that is shown.
            PickedImages.show(this, imgContainer, addPicBtn, urls, MAX_PIC, new RefundPicClickListener(this, urls));
        }
    }
}
