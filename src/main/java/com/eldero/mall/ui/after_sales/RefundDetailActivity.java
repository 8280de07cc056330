/*
 * Shows one refund or return and the actions allowed on it. onCreate reads the ids, and
 * reloadDetail requests the record. parseDetail fills the page through the static fillDetail, then
 * sets the delivery row, the refund-time row and the bottom buttons. fillDetail, showReplies and
 * addDispute are static and take a root view, and DisputeDetailActivity uses them to fill the same
 * layout. When any started screen returns RESULT_OK, the record is reloaded.
 */
package com.eldero.mall.ui.after_sales;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldero.mall.R;
import com.eldero.mall.bean.after_sales.DisputeInfo;
import com.eldero.mall.bean.after_sales.MerchatReply;
import com.eldero.mall.bean.after_sales.RefundDetailDto;
import com.eldero.mall.bean.after_sales.UnionRefund;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.StringUtils;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.widget.image_selector.PickedImages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 售后详情（/refund/shopDetail.do）：售后单、商品、金额、原因与图片、商家的回复、寄回的物流、退款时间。
 * 按状态可取消、寄回商品、申请纠纷。extras：rtn_id、rtn_type（20 退货，30 退款）、is_gif（"yes" 为赠品）。
 */
public class RefundDetailActivity extends BaseActivity {

    TextView shopName;
    TextView refundIdLabel;
    TextView refundFormId;
    TextView refundStatus;
    TextView orderId;
    TextView applyTime;
    ImageView goodsImg;
    ImageView goodsGif;
    TextView goodsName;
    TextView goodsAttr;
    TextView goodsPrice;
    TextView goodsNum;
    TextView refundAmt;
    TextView refundAmtDesc;
    TextView refundAccmAmt;
    LinearLayout refundAccmAmtLayout;
    TextView refundPcardAmt;
    LinearLayout refundPcardAmtLayout;
    TextView refundCrdtAmt;
    LinearLayout refundCrdtAmtLayout;
    TextView refundRealAmt;
    LinearLayout refundRealAmtLayout;
    TextView refundType;
    TextView refundReason;
    TextView problemDesc;
    LinearLayout imgContainer;
    LinearLayout merchantsReplyContainer;
    LinearLayout merchantsAdviceLayout;
    TextView logisticsTime;
    TextView logisticsDesc;
    RelativeLayout logisticsStatusLayout;
    TextView refundTime;
    LinearLayout refundTimeLayout;
    ScrollView contentLayout;
    TextView bottomLeftBtn;
    TextView bottomRightBtn;
    LinearLayout bottomLayout;

