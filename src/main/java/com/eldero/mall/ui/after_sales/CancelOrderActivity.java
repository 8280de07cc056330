/*
 * Lets the user cancel an order. onCreate shows the goods passed in the intent, sets up the reason
 * and submit clicks, and starts the cancel-reason request. handleResponse stores the reasons,
 * handleClick opens a wheel over them, and submitCancel sends the chosen reason with a
 * description. showReasonWheel, showGoods and fillGoodsRow are static, and the refund and dispute
 * screens also call them for the same wheel dialog and goods row.
 */
package com.eldero.mall.ui.after_sales;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldero.mall.R;
import com.eldero.mall.bean.Dto;
import com.eldero.mall.bean.after_sales.Reason;
import com.eldero.mall.bean.order.OrderGoods;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.StringUtils;
import com.eldero.mall.widget.WheelView;
import com.eldero.mall.widget.dialog.ConfirmDialog;
import com.eldero.mall.widget.image_selector.PickedImages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 取消订单：原因在滚轮上选（/order/cancelRsn.do），可填说明，确认后提交（/order/cancel.do）。
 * extras：order_id（Base64）、order_status、goods_list。成功时结果为 RESULT_OK。
 */
public class CancelOrderActivity extends BaseActivity {

    LinearLayout singleGoodsLayout;
    TextView goodsName;
    TextView goodsAttr;
    TextView goodsNum;
    TextView goodsPrice;
    ImageView goodsImg;
    HorizontalScrollView moreGoodsLayout;
    LinearLayout moreGoodsContainer;
    TextView reasonSelector;
    EditText descInput;
    TextView submitBtn;

