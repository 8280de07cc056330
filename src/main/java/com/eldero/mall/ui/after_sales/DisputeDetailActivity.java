/*
 * Shows a dispute by reusing the refund detail layout and RefundDetailActivity's static fillers.
 * loadDetail requests the dispute by id, and handleDetailResponse checks the result. showDetail
 * fills the shared fields, then adds the dispute status and the return and refund dispute entries.
 * A failure shows a retry view, and retrying calls loadDetail again.
 */
package com.eldero.mall.ui.after_sales;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldero.mall.R;
import com.eldero.mall.bean.after_sales.RefundDetailDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 纠纷详情（/refund/dispute.do）：售后单与商品、原因与图片、商家的回复、买家的纠纷与平台的处理。
 * extra：dispute_id。
 */
public class DisputeDetailActivity extends BaseActivity {

    ScrollView contentLayout;
    TextView shopName;
    TextView refundId;
    TextView refundFormId;
    TextView status;
    TextView refundStatus;
    TextView disputeStatus;
    TextView orderId;
    TextView applyTime;
    TextView goodsName;
    TextView goodsAttr;
    TextView goodsNum;
    TextView goodsPrice;
    ImageView goodsImg;
    ImageView goodsGift;
    TextView refundAmt;
    TextView refundAccmAmt;
    TextView refundType;
    TextView refundReason;
    TextView problemDesc;
    LinearLayout imgContainer;
    LinearLayout merchantsAdviceLayout;
    LinearLayout merchantsReplyContainer;
    LinearLayout disputeContainer;

    String disputeId;
    RefundDetailDto detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refund_detail_layout);
        ButterKnife.bind(this);
        actionBar.addTitle(getString(R.string.dispute_detail));
        disputeId = getIntent().getStringExtra("dispute_id");
        loadDetail();
    }

    void loadDetail() {
        // Hides an earlier failure view before the request so that a retry starts clean.
        hideLoadingFailure();
        params = new HashMap<String, Object>();
        params.put("custId", SessionManager.getInstance().getCustId(context));
        params.put("disputeId", disputeId);
        cacheManager.request("/refund/dispute.do", params, new DisputeDetailLoadingListener(this),
                new DisputeDetailResponseListener(this), new DisputeDetailErrorListener(this));
    }

    @Override
    public void onRetryClick() {
        loadDetail();
    }

    void hideLoading() {
        dismissLoading();
    }

    void showErrorView() {
        contentLayout.setVisibility(View.GONE);
        showLoadingFailure();
    }

    /**
     * If the content can't be parsed, the retry view is shown. A non-zero code or a missing refund
     * record only shows the server message and leaves any earlier content in place.
     */
    static void handleDetailResponse(DisputeDetailActivity activity, String response) {
        RefundDetailDto dto = JsonParser.parse(response, RefundDetailDto.class);
        if (dto == null) {
            activity.showErrorView();
        } else if (dto.getRtnCode() != 0 || dto.getUnionRefund() == null) {
            activity.showToast(dto.getRtnMsg());
        } else {
            activity.showDetail(dto);
        }
    }

    private void showDetail(RefundDetailDto dto) {
        detail = dto;
        ArrayList<String> pics = new ArrayList<String>();
        // pics starts empty and fillDetail fills it. The listener gets the same list, so it sees
        // those images.
        RefundDetailActivity.fillDetail(this, contentLayout, dto, pics, new DisputeDetailClickListener(this, pics));
        // Overrides the status label set in the shared layout and shows the dispute status line
        // with its name.
        status.setText(R.string.refund_status_label);
        disputeStatus.setVisibility(View.VISIBLE);
        disputeStatus.setText(getString(R.string.dispute_status, dto.getUnionRefund().getDisputeStatusNm()));
        // Cleared first so that a reload does not add the dispute entries twice.
        disputeContainer.removeAllViews();
        ArrayList<String> disputePics = new ArrayList<String>();
        DisputeDetailClickListener picListener = new DisputeDetailClickListener(this, disputePics);
        // Both disputes append to one list that shares one listener, so return-dispute images come
        // before refund-dispute images. The container is hidden when neither dispute exists.
        RefundDetailActivity.addDispute(this, disputeContainer, dto.getRtnDispute(), picListener, disputePics);
        RefundDetailActivity.addDispute(this, disputeContainer, dto.getRfdDispute(), picListener, disputePics);
        disputeContainer.setVisibility(disputeContainer.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }
}
