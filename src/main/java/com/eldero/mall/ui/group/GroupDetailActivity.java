/*
 * Shows one group buy. A group detail request fills in the goods, status, countdown and members,
 * and showGroupInfo then fires goods and share requests. refreshGoodsViews sets isLoaded and
 * labels the bottom buttons from the group status and isJoin, and the center button's click takes
 * the matching path. A group that is not open starts a new one ("0"), an open group not yet joined
 * is joined, and a joined one is shared using liveInfo. Joining or opening sets orderGroupId and
 * opens a count dialog, and addToCart sends the settlement check with that group. settleOrder then
 * opens self-run or shop settlement and sets needRefresh, and showSettlementError offers a new
 * group instead.
 */
package com.eldero.mall.ui.group;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.eldero.mall.R;
import com.eldero.mall.adapter.BaseListAdapter;
import com.eldero.mall.adapter.ViewHolder;
import com.eldero.mall.bean.group.GroupCust;
import com.eldero.mall.bean.group.GroupGoods;
import com.eldero.mall.bean.group.GroupInfo;
import com.eldero.mall.bean.group.GroupInfoDto;
import com.eldero.mall.bean.group.SimpleGoods;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.DateUtils;
import com.eldero.mall.widget.SupportScrollListView;
import com.eldero.mall.widget.dialog.ConfirmDialog;
import com.solrabex.lvb.model.GroupLiveInfo;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 拼团详情：一个团的商品、状态、剩余时间和成员。参团或开团经数量框和结算预检（/order/settle.do）
 * 进入与立即购买相同的结算页；已参团时可邀请好友（分享）。
 * Extras (ui.goods.GroupCustomerCallback): id = the group's id, order_type "10" self-run or "22"
 * shop, is_global for global purchase.
 */
public class GroupDetailActivity extends BaseActivity {

    TextView groupBottomLeftBtn;
    TextView groupBottomCenterBtn;
    TextView groupBottomRightBtn;
    LinearLayout groupBottomLayout;
    ImageView goodsImg;
    TextView goodsName;
    TextView goodsPrice;
    TextView groupTips;
    TextView groupTime;
    CountdownView countDownView;
    TextView endText;
    SupportScrollListView listView;
    ScrollView contentLayout;
    ImageView groupingFlag;
    ImageView groupStatus;
    /** The goods image of the count dialog, while it is open. */
    ImageView thumbImg;

    /**
     * The group shown; it is sent as groupId in the detail and share requests.
     */
    String groupId;
    /**
     * This is sent to the settlement check and defaults to "10" when the extra is missing.
     */
    String orderType;
    boolean isGlobal;
    /** The group buy's id (hptId) of the goods. */
    int activityId;
    GroupInfoDto groupInfoDto;
    GroupGoods goodsInfo;
    SimpleGoods goods;
    GroupLiveInfo liveInfo;
    String webUrl;
    /**
     * Only refreshGoodsViews sets this to true, and nothing in this class clears it, so after the
     * first goods load the center button stays active across reloads.
     */
    boolean isLoaded;
    /** Set when settlement was opened: the group is loaded again on return. */
    boolean needRefresh;
    /** The group the next order goes into: "0" opens a new one, "" none chosen. */
    String orderGroupId = "";

