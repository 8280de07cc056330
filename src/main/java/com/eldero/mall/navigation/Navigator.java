/*
 * Opens the app's screens through static helpers. Each helper builds an Intent aimed at one
 * activity class, or for the image viewer at an action string, copies its arguments into extras
 * under fixed string keys, and starts it. No state is kept between calls. The keys are the only
 * contract with the receiving screens, so a key renamed here must also be renamed where the screen
 * reads it. Helpers that take an Activity need startActivityForResult or finish, which Context
 * lacks; the rest accept any Context, and a few only forward to another helper.
 */
package com.eldero.mall.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.eldero.mall.bean.address.RecivInfo;
import com.eldero.mall.bean.order.CpInfo;
import com.eldero.mall.bean.order.OrderGoods;
import com.eldero.mall.ui.after_sales.ApplyDisputeActivity;
import com.eldero.mall.ui.after_sales.ApplyRefundActivity;
import com.eldero.mall.ui.after_sales.CancelOrderActivity;
import com.eldero.mall.ui.after_sales.DisputeDetailActivity;
import com.eldero.mall.ui.after_sales.DisputeListActivity;
import com.eldero.mall.ui.after_sales.RefundDetailActivity;
import com.eldero.mall.ui.after_sales.RefundGoodsListActivity;
import com.eldero.mall.ui.after_sales.RefundLogisticsActivity;
import com.eldero.mall.ui.after_sales.SelfRefundDetailActivity;
import com.eldero.mall.ui.after_sales.SelfRefundListActivity;
import com.eldero.mall.ui.after_sales.SendGoodsActivity;
import com.eldero.mall.ui.after_sales.ShopRefundListActivity;
import com.eldero.mall.ui.comment.CommentDetailActivity;
import com.eldero.mall.ui.comment.CreateCommentActivity;
import com.eldero.mall.ui.comment.OrderCommentListActivity;
import com.eldero.mall.ui.goods.GoodsDetailActivity;
import com.eldero.mall.ui.goods.GoodsInfoActivity;
import com.eldero.mall.ui.goods.WebGoodsListActivity;
import com.eldero.mall.ui.main.MainActivity;
import com.eldero.mall.ui.main.PuppetActivity;
import com.eldero.mall.ui.mine.CustomServiceActivity;
import com.eldero.mall.ui.mine.FastLoginActivity;
import com.eldero.mall.ui.mine.LoginActivity;
import com.eldero.mall.ui.mine.PersonInfoActivity;
import com.eldero.mall.ui.mine.SettingActivity;
import com.eldero.mall.ui.mine.address.AddressEditActivity;
import com.eldero.mall.ui.mine.address.AddressListActivity;
import com.eldero.mall.ui.mine.wallet.ActivatePcardActivity;
import com.eldero.mall.ui.mine.wallet.MyAccmActivity;
import com.eldero.mall.ui.mine.wallet.MyCouponActivity;
import com.eldero.mall.ui.mine.wallet.MyCrdtActivity;
import com.eldero.mall.ui.mine.wallet.MyPcardActivity;
import com.eldero.mall.ui.order.CheckStandActivity;
import com.eldero.mall.ui.order.ElectronicInvoiceListActivity;
import com.eldero.mall.ui.order.LogisticsForSelfActivity;
import com.eldero.mall.ui.order.LogisticsForShopActivity;
import com.eldero.mall.ui.order.LogisticsGoodsListActivity;
import com.eldero.mall.ui.order.MyAllOrderActivity;
import com.eldero.mall.ui.order.OrderCouponListActivity;
import com.eldero.mall.ui.order.OrderDetailActivity;
import com.eldero.mall.ui.order.OrderInvoiceActivity;
import com.eldero.mall.ui.order.OrderListActivity;
import com.eldero.mall.ui.order.OrderResultActivity;
import com.eldero.mall.ui.order.OrderSettlementForSelfActivity;
import com.eldero.mall.ui.order.OrderSettlementForShopActivity;
import com.eldero.mall.ui.order.OrderSettlementGoodsListActivity;
import com.eldero.mall.ui.order.SelfGoodsListForLogisticsActivity;
import com.eldero.mall.ui.share.ShareActivity;
import com.eldero.mall.ui.web.NormalWebActivity;
import com.eldero.mall.ui.web.WebActivity;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.widget.image_selector.MultiImageSelectorActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only static methods and no fields, so calls can come from any screen in any order. None of
 * the methods adds intent flags, so each screen launches with the platform's default behavior for
 * the context it is given.
 */