    /** 售后单号（extra rtn_id） */
    String refundId;
    /**
     * The rtn_type extra, sent with both the detail and cancel requests; null is sent as an empty
     * string.
     */
    String rtnType;
    RefundDetailDto detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refund_detail_layout);
        ButterKnife.bind(this);
        actionBar.addTitle(getString(R.string.refund_detail));
        refundId = getIntent().getStringExtra("rtn_id");
        rtnType = getIntent().getStringExtra("rtn_type");
        // The gift badge follows the is_gif extra, and is set before any data loads.
        goodsGif.setVisibility("yes".equals(getIntent().getStringExtra("is_gif")) ? View.VISIBLE : View.GONE);
        reloadDetail();
    }

    void reloadDetail() {
        // Hides an earlier failure view so that a retry starts from the normal layout.
        hideLoadingFailure();
        params = new HashMap<String, Object>();
        params.put("custId", SessionManager.getInstance().getCustId(context));
        params.put("rtnId", refundId);
        params.put("rtnType", rtnType == null ? "" : rtnType);
        cacheManager.request("/refund/shopDetail.do", params, new RefundDetailCloseCallback(this),
                new RefundDetailMessageListener(this), new RefundDetailRetryErrorListener(this));
    }

    @Override
    public void onRetryClick() {
        reloadDetail();
    }

    void showErrorView() {
        contentLayout.setVisibility(View.GONE);
        showLoadingFailure();
    }

    void parseDetail(String response) {
        RefundDetailDto dto = JsonParser.parse(response, RefundDetailDto.class);
        // If the content can't be parsed, the retry view is shown. A non-zero code or a missing
        // refund record only shows the server message and leaves the page as it was.
        if (dto == null) {
            showErrorView();
            return;
        }
        if (dto.getRtnCode() != 0 || dto.getUnionRefund() == null) {
            showToast(dto.getRtnMsg());
            return;
        }
        detail = dto;
        UnionRefund refund = dto.getUnionRefund();
        ArrayList<String> pics = new ArrayList<String>();
        // pics starts empty and fillDetail fills it, and the image listener gets the same list.
        fillDetail(this, contentLayout, dto, pics, new RefundDetailImageClickListener(this, pics));

        // The delivery row is shown only when a delivery time exists, but its click listener is
        // set either way.
        boolean sent = !StringUtils2.isEmpty(dto.getDlvTime());
        logisticsStatusLayout.setVisibility(sent ? View.VISIBLE : View.GONE);
        logisticsDesc.setText(dto.getDlvStatusNm());
        logisticsTime.setText(dto.getDlvTime());
        logisticsStatusLayout.setOnClickListener(new RefundDetailShareClickListener(this));
        // The refund-time row is hidden while no refund time is given.
        refundTimeLayout.setVisibility(StringUtils2.isEmpty(dto.getRfdTime()) ? View.GONE : View.VISIBLE);
        refundTime.setText(dto.getRfdTime());
        showButtons(dto, refund);
    }

    /** 退款与纠纷详情共用的 refund_detail_layout：单号、状态、商品、金额、原因与说明、图片（放进 pics）、商家回复 */
    static void fillDetail(BaseActivity activity, View root, RefundDetailDto dto, ArrayList<String> pics,
                           View.OnClickListener picListener) {
        UnionRefund refund = dto.getUnionRefund();
        root.setVisibility(View.VISIBLE);
        text(root, R.id.shop_name, refund.getShopNm());
        // Return records (type 20) get the return-form label; every other type gets the
        // refund-form label.
        text(root, R.id.refund_id, activity.getString(dto.getRtnType() == 20 ? R.string.return_form_id : R.string.refund_form_id));
        text(root, R.id.refund_id_content, String.valueOf(dto.getRtnId()));
        text(root, R.id.refund_status_content, refund.getRtnStatusNm());
        // The order id arrives Base64-encoded and is decoded for display.
        text(root, R.id.order_id_content, activity.getString(R.string.order_detail_id) + StringUtils.decodeBase64(refund.getOrderId()));
        text(root, R.id.apply_time_content, activity.getString(R.string.apply_time, refund.getApplyTime()));
        CancelOrderActivity.fillGoodsRow(activity, root, refund.getImgUrl(), refund.getGoodsNm(), refund.getAttrVals(),
                refund.getSalePrc(), refund.getQty());
        root.findViewById(R.id.item_gift).setVisibility(refund.getIsGift() == 1 ? View.VISIBLE : View.GONE);
        text(root, R.id.refundable_amt, activity.getString(R.string.refundable_amt, CommonUtils.formatCurrency(dto.getRtnAmt())));
        CommonUtils.setTextOrHide((TextView) root.findViewById(R.id.refundable_amt_desc), dto.getRtnAmtAttr());
        amount(root, R.id.refund_accm_amt_layout, R.id.refund_accm_amt, dto.getRtnAccmAmt());
        amount(root, R.id.refund_crdt_amt_layout, R.id.refund_crdt_amt, dto.getRtnCrdtAmt());
        amount(root, R.id.refund_pcard_amt_layout, R.id.refund_pcard_amt, dto.getRtnPcardAmt());
        // The last row shows what is left after the three parts. With rtnAmt 100.00, rtnAccmAmt
        // 20.00, rtnCrdtAmt 0 and rtnPcardAmt 30.00, it shows 50.00, and the rtnCrdtAmt row is
        // hidden.
        amount(root, R.id.refund_real_amt_layout, R.id.refund_real_amt, dto.getRtnAmt() - dto.getRtnAccmAmt()
                - dto.getRtnCrdtAmt() - dto.getRtnPcardAmt());
        text(root, R.id.refund_type, activity.getString(R.string.refund_type_label, dto.getRtnTypeNm()));
        text(root, R.id.refund_reason, activity.getString(R.string.refund_reason_label, dto.getRtnRsn()));
        text(root, R.id.problem_desc, activity.getString(R.string.problem_desc_label,
                StringUtils2.isEmpty(dto.getRtnDesc()) ? "" : dto.getRtnDesc()));
        // pics belongs to the caller and is only appended to. picListener gets the same list, so
        // it sees these images.
        if (dto.getPics() != null) {
            pics.addAll(dto.getPics());
        }
        LinearLayout imgContainer = (LinearLayout) root.findViewById(R.id.img_container);
        PickedImages.showRow(activity, imgContainer, pics, 8, picListener);
        showReplies(activity, root.findViewById(R.id.merchants_advice_layout),
                (LinearLayout) root.findViewById(R.id.merchants_reply_container), dto);
    }

    /**
     * Precondition: id must name a TextView inside root.
     */
    private static void text(View root, int id, CharSequence value) {
        ((TextView) root.findViewById(id)).setText(value);
    }

    /**
     * Only a positive value shows its row; zero or a negative value hides it, though the text is
     * still set.
     */
    private static void amount(View root, int layout, int id, double value) {
        root.findViewById(layout).setVisibility(value > 0 ? View.VISIBLE : View.GONE);
        text(root, id, CommonUtils.formatCurrency(value));
    }

    /** 寄回商品（与取消）、申请纠纷或取消申请 */
    private void showButtons(RefundDetailDto dto, UnionRefund refund) {
        // Both buttons are hidden first so that a reload does not keep buttons from the earlier
        // state.
        bottomLeftBtn.setVisibility(View.GONE);
        bottomRightBtn.setVisibility(View.GONE);
        // The left button is decided independently of the right one.
        if (refund.getIsCanCancel() == 1) {
            setButton(bottomLeftBtn, R.string.cancel_return, new RefundDetailCancelClickListener(this));
        }
        // The right button takes one role, in this order: send goods back, then a return dispute,
        // then a refund dispute. For example, when both replies allow a dispute, only the return
        // dispute is offered.
        if (dto.getIsCanDlv() == 1) {
            setButton(bottomRightBtn, R.string.send_goods_back, new RefundDetailAlbumClickListener(this));
        } else if (dto.getRtnReply() != null && dto.getRtnReply().getIsCanDispute() == 1) {
            setButton(bottomRightBtn, R.string.apply_dispute, new RefundDetailTypeClickListener(this));
        } else if (dto.getRfdReply() != null && dto.getRfdReply().getIsCanDispute() == 1) {
            setButton(bottomRightBtn, R.string.apply_dispute, new RefundDetailReasonClickListener(this));
        }
        // The bottom bar is hidden when neither button ended up visible.
        boolean any = bottomLeftBtn.getVisibility() == View.VISIBLE || bottomRightBtn.getVisibility() == View.VISIBLE;
        bottomLayout.setVisibility(any ? View.VISIBLE : View.GONE);
    }

    private static void setButton(TextView button, int text, View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(listener);
    }

    /** 商家对退货与退款的回复，各一行 */
    static void showReplies(BaseActivity activity, View layout, LinearLayout container, RefundDetailDto dto) {
        // Cleared first so that repeated calls don't add rows twice. A null reply adds nothing,
        // and the whole section hides when both replies are null.
        container.removeAllViews();
        addReply(activity, container, R.string.return_reply, dto.getRtnReply());
        addReply(activity, container, R.string.refund_reply, dto.getRfdReply());
        layout.setVisibility(container.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    private static void addReply(BaseActivity activity, LinearLayout container, int label, MerchatReply reply) {
        if (reply == null) {
            return;
        }
        TextView row = new TextView(activity);
        // The label string is formatted with the content, description and time, in that order.
        row.setText(activity.getString(label, reply.getReplyContent(), reply.getReplyDesc(), reply.getReplyTime()));
        container.addView(row);
    }

    /** 纠纷：买家的说明与图片，平台的处理 */
    static void addDispute(BaseActivity activity, LinearLayout container, DisputeInfo dispute,
                           View.OnClickListener picListener, List<String> pics) {
        // A null dispute adds nothing, so callers can pass both dispute kinds without checking
        // them.
        if (dispute == null) {
            return;
        }
        TextView desc = new TextView(activity);
        desc.setText(activity.getString(R.string.dispute_desc_label, dispute.getCustDisputeDesc(), dispute.getCustDisputeTime()));
        container.addView(desc);
        // Images are appended to the shared pics list in order, and get their own row only when
        // there are some.
        if (dispute.getCustDisputePics() != null && !dispute.getCustDisputePics().isEmpty()) {
            pics.addAll(dispute.getCustDisputePics());
            LinearLayout images = new LinearLayout(activity);
            PickedImages.showRow(activity, images, dispute.getCustDisputePics(), 8, picListener);
            container.addView(images);
        }
        // The platform result row is added only when a result text exists.
        if (!StringUtils2.isEmpty(dispute.getPlatformHandleResult())) {
            TextView result = new TextView(activity);
            result.setText(activity.getString(R.string.platform_result_label, dispute.getPlatformHandleResult(),
                    dispute.getPlatformHandleTime()));
            container.addView(result);
        }
    }

    /** 取消退货 / 退款（/refund/cancel.do） */
    void cancelReturn() {
        // Sends the same id and type as the detail request, so the cancel targets the record on
        // screen.
        params = new HashMap<String, Object>();
        params.put("custId", SessionManager.getInstance().getCustId(context));
        params.put("rtnId", refundId);
        params.put("rtnType", rtnType == null ? "" : rtnType);
        cacheManager.request("/refund/cancel.do", params, new RefundDetailDismissCallback(this),
                new RefundDetailSubmitListener(this), new RefundDetailErrorListener(this));
    }

    /** 申请纠纷：type 10 为退货的纠纷，20 为退款的纠纷 */
    void submitDispute(String type) {
        // Opens the dispute screen with request code 100, and its result comes back to
        // onActivityResult.
        Navigator.openApplyDispute(this, refundId, type, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from any request code triggers a reload, so the status and buttons show the
        // change.
        if (resultCode == RESULT_OK) {
            reloadDetail();
        }
    }
}