    Dialog dialog;
    ConfirmDialog confirmDialog;
    /**
     * This is the same list instance CustAdapter receives, so clear, addAll and
     * notifyDataSetChanged update the member rows in place.
     */
    final List<GroupCust> custList = new ArrayList<>();
    CustAdapter custAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_detail_layout);
        actionBar.addTitle(getString(R.string.group_detail_title));
        ButterKnife.bind(this);
        groupId = getIntent().getStringExtra("id");
        orderType = getIntent().getStringExtra("order_type");
        if (orderType == null) {
            orderType = "10";
        }
        isGlobal = getIntent().getBooleanExtra("is_global", false);
        confirmDialog = new ConfirmDialog(this);
        custAdapter = new CustAdapter();
        listView.setAdapter(custAdapter);
        // The countdown view reports its end to CountdownEndListener, which is given this
        // activity.
        countDownView.setOnCountdownEndListener(new CountdownEndListener(this));
        // onResume also runs on the first start, so ConditionalRefreshCallback is started right
        // after this first load.
        loadGroupInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        new ConditionalRefreshCallback(this).onStart();
    }

    @Override
    protected void onDestroy() {
        // The countdown is stopped and the count dialog dismissed before destruction so neither
        // outlives the window.
        countDownView.stop();
        dismissDialog();
        super.onDestroy();
    }

    @Override
    public void onRetryClick() {
        hideLoadingFailure();
        loadGroupInfo();
    }

    void refreshData() {
        needRefresh = false;
        loadGroupInfo();
    }

    /** {custId, groupId} -> GroupInfoDto. */
    void loadGroupInfo() {
        needRefresh = false;
        showLoading();
        // params is replaced with a new map for each request rather than emptied, so a map already
        // passed to cacheManager is not changed by later puts.
        params = new HashMap<>();
        params.put("custId", SessionManager.getInstance().getCustId(this));
        params.put("groupId", groupId);
        cacheManager.request("/group/detail.do", params, new EmptyFinishCallback(this),
                new GroupDataCallback(this), new GroupErrorCallback(this));
    }

    void hideLoading() {
        dismissLoading();
    }

    void hideLoadingView() {
        dismissLoading();
        contentLayout.setVisibility(View.VISIBLE);
    }

    void showLoadError() {
        contentLayout.setVisibility(View.GONE);
        showLoadingFailure();
    }

    void showGroupInfo(String response) {
        GroupInfoDto dto = JsonParser.fromJson(response, GroupInfoDto.class);
        // An unparsable response shows the failure view. A nonzero rtnCode only shows its message
        // and keeps the earlier content and fields, because the return comes before any
        // assignment.
        if (dto == null) {
            showLoadError();
            return;
        }
        if (dto.getRtnCode() != 0) {
            showToast(dto.getRtnMsg());
            return;
        }
        groupInfoDto = dto;
        goodsInfo = dto.groupGoods;
        activityId = goodsInfo.hptId;
        webUrl = dto.linkUrl;
        GroupInfo info = dto.groupInfo;
        goodsName.setText(goodsInfo.goodsNm);
        goodsPrice.setText(getString(R.string.group_price, CommonUtils.formatNumber(goodsInfo.groupPrc)));
        groupTime.setText(getString(R.string.group_time, info.groupTime));
        // Status 1 is open. When the group is not open, the icon is the success one for status 3
        // and the failure one for any other value, such as 2.
        boolean open = info.groupStatus == 1;
        groupTips.setText(open ? getString(R.string.group_remain, info.remainQty) : info.groupStatusTips);
        groupingFlag.setVisibility(open ? View.VISIBLE : View.GONE);
        groupStatus.setVisibility(open ? View.GONE : View.VISIBLE);
        groupStatus.setImageResource(info.groupStatus == 3 ? R.drawable.group_pay_success_icon : R.drawable.group_pay_failure_icon);
        // Both times come from the server, so the device clock plays no part. Times one minute
        // apart give 60000, and a countdown starts only while the group is open and that
        // difference is positive.
        long left = millis(info.groupTime) - millis(info.nowTime);
        if (open && left > 0) {
            countDownView.setVisibility(View.VISIBLE);
            endText.setVisibility(View.GONE);
            countDownView.start(left);
        } else {
            countDownView.stop();
            countDownView.setVisibility(View.GONE);
            endText.setVisibility(View.VISIBLE);
        }
        // The member list is rebuilt each load, and a null custList leaves it empty.
        custList.clear();
        if (dto.custList != null) {
            custList.addAll(dto.custList);
        }
        custAdapter.notifyDataSetChanged();

        // These two requests follow only a successful detail parse: goods by skuId, then share
        // info for this customer and group.
        params = new HashMap<>();
        params.put("skuId", goodsInfo.skuId);
        cacheManager.request("/group/goods.do", params, new EmptySuccessCallback(this),
                new GoodsInfoCallback(this), new LoadErrorCallback(this));
        params = new HashMap<>();
        params.put("custId", SessionManager.getInstance().getCustId(this));
        params.put("groupId", groupId);
        cacheManager.request("/group/share.do", params, new EmptySuccessCallback(this),
                new GroupInfoCallback(this), new EmptyErrorCallback(this));
    }

    /** DateUtils.parseDateTime, with no time as 0 too. */
    private static long millis(String time) {
        // A null time counts as 0 instead of being passed to the parser.
        return time == null ? 0 : DateUtils.parseDateTime(time);
    }

    /**
     * The goods of the group as the goods service has it (name, picture), then the actions the
     * group allows: they act only once the goods are in (the first load resets the choice).
     */
    void refreshGoodsViews() {
        // The name from the goods service replaces the one showGroupInfo set, but only when goods
        // were received.
        if (goods != null) {
            goodsName.setText(goods.goodsNm);
        }
        isLoaded = true;
        boolean open = groupInfoDto.groupInfo.groupStatus == 1;
        groupBottomLeftBtn.setText(R.string.group_goods_detail);
        // The labels follow the same three cases as onGroupBottomCenterBtnClick: open and not
        // joined, open and joined, and not open.
        if (open && groupInfoDto.isJoin == 0) {
            groupBottomCenterBtn.setText(R.string.group_join);
        } else if (open) {
            groupBottomCenterBtn.setText(R.string.group_invite);
        } else {
            groupBottomCenterBtn.setText(R.string.group_open_own);
        }
        groupBottomRightBtn.setText(R.string.group_rules);
    }

    /** The goods' page. */
    void onGroupBottomLeftBtnClick() {
        if (goodsInfo != null) {
            // goodsId is turned into a String by concatenation with "".
            Navigator.openGoodsDetail(this, goodsInfo.goodsId + "");
        }
    }

    /** Joins the group while it is open, invites friends once in it, else opens a new group. */
    void onGroupBottomCenterBtnClick() {
        // Clicks before refreshGoodsViews has run do nothing.
        if (!isLoaded) {
            return;
        }
        if (groupInfoDto.groupInfo.groupStatus != 1) {
            updateSpecSelection("0");
        } else if (groupInfoDto.isJoin == 0) {
            updateSpecSelection(groupId);
        } else if (liveInfo != null) {
            Navigator.openShare(this, liveInfo.shareTitle, liveInfo.shareContent, liveInfo.shareUrl, liveInfo.sharePic);
        }
    }

    /** The rules of group buys; the dialog's first button opens their page. */
    void onGroupBottomRightBtnClick() {
        // GroupDialogClickListener is built with 0 here and with 10 in showSettlementError.
        confirmDialog.showChoiceDialog(getString(R.string.group_rules), getString(R.string.group_rules_message),
                getString(R.string.group_rules_more), getString(R.string.group_know), true, false,
                new GroupDialogClickListener(this, 0), new DialogDismissCallback(this));
    }

    /**
     * Chooses the group the order goes into ("0" a new one, "" none) and, for a group, opens the
     * count dialog at the group price.
     */
    void updateSpecSelection(String group) {
        // The choice is stored even when no dialog opens, so "" clears any earlier group.
        orderGroupId = group;
        // With no group chosen, or before the group's goods are parsed, no dialog is shown.
        if (group.isEmpty() || goodsInfo == null) {
            return;
        }
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.group_buy_dialog);
        thumbImg = (ImageView) dialog.findViewById(R.id.group_dialog_img);
        if (goods != null) {
            // The thumbnail is loaded only when the goods service's data has arrived; otherwise
            // the image view keeps its layout default.
            Picasso.with(this).load(goods.imgUrl).centerCrop()
                    .error(R.drawable.default_bg_200x200).placeholder(R.drawable.default_bg_200x200)
                    .resize(CommonUtils.dipToPx(60.0F), CommonUtils.dipToPx(60.0F))
                    .config(Bitmap.Config.RGB_565).into(thumbImg);
        }
        String price = CommonUtils.formatNumber(goodsInfo.groupPrc);
        ((TextView) dialog.findViewById(R.id.group_dialog_title)).setText(
                getString(group.equals("0") ? R.string.group_dialog_open : R.string.group_dialog_join, price));
        // The same count button is handed to the minus, plus and confirm listeners.
        Button count = (Button) dialog.findViewById(R.id.group_dialog_count);
        dialog.findViewById(R.id.group_dialog_minus).setOnClickListener(new QuantityDecreaseListener(this, count));
        dialog.findViewById(R.id.group_dialog_plus).setOnClickListener(new QuantityIncreaseListener(this, count));
        dialog.findViewById(R.id.group_dialog_close).setOnClickListener(new ActionClickListener(this));
        dialog.findViewById(R.id.group_dialog_confirm).setOnClickListener(
                new AddToCartClickListener(this, goodsInfo.skuId + "", count));
        dialog.show();
    }

    /**
     * The settlement check of buy now for the chosen group {custId, skuIds, orderType, orderQty,
     * groupId}: a group that is full (10) or over (11) is refused.
     */
    void addToCart(String activityId, String specId, int count) {
        // orderQty is the count from the dialog. groupId is the stored choice, where "0" asks for
        // a new group.
        showLoading();
        params = new HashMap<>();
        params.put("custId", SessionManager.getInstance().getCustId(this));
        params.put("skuIds", specId);
        params.put("orderType", orderType);
        params.put("orderQty", count);
        params.put("groupId", orderGroupId);
        cacheManager.request("/order/settle.do", params, new EmptyFinishCallback(this),
                new SettlementOrderCallback(this, count, activityId, specId), new RequestErrorCallback(this));
    }

    /** Opens settlement as goods detail's buy now does, with the chosen group. */
    void settleOrder(int quantity, String goodsId, int goodsType, String specId) {
        // The flag is set before settlement opens and is cleared only by loadGroupInfo or
        // refreshData.
        needRefresh = true;
        // goodsType below 20, such as 10, goes to self-run settlement with order_type fixed at
        // "10". Values of 20 or above, such as 22, go to shop settlement with "22".
        if (goodsType < 20) {
            Bundle data = new Bundle();
            data.putInt("count", quantity);
            data.putString("sku_ids", specId);
            data.putInt("goods_type", goodsType);
            data.putString("order_type", "10");
            data.putString("group_id", orderGroupId);
            Navigator.openSettlementForSelf(this, SessionManager.getInstance().getCustId(this), data);
        } else {
            // The quantity is passed as a String, and the empty string and 0.0 are literal
            // arguments for this call.
            Navigator.openSettlementForShop(this, specId, "", "22", 0.0, orderGroupId, isGlobal, quantity + "");
        }
    }

    /** The group can't be joined (full or over): offers to open a group of one's own. */
    void showSettlementError(String goodsId, String specId, int quantity, int code, String message) {
        // Only the message from the failed check is shown; the other arguments are not used here.
        confirmDialog.showChoiceDialog("", message, getString(R.string.group_cancel),
                getString(R.string.group_open_new), true, false,
                new GroupDialogClickListener(this, 10), new DialogDismissCallback(this));
    }

    /** Closes the count dialog (the choice dialog closes itself before its buttons act). */
    void dismissDialog() {
        // The null and isShowing checks make repeated calls, including the one in onDestroy,
        // harmless.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** The members, the captain first. */
    class CustAdapter extends BaseListAdapter<GroupCust> {

        CustAdapter() {
            super(GroupDetailActivity.this.context, custList, R.layout.group_cust_item);
        }

        @Override
        public void convert(ViewHolder holder, GroupCust cust, int position) {
            holder.setText(R.id.group_cust_name,
                    cust.isCaptain == 1 ? getString(R.string.group_captain, cust.nickName) : cust.nickName);
            holder.setText(R.id.group_cust_time, cust.groupTime);
        }
    }
}