public class Navigator {

    /**
     * The tab index goes to MainActivity under "position" with no range check here; MainActivity
     * decides which tab each number selects.
     */
    public static void openMainTab(Context context, int position) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * Nests the caller's whole Bundle as one extra named "extra", so PuppetActivity has to unpack
     * it with getBundleExtra rather than read its keys from the intent directly; a null bundle is
     * stored as a null extra.
     */
    public static void openPuppet(Context context, Bundle extra) {
        Intent intent = new Intent(context, PuppetActivity.class);
        intent.putExtra("extra", extra);
        context.startActivity(intent);
    }

    /**
     * Uses an implicit intent, so the screen is whichever activity declares this action string; if
     * none does, startActivity throws ActivityNotFoundException. The cast requires urls to be an
     * ArrayList instance, because putStringArrayListExtra takes no other List type.
     */
    public static void openImageViewer(Context context,
                                       List<String> urls,
                                       int position,
                                       boolean isAllowClose,
                                       boolean isShowAdIcon) {
        Intent intent = new Intent("com.eldero.mall.action.image_viewer");
        intent.putStringArrayListExtra("urls", (ArrayList<String>) urls);
        intent.putExtra("position", position);
        intent.putExtra("allow_close", isAllowClose);
        // Only this variant sends "show_ad"; openImageViewerForResult leaves it out, so the viewer
        // then falls back on its own default for that flag.
        intent.putExtra("show_ad", isShowAdIcon);

        context.startActivity(intent);
    }

    /**
     * Same screen as openImageViewer.
     */
    public static void openImageBrowser(Context context,
                                        List<String> urls,
                                        int position,
                                        boolean isAllowClose,
                                        boolean isShowAdIcon) {
        openImageViewer(context, urls, position, isAllowClose, isShowAdIcon);
    }