    String orderId;
    String orderStatus;
    /**
     * Stays null until the reason request succeeds, and until then a tap on the selector does
     * nothing.
     */
    List<Reason> reasons;
    int selectedReasonIndex;
    Reason selectedReason;
    ConfirmDialog confirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cancel_order_layout);
        ButterKnife.bind(this);
        actionBar.addTitle(getString(R.string.cancel_order));
        orderId = getIntent().getStringExtra("order_id");
        orderStatus = getIntent().getStringExtra("order_status");
        // The goods come from the intent, not the server, so the list is null when the extra is
        // missing; showGoods handles that case.
        List<OrderGoods> goodsList = getIntent().getParcelableArrayListExtra("goods_list");
        showGoods(this, goodsList, singleGoodsLayout, moreGoodsLayout, moreGoodsContainer);
        reasonSelector.setOnClickListener(new CancelOrderClickListener2(this));
        submitBtn.setOnClickListener(new CancelOrderClickListener(this));

        // The reason list is requested right away, while the goods are already on screen.
        params = new HashMap<String, Object>();
        params.put("custId", SessionManager.getInstance().getCustId(context));
        params.put("orderId", StringUtils.decodeBase64(orderId));
        cacheManager.request("/order/cancelRsn.do", params, new CancelOrderLoadingCallback(this),
                new CancelOrderResponseListener(this), new CancelOrderErrorListener(this));
    }

    /** 取消原因：{reasonList: [Reason]} */
    void handleResponse(String response) {
        ReasonListDto dto = JsonParser.parse(response, ReasonListDto.class);
        // A parse failure only shows a toast. reasons stays null, so the selector cannot open.
        if (dto == null) {
            showToast(R.string.after_sales_load_fail);
        } else if (dto.getRtnCode() != 0) {
            showMessage(dto.getRtnMsg());
        } else {
            reasons = dto.reasonList;
        }
    }

    /** 点原因：滚轮对话框 */
    void handleClick() {
        if (reasons == null || reasons.isEmpty()) {
            return;
        }
        // Reset so that an index from an earlier opening of the wheel is not carried into this
        // one.
        selectedReasonIndex = 0;
        showReasonWheel(this, reasons, new CancelOrderReasonWheelListener(this),
                new CancelOrderReasonDialogListener(this, reasons));
    }

    /**
     * Precondition: selectedReason must already be set, because it is dereferenced without a
     * check. desc is sent exactly as passed in.
     */
    void submitCancel(String desc) {
        params = new HashMap<String, Object>();
        params.put("custId", SessionManager.getInstance().getCustId(context));
        params.put("orderId", StringUtils.decodeBase64(orderId));
        params.put("cancelRsn", selectedReason.getRsnVal());
        params.put("cancelDesc", desc);
        cacheManager.request("/order/cancel.do", params, new CancelOrderLoadingListener(this),
                new CancelOrderSubmitListener(this), new CancelOrderNetworkErrorListener(this));
    }

    void showToast(int resId) {
        showToastResId(resId);
    }

    void showMessage(String message) {
        showToast(message);
    }

    void hideLoading() {
        dismissLoading();
    }

    /** 原因滚轮：选中项由 wheelListener 记下，“确定”由 confirmListener 取用 */
    static AlertDialog showReasonWheel(Activity activity, List<Reason> reasons,
                                       WheelView.WheelItemSelectListener wheelListener,
                                       DialogInterface.OnClickListener confirmListener) {
        // The labels keep the order of reasons, so a wheel position is also an index into that
        // list.
        List<String> items = new ArrayList<String>();
        for (Reason reason : reasons) {
            items.add(reason.getRsnDesc());
        }
        WheelView wheel = new WheelView(activity);
        wheel.setItems(items);
        wheel.setWheelItemSelectListener(wheelListener);
        // The cancel button has no listener, so it only dismisses the dialog. The dialog is
        // already shown when it is returned.
        return new AlertDialog.Builder(activity).setView(wheel)
                .setPositiveButton(R.string.after_sales_confirm, confirmListener)
                .setNegativeButton(R.string.cancel, null).show();
    }

    /** 一件商品显示一行，多件只显示图片 */
    static void showGoods(BaseActivity activity, List<OrderGoods> goodsList, View single,
                          View more, LinearLayout container) {
        // With no goods, the single row is hidden and the multi-goods scroll view is left as it
        // was.
        if (goodsList == null || goodsList.isEmpty()) {
            single.setVisibility(View.GONE);
            return;
        }
        boolean one = goodsList.size() == 1;
        single.setVisibility(one ? View.VISIBLE : View.GONE);
        more.setVisibility(one ? View.GONE : View.VISIBLE);
        List<String> images = new ArrayList<String>();
        for (OrderGoods goods : goodsList) {
            images.add(goods.getImgUrl());
        }
        // The first item fills the single row even when there are several goods and that row is
        // hidden.
        OrderGoods goods = goodsList.get(0);
        fillGoodsRow(activity, single, goods.getImgUrl(), goods.getGoodsNm(), goods.getAttrVals(),
                goods.getSalePrc(), goods.getQty());
        PickedImages.showRow(activity, container, images, 8, null);
    }

    /** 商品行：图片、名称、属性、价格、数量 */
    static void fillGoodsRow(BaseActivity activity, View row, String imgUrl, String name, String attr,
                             double price, int qty) {
        // Every view is looked up inside row, so row must contain the item_* ids of the goods row
        // layout.
        activity.appConfig.displayImage(imgUrl, (ImageView) row.findViewById(R.id.item_img));
        ((TextView) row.findViewById(R.id.item_name)).setText(name);
        CommonUtils.setTextOrHide((TextView) row.findViewById(R.id.item_attr), attr);
        ((TextView) row.findViewById(R.id.item_price)).setText(CommonUtils.formatCurrency(price));
        ((TextView) row.findViewById(R.id.item_num)).setText("x" + qty);
    }

    /**
     * The shape of the reason response. reasonList is null when the JSON carries no list.
     */
    static class ReasonListDto extends Dto {
        private static final long serialVersionUID = 1L;
        List<Reason> reasonList;
    }
}