    /**
     * Sends the same extras as openImageViewer minus "show_ad", and starts for a result so the
     * viewer's answer reaches the caller's onActivityResult under requestCode; urls must again be
     * an ArrayList.
     */
    public static void openImageViewerForResult(Activity activity,
                                                List<String> urls,
                                                int position,
                                                boolean isAllowClose,
                                                int requestCode) {
        Intent intent = new Intent("com.eldero.mall.action.image_viewer");
        intent.putStringArrayListExtra("urls", (ArrayList<String>) urls);
        intent.putExtra("position", position);
        intent.putExtra("allow_close", isAllowClose);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * countLimit, isShowCamera and mode are passed through unchecked; their meaning and valid
     * range are set by MultiImageSelectorActivity, and its result returns under requestCode.
     */
    public static void openImageSelector(Activity activity,
                                         ArrayList<String> defaultList,
                                         int countLimit,
                                         boolean isShowCamera,
                                         int mode,
                                         int requestCode) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", isShowCamera);
        intent.putExtra("max_select_count", countLimit);
        intent.putExtra("select_count_mode", mode);
        // A null list and an empty list both leave "default_list" out entirely, so the selector
        // receives no extra rather than an empty list in either case.
        if (defaultList != null && defaultList.size() > 0) {
            intent.putExtra("default_list", defaultList);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * WebActivity gets the address, a title and a refresh flag; openUrl calls this with an empty
     * title and false.
     */
    public static void openWebPage(Context context, String url, String title, boolean isShowRefresh) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("web_url", url);
        intent.putExtra("title", title);
        intent.putExtra("is_show_refresh", isShowRefresh);
        context.startActivity(intent);
    }

    /**
     * Unlike openWebPage, this targets NormalWebActivity and sends no "is_show_refresh" extra at
     * all.
     */
    public static void openNormalWebPage(Context context, String url, String title) {
        Intent intent = new Intent(context, NormalWebActivity.class);
        intent.putExtra("web_url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Opens the link in the in-app web screen, with no title and no refresh button.
     */
    public static void openUrl(Context context, String url) {
        openWebPage(context, url, "", false);
    }

    /**
     * The sku id travels under the key "id", not "sku_id", so GoodsDetailActivity must read that
     * name.
     */
    public static void openGoodsDetail(final Context context, final String skuId) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("id", skuId);
        context.startActivity(intent);
    }

    /**
     * The three page URLs and position are sent unchanged; no check here ties position to how many
     * of the URLs are non-null.
     */
    public static void openGoodsInfo(Context context,
                                     String descUrl,
                                     String introUrl,
                                     String serviceUrl,
                                     int position) {
        Intent intent = new Intent(context, GoodsInfoActivity.class);
        intent.putExtra("desc_url", descUrl);
        intent.putExtra("intro_url", introUrl);
        intent.putExtra("service_url", serviceUrl);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * The exts string is stored under "web_url", the same key the web screens use for their
     * address.
     */
    public static void openWebGoodsList(Context context, String exts) {
        Intent intent = new Intent(context, WebGoodsListActivity.class);
        intent.putExtra("web_url", exts);
        context.startActivity(intent);
    }

    /**
     * Does nothing when activity is null or StringUtils2.isEmpty reports the action empty: login
     * is not opened and the caller is not finished. Otherwise finish runs after startActivity,
     * which removes the caller so that backing out of login does not return to it.
     */
    public static void openLoginAndFinish(Activity activity, String action) {
        if (activity != null && !StringUtils2.isEmpty(action)) {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("action", action);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    /**
     * The action and an optional Bundle go to LoginActivity, with the Bundle nested under "extra"
     * as in openPuppet; the caller stays on the back stack.
     */
    public static void openLoginWithAction(Context context, String action, Bundle bundle) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("action", action);
        intent.putExtra("extra", bundle);
        context.startActivity(intent);
    }

    /**
     * Sends the same extras as openLoginWithAction and then finishes the caller. Unlike
     * openLoginAndFinish there is no guard, so a null activity throws NullPointerException and an
     * empty action is still sent.
     */
    public static void openLoginWithActionAndFinish(Activity activity, String action, Bundle bundle) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("action", action);
        intent.putExtra("extra", bundle);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Plain login launch with no extras and no result; openLoginForResult below opens the same
     * screen but waits for its answer under requestCode.
     */
    public static void openLogin(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    public static void openLoginForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), requestCode);
    }

    /**
     * All checkout inputs are forwarded as given. skuIds and promIds are single strings, so
     * several ids must already be joined by the caller in the form the settlement screen parses.
     * maxAmt goes as a double and count as a String, so the receiver must read them with
     * getDoubleExtra and getStringExtra respectively.
     */
    public static void openSettlementForShop(Context context,
                                             String skuIds,
                                             String promIds,
                                             String orderType,
                                             double maxAmt,
                                             String groupId,
                                             boolean isGlobal,
                                             String count) {
        Intent intent = new Intent(context, OrderSettlementForShopActivity.class);
        intent.putExtra("sku_ids", skuIds);
        intent.putExtra("prom_ids", promIds);
        intent.putExtra("order_type", orderType);
        intent.putExtra("max_amt", maxAmt);
        intent.putExtra("group_id", groupId);
        intent.putExtra("is_global", isGlobal);
        intent.putExtra("count", count);
        context.startActivity(intent);
    }

    /**
     * The self-run settlement screen gets one id string and the caller's Bundle nested under
     * "extra", which it must unpack itself.
     */
    public static void openSettlementForSelf(Context context, String skuIds, Bundle bundle) {
        Intent intent = new Intent(context, OrderSettlementForSelfActivity.class);
        intent.putExtra("cust_id", skuIds);
        intent.putExtra("extra", bundle);
        context.startActivity(intent);
    }

    /**
     * The invoice screen's answer returns to the caller's onActivityResult under requestCode.
     * is_bill is sent as an int, while the header, detail and type values and the tips text are
     * sent as strings.
     */
    public static void openInvoice(Activity activity,
                                   int is_bill,
                                   String invoide_header_id,
                                   String invoice_detail_id,
                                   String invoice_type,
                                   String tips,
                                   int requestCode) {
        Intent intent = new Intent(activity, OrderInvoiceActivity.class);
        intent.putExtra("is_bill", is_bill);
        intent.putExtra("invoice_header", invoide_header_id);
        intent.putExtra("invoice_detail", invoice_detail_id);
        intent.putExtra("invoice_type", invoice_type);
        intent.putExtra("invoice_tips", tips);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The goods list must be an ArrayList whose elements are Parcelable for the cast and
     * putParcelableArrayListExtra to accept it; shopName and freight travel as strings.
     */
    public static void openSettlementGoodsList(Context context, List<OrderGoods> goodses, String shopName, String freight) {
        Intent intent = new Intent(context, OrderSettlementGoodsListActivity.class);
        intent.putParcelableArrayListExtra("goods_list", (ArrayList<? extends Parcelable>) goodses);
        intent.putExtra("shop_name", shopName);
        intent.putExtra("freight", freight);
        context.startActivity(intent);
    }

    /**
     * The goods of the self-run order, shown by the same screen as openSettlementGoodsList.
     */
    public static void openInvoiceList(Context context, List<OrderGoods> goodses, String shopName, String freight) {
        openSettlementGoodsList(context, goodses, shopName, freight);
    }

    /**
     * All four values are strings sent unchanged; a null argument yields an extra that
     * getStringExtra reads back as null.
     */
    public static void openOrderResult(Context context, String result, String bankCd, String orderId, String payStyle) {
        Intent intent = new Intent(context, OrderResultActivity.class);
        intent.putExtra("result", result);
        intent.putExtra("bank_cd", bankCd);
        intent.putExtra("order_id", orderId);
        intent.putExtra("error_code", payStyle);
        context.startActivity(intent);
    }

    /**
     * The coupon list must be an ArrayList of Parcelable CpInfo. shopId, position and cpId are
     * sent as ints and isSelf as a boolean, and the screen's answer returns under requestCode.
     */
    public static void openCouponList(Activity activity, String shopName, List<CpInfo> cpInfoes, int shopId, int position, int cpId,boolean isSelf, int requestCode) {
        Intent intent = new Intent(activity, OrderCouponListActivity.class);
        intent.putExtra("is_self",isSelf);
        intent.putExtra("shop_name", shopName);
        intent.putParcelableArrayListExtra("coupons", (ArrayList<? extends Parcelable>) cpInfoes);
        intent.putExtra("shop_id", shopId);
        intent.putExtra("position", position);
        intent.putExtra("cp_id", cpId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Both filters are plain strings passed as they are; the list screen decides which values it
     * accepts.
     */
    public static void openOrderList(Context context, String orderType, String orderStatus) {
        Intent intent = new Intent(context, OrderListActivity.class);
        intent.putExtra("order_type", orderType);
        intent.putExtra("order_status", orderStatus);
        context.startActivity(intent);
    }

    public static void openOrderDetail(Context context, String order_type, String order_id) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("order_type", order_type);
        intent.putExtra("order_id", order_id);
        context.startActivity(intent);
    }

    /**
     * Sends the same two extras as openOrderDetail, but the detail screen's answer returns to the
     * caller's onActivityResult under requestCode.
     */
    public static void openOrderDetailForResult(Activity activity, String order_type, String order_id, int requestCode) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra("order_type", order_type);
        intent.putExtra("order_id", order_id);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * orderIds is one string, so several orders must already be joined by the caller in the form
     * CheckStandActivity expects.
     */
    public static void openCheckStand(Context context, String orderType, String orderIds) {
        Intent intent = new Intent(context, CheckStandActivity.class);
        intent.putExtra("order_ids", orderIds);
        intent.putExtra("order_type", orderType);
        context.startActivity(intent);
    }

    public static void openShopLogistics(Context context, String orderId) {
        Intent intent = new Intent(context, LogisticsForShopActivity.class);
        intent.putExtra("order_id", orderId);
        context.startActivity(intent);
    }

    /**
     * The self-run logistics screen receives the order id plus one goods item, while
     * openShopLogistics sends only the order id.
     */
    public static void openSelfLogistics(Context context, String orderId, OrderGoods orderGoods) {
        Intent intent = new Intent(context, LogisticsForSelfActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("order_goods", orderGoods);
        context.startActivity(intent);
    }

    /**
     * orderSeq is stored under "add_user", the same key the comment screens use for that value;
     * the goods list must be an ArrayList of Parcelable items.
     */
    public static void openSelfLogisticsGoodsList(Context context, String orderId, String orderSeq, String shopName, List<OrderGoods> orderGoodses) {
        Intent intent = new Intent(context, SelfGoodsListForLogisticsActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("add_user", orderSeq);
        intent.putExtra("shop_name", shopName);
        intent.putParcelableArrayListExtra("goods_list", (ArrayList<? extends Parcelable>) orderGoodses);
        context.startActivity(intent);
    }

    /**
     * Sends only the goods list, with no order id, so the screen can show only what this list
     * carries.
     */
    public static void openLogisticsGoodsList(Context context, List<OrderGoods> orderGoodses) {
        Intent intent = new Intent(context, LogisticsGoodsListActivity.class);
        intent.putParcelableArrayListExtra("goods_list", (ArrayList<? extends Parcelable>) orderGoodses);
        context.startActivity(intent);
    }

    public static void openAllOrders(Context context) {
        context.startActivity(new Intent(context, MyAllOrderActivity.class));
    }

    public static void openMyAccount(Context context) {
        context.startActivity(new Intent(context, MyAccmActivity.class));
    }

    public static void openMyCredit(Context context) {
        context.startActivity(new Intent(context, MyCrdtActivity.class));
    }

    public static void openMyPcard(Context context) {
        context.startActivity(new Intent(context, MyPcardActivity.class));
    }

    /**
     * The Bundle nests under "extra"; a null bundle still adds the key, with a null value.
     */
    public static void openMyCoupons(Context context,Bundle bundle) {
        Intent intent=new Intent(context,MyCouponActivity.class);
        intent.putExtra("extra",bundle);
        context.startActivity(intent);
    }

    /**
     * The caller supplies the login state as a boolean; nothing here checks it against any
     * session.
     */
    public static void openSettings(Context context, boolean isLogin) {
        Intent intent = new Intent(context, SettingActivity.class);
        intent.putExtra("is_login", isLogin);
        context.startActivity(intent);
    }

    public static void openPersonInfo(Context context, String url, String name, String phone) {
        Intent intent = new Intent(context, PersonInfoActivity.class);
        intent.putExtra("avatar_url", url);
        intent.putExtra("nick_name", name);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    /**
     * Passes the caller's login state through, as openSettings does.
     */
    public static void openCustomService(Context context, boolean isLogin) {
        Intent intent = new Intent(context, CustomServiceActivity.class);
        intent.putExtra("is_login",isLogin);
        context.startActivity(intent);
    }

    /**
     * canClick is sent as a boolean and reciver_id as an int; the request code then picks how the
     * screen is started.
     */
    public static void openAddressList(Activity activity, boolean canClick, int reciver_id, int requestCode) {
        Intent intent = new Intent(activity, AddressListActivity.class);
        intent.putExtra("can_click", canClick);
        intent.putExtra("reciver_id", reciver_id);
        // A request code of 0 means no result is expected
        if (requestCode == 0) {
            activity.startActivity(intent);
        } else {
            // Any nonzero code takes this branch, negatives included; Android returns a result
            // only for codes of zero or more.
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Always waits for a result, even with a code of 0, unlike openAddressList. The RecivInfo goes
     * under "item".
     */
    public static void openAddressEdit(Activity activity, RecivInfo item, int requestCode) {
        Intent intent = new Intent(activity, AddressEditActivity.class);
        intent.putExtra("item", item);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The caller's Bundle nests under "extra", and the request code picks the launch style by the
     * same zero check as openAddressList.
     */
    public static void openFastLogin(Activity activity, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, FastLoginActivity.class);
        intent.putExtra("extra", bundle);
        // A request code of 0 means no result is expected
        if (requestCode == 0) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * ShareActivity receives the title, description, link and image address under "title", "desc",
     * "url" and "img_url".
     */
    public static void openShare(Context context, String title, String description, String link, String imgUrl) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("desc", description);
        intent.putExtra("url", link);
        intent.putExtra("img_url", imgUrl);
        context.startActivity(intent);
    }

    /**
     * Alias of openShare, with the same arguments in the same order.
     */
    public static void share(Context context, String title, String description, String link, String imgUrl) {
        openShare(context, title, description, link, imgUrl);
    }

    /**
     * The order keys and one goods item go to the create screen, and its answer returns to the
     * caller under requestCode.
     */
    public static void openCreateComment(Activity activity, String order_id, String order_type, String shop_name, String add_user, OrderGoods goods, int requestCode) {
        Intent intent = new Intent(activity, CreateCommentActivity.class);
        intent.putExtra("order_id", order_id);
        intent.putExtra("order_type", order_type);
        intent.putExtra("shop_name", shop_name);
        intent.putExtra("add_user", add_user);
        intent.putExtra("order_goods", goods);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * skuId is sent as an int, unlike the string ids beside it, and goodsCode is stored under
     * "add_user".
     */
    public static void openCommentDetail(Context context, String order_id, String order_type, String goodsCode, OrderGoods orderGoods, int skuId) {
        Intent intent = new Intent(context, CommentDetailActivity.class);
        intent.putExtra("order_id", order_id);
        intent.putExtra("order_type", order_type);
        intent.putExtra("add_user", goodsCode);
        intent.putExtra("order_goods", orderGoods);
        intent.putExtra("sku_id", skuId);
        context.startActivity(intent);
    }

    /**
     * Sends the whole goods list of one order, which must be an ArrayList of Parcelable items, and
     * waits for the screen's result under requestCode.
     */
    public static void openOrderCommentList(Activity activity, String order_id, String order_type, String add_user, String shop_name, List<OrderGoods> orderGoodses, int requestCode) {
        Intent intent = new Intent(activity, OrderCommentListActivity.class);
        intent.putExtra("order_type", order_type);
        intent.putExtra("order_id", order_id);
        intent.putExtra("shop_name", shop_name);
        intent.putExtra("add_user", add_user);
        intent.putParcelableArrayListExtra("goods_list", (ArrayList<? extends Parcelable>) orderGoodses);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openSelfRefundList(Context context) {
        context.startActivity(new Intent(context, SelfRefundListActivity.class));
    }

    public static void openShopRefundList(Context context) {
        context.startActivity(new Intent(context, ShopRefundListActivity.class));
    }

    /**
     * cancelOrderStatus comes last in the parameters but is stored under "order_status"; the goods
     * list must be an ArrayList of Parcelable items.
     */
    public static void openCancelOrder(Activity activity, String orderId, List<OrderGoods> orderGoods, int requestCode, String cancelOrderStatus) {
        Intent intent = new Intent(activity, CancelOrderActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("order_status", cancelOrderStatus);
        intent.putParcelableArrayListExtra("goods_list", (ArrayList<? extends Parcelable>) orderGoods);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The status argument is stored under "order_seq", and the refund screen's answer returns
     * under requestCode.
     */
    public static void openApplyRefund(Activity activity, String orderId, String status, int requestCode) {
        Intent intent = new Intent(activity, ApplyRefundActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("order_seq", status);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openRefundGoodsList(Context context, String orderId) {
        Intent intent = new Intent(context, RefundGoodsListActivity.class);
        intent.putExtra("order_id", orderId);
        context.startActivity(intent);
    }

    public static void openDisputeDetail(Context context, String disputeId) {
        Intent intent = new Intent(context, DisputeDetailActivity.class);
        intent.putExtra("dispute_id", disputeId);
        context.startActivity(intent);
    }

    /**
     * rtnId uses the key "rtn_id", the same key the other refund and dispute screens read.
     */
    public static void openRefundLogistics(Context context, String rtnId) {
        Intent intent = new Intent(context, RefundLogisticsActivity.class);
        intent.putExtra("rtn_id", rtnId);
        context.startActivity(intent);
    }

    /**
     * The send-goods screen's answer returns to the caller's onActivityResult under requestCode.
     */
    public static void openSendGoods(Activity activity, String rtnId, int requestCode) {
        Intent intent = new Intent(activity, SendGoodsActivity.class);
        intent.putExtra("rtn_id", rtnId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The status argument is stored under "dispute_type", and the result returns under
     * requestCode.
     */
    public static void openApplyDispute(Activity activity, String rtnId, String status, int requestCode) {
        Intent intent = new Intent(activity, ApplyDisputeActivity.class);
        intent.putExtra("rtn_id", rtnId);
        intent.putExtra("dispute_type", status);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Example: orderRtnId 15 with exchRtnId null gives rtn_id "15" and rtn_type "20". If both ids
     * are null, neither rtn extra is set.
     */
    public static void openRefundDetailByIds(Context context, Integer orderRtnId, Integer exchRtnId, int isGif) {
        Intent intent = new Intent(context, RefundDetailActivity.class);
        // The rtn_type tells which of the two ids was given
        if (orderRtnId != null) {
            // Concatenating with "" turns the Integer into its decimal text, so 15 becomes "15".
            // The order id is checked first, so it wins when both ids are given.
            intent.putExtra("rtn_id", orderRtnId + "");
            intent.putExtra("rtn_type", "20");
        } else if (exchRtnId != null) {
            intent.putExtra("rtn_id", exchRtnId + "");
            intent.putExtra("rtn_type", "30");
        }
        // Only exactly 1 adds "is_gif". Any other value, such as 0 or 2, leaves the key absent
        // rather than set to a negative value.
        if (isGif == 1){
            intent.putExtra("is_gif", "yes");
        }
        context.startActivity(intent);

    }
    /**
     * Does the same as openRefundDetailByIds when the caller already holds the id and type as
     * strings, which are passed through unchecked.
     */
    public static void openRefundDetail(Context context, String rtnId, String rtnType,int isGif) {
        Intent intent = new Intent(context, RefundDetailActivity.class);
        intent.putExtra("rtn_id", rtnId);
        intent.putExtra("rtn_type", rtnType);
        if (isGif == 1){
            intent.putExtra("is_gif", "yes");
        }
        context.startActivity(intent);
    }

    /**
     * The goods name and count are sent as strings beside the refund and order ids.
     */
    public static void openSelfRefundDetail(Context context, String rtnId, String order_id, String goods_name, String goods_num) {
        Intent intent = new Intent(context, SelfRefundDetailActivity.class);
        intent.putExtra("rtn_id", rtnId);
        intent.putExtra("order_id", order_id);
        intent.putExtra("goods_name", goods_name);
        intent.putExtra("goods_num", goods_num);
        context.startActivity(intent);
    }

    public static void openDisputeList(Context context) {
        context.startActivity(new Intent(context, DisputeListActivity.class));
    }

    /**
     * Only the order id is sent; the invoice list screen works out the rest from it.
     */
    public static void openElectronicInvoices(Context context, String orderId) {
        Intent intent = new Intent(context, ElectronicInvoiceListActivity.class);
        intent.putExtra("order_id", orderId);
        context.startActivity(intent);
    }

    /**
     * Starts the card activation screen with no extras and no result expected.
     */
    public static void openActivatePcard(Context context) {
        context.startActivity(new Intent(context, ActivatePcardActivity.class));
    }
}
