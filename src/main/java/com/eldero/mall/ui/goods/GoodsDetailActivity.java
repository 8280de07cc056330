/*
 * Drives the goods detail screen. onCreate binds the views with ButterKnife, creates the handlers
 * and runnables for the area lists and the group-buy countdowns, wires listeners and popups in
 * initViews, then loadGoodsDetail posts /goods/detail.do. handleGoodsData keeps the goods, SKUs
 * and group info, renders them in showGoods, and then starts the stock, comment, similar-goods,
 * coupon and share requests, whose callback objects call back into methods here. The chosen SKU
 * lives in chosenAttrs and skuId; each change runs showSku and requestStock, and the stock reply
 * sets canBuy and the buy buttons through buyButtonStatus. Cart, buying and favourites log in
 * through SessionManager first, and onActivityResult repeats the action after a login screen
 * returns OK.
 */
package com.eldero.mall.ui.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eldero.mall.R;
import com.eldero.mall.adapter.BaseListAdapter;
import com.eldero.mall.adapter.ViewHolder;
import com.eldero.mall.bean.comment.Comment;
import com.eldero.mall.bean.custom.Coupon;
import com.eldero.mall.bean.goods.Goods;
import com.eldero.mall.bean.goods.GoodsDto;
import com.eldero.mall.bean.goods.GoodsProm;
import com.eldero.mall.bean.goods.GroupInfo;
import com.eldero.mall.bean.goods.HptInfo;
import com.eldero.mall.bean.goods.ServiceInfo;
import com.eldero.mall.bean.goods.SimpleGoods;
import com.eldero.mall.bean.goods.SimpleGoodsListDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.CityDatabase;
import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.bean.goods.GoodsStockDto;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.widget.AutoNewLinesLinearLayout;
import com.eldero.mall.widget.BankSelectPopup;
import com.eldero.mall.widget.CustWebView;
import com.eldero.mall.widget.DragLayout;
import com.eldero.mall.widget.ExpandTextView;
import com.eldero.mall.widget.MyRecycleView;
import com.eldero.mall.widget.PullPushLayout;
import com.eldero.mall.widget.SupportScrollListView;
import com.eldero.mall.widget.itemclick.ItemClickSupport;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 商品详情
 * <p>
 * Extra "id": the goods id. The upper page shows the goods (pictures, price, promotions, coupons,
 * the chosen SKU and delivery area with its stock, services, group buys, comments, shop, similar
 * goods); dragging up shows the description / specification / service pages. The drawer holds the
 * delivery-area picker (provinces, then cities) and the attribute picker (SKU, quantity, buttons).
 */
public class GoodsDetailActivity extends BaseActivity implements View.OnClickListener {

    // ---------------------------------------------------------------- views (GoodsDetailBinder)
    RelativeLayout goodsDetailLayout;
    DragLayout container;
    PullPushLayout ppLayout;
    FrameLayout rightDrawer;
    LinearLayout areaLayout;
    LinearLayout attrLayout;
    ImageView cartAnimIcon;
    RelativeLayout imgPagerLayout;
    ViewPager imgPager;
    TextView imgPagerIndex;
    ImageView globalImg;
    RelativeLayout imgPagerBottom;
    ImageView markBottom;
    FrameLayout backBtn;
    FrameLayout moreBtn;
    FrameLayout favorBtn;
    ImageView favorIcon;
    FrameLayout bottomServiceBtn;
    FrameLayout bottomShopBtn;
    FrameLayout bottomCartBtn;
    TextView bottomAddToCartBtn;
    TextView bottomOrderBtn;
    TextView bottomDisableBtn;
    TextView bottomCartMark;
    RelativeLayout contentLayout;
    TextView titleText;
    TextView briefText;
    TextView priceName;
    TextView salePrice;
    TextView marketPrice;
    TextView goodsSn;
    LinearLayout exclusivesLayout;
    LinearLayout exclusivesContainer;
    LinearLayout promotionLayout;
    LinearLayout promotionContainer;
    LinearLayout mainGoodsLayout;
    ExpandTextView mainGoodsContent;
    LinearLayout giftsLayout;
    ExpandTextView giftsContent;
    LinearLayout attrBtn;
    TextView attrContent;
    LinearLayout ratingBtn;
    RatingBar ratingBar;
    TextView commentNum;
    LinearLayout areaBtn;
    TextView areaContent;
    LinearLayout freightLayout;
    TextView freightContent;
    LinearLayout taxesLayout;
    TextView taxesContent;
    RelativeLayout serviceLayout;
    AutoNewLinesLinearLayout serviceContent;
    TextView globalGuide;
    LinearLayout promptLayout;
    TextView promptContent;
    TextView dividerText;
    LinearLayout shopLayout;
    TextView shopName;
    ImageView shopCollection;
    LinearLayout recommendLayout;
    MyRecycleView recommendContainer;
    SupportScrollListView commentListView;
    LinearLayout commentContent;
    LinearLayout ticketLayout;
    RadioGroup goodsInfoGroup;
    RadioButton tagDesc;
    RadioButton tagIntro;
    RadioButton tagService;
    CustWebView goodsInfoDesc;
    CustWebView goodsInfoIntroduce;
    CustWebView goodsInfoService;
    ImageView toTopBtn;
    ImageView areaBackBtn;
    ListView areaList;
    ImageView attrImg;
    TextView attrPrice;
    TextView attrGoodsSn;
    LinearLayout attrContainer;
    ImageView addBtn;
    ImageView subtractBtn;
    TextView goodsNum;
    TextView attrBottomOrderBtn;
    TextView attrBottomAddToCartBtn;
    TextView attrBottomDisableBtn;
    TextView stockTips;
    TextView maxProductNum;
    RelativeLayout ptBaseInfo;
    TextView ptPersonTotalNum;
    LinearLayout ptSpikeTime;
    TextView ptTips;
    LinearLayout ptSpikeTimeBottom;
    SupportScrollListView ptListView;
    RelativeLayout ptTipsInfo;
    LinearLayout ptDeatilInfo;
    LinearLayout ptListAll;
    LinearLayout ptBottomServiceBtn;
    TextView ptAloneShoppingTv;
    LinearLayout ptOpenNewTuan;
    LinearLayout ptAloneShopping;
    TextView ptAttrAloneShoppingTv;
    LinearLayout ptAttrOpenNewTuan;
    LinearLayout ptAttrAloneShopping;
    LinearLayout ptStrategyInfo;
    TextView ptBottomNewTuanTv;
    TextView ptBottomAttrNewTuanTv;

    // ---------------------------------------------------------------- state
    RequestManager requestManager;
    Unbinder unbinder;
    /** the goods id of the intent */
    String goodsId;
    Goods goods;
    HptInfo hptInfo;
    /** the goods's SKUs, and the attribute value chosen per attribute name */
    List<SkuItem> skus = new ArrayList<>();
    /**
     * A LinkedHashMap keeps the order values were chosen in, but matchSku compares with
     * Map.equals, which ignores order, so any order of choices can match a SKU.
     */
    Map<String, String> chosenAttrs = new LinkedHashMap<>();
    /**
     * Starts as the goods's skuId, becomes the first SKU's id when that id is not in skus, and is
     * the skuId sent to /goods/stock.do.
     */
    int skuId;
    /**
     * Kept at 1 or more and within limitQty() by changeBuyCount, chooseAttr and changeOrderType.
     */
    int buyCount = 1;
    /**
     * Below 20 the normal favourite flag, icon and "10" callbacks apply; 20 and above the B2C
     * ones, plus the shop button. Types 12 and 21 also show the global icon.
     */
    int goodsType;
    /** the chosen SKU's stock and deliverability to the delivery area, from /goods/stock.do */
    int stockQty;
    boolean canBuy;
    /** buying at the group price (opening a group) instead of alone */
    boolean isGroupOrder;

    ArrayList<String> imageUrls = new ArrayList<>();
    String descHtml;
    String introHtml;
    String serviceHtml;
    int currentTab;

    /**
     * After a load only the flag matching goodsType can be true; the other stays false.
     */
    boolean isFavored;
    boolean isB2cFavored;

    /** the coupons of the goods's events (Coupon), claimed by position */
    List coupons;
    /**
     * -1 means no coupon was tapped; onActivityResult checks the range before claiming.
     */
    int selectedPosition = -1;
    CouponAdapter couponAdapter;
    BankSelectPopup couponPopup;
    BankSelectPopup servicePopup;
    /** the "more" popup: share, home, search */
    BankSelectPopup shareDialog;
    String shareTitle;
    String shareContent;
    String shareUrl;
    String sharePic;

    // delivery area
    CityDatabase areaDao;
    Handler handler;
    /**
     * Set to 0 each time the province list is shown, from showAreaPanel and the back button of the
     * area panel.
     */
    int areaLevel;
    List<String> provinceList;
    List<String> cityList;
    String selectedProvince;
    ProvinceAdapter provinceAdapter;
    CityAdapter cityAdapter;

    // group buy
    GroupAdapter groupAdapter;
    int groupId;
    /** server time of the reply that brought the group info, and the uptime it arrived at */
    long serverTimeAtLoad;
    long uptimeAtLoad;
    Handler pollHandler;
    Runnable pollRunnable;
    /**
     * The group info the countdown tick reads; set together with refreshData in showGroupBuy.
     */
    HptInfo pendingData;
    Handler refreshHandler;
    Runnable refreshRunnable;
    /**
     * The open groups the refresh tick reads; an empty list stops that tick.
     */
    List<GroupInfo> refreshData;

    // comments: the texts of the preview, read from the same reply as the comments
    List<CommentText> commentTexts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBar.setVisibility(View.GONE);
        setContentView(R.layout.goods_detail_activity);
        // Must follow setContentView, as the bound fields are looked up in that layout; every
        // method below assumes they are set.
        unbinder = ButterKnife.bind(this);
        // The base class's cacheManager, kept under this name for all requests of this screen.
        requestManager = cacheManager;
        areaDao = new CityDatabase(this);
        // AreaListHandler handles the area-list messages; the back button of the area panel sends
        // message 0 after resetting areaLevel.
        handler = new Handler(new AreaListHandler(this));
        pollHandler = new GoodsDetailMessageHandler(this);
        pollRunnable = new GoodsDetailPollTask(this);
        refreshHandler = new GoodsDetailRefreshHandler(this);
        refreshRunnable = new GoodsDetailRefreshTask(this);
        goodsId = getIntent().getStringExtra("id");
        // initViews needs the bound views, and loadGoodsDetail's callbacks write into views and
        // popups that initViews sets up, so the order matters.
        initViews();
        loadGoodsDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the screen, so the cart count on the cart button is refreshed
        // after other screens change the cart.
        SessionManager.getInstance().loginWithStoredCredentials(requestManager, new CartQtyLoginCallback(this));
    }

    @Override
    protected void onDestroy() {
        // Removes pending countdown ticks so neither runnable fires after the views are unbound.
        stopLoading();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    private void initViews() {
        container.setNextPageListener(new DragPanelListener(this));
        ppLayout.setPullPushListener(new PullPushStateListener(this));
        goodsInfoGroup.setOnCheckedChangeListener(new GoodsTabCheckedListener(this));
        setUpWebView(goodsInfoDesc);
        setUpWebView(goodsInfoIntroduce);
        setUpWebView(goodsInfoService);
        toTopBtn.setOnClickListener(new ScrollToTopClickListener(this));
        attrBtn.setOnClickListener(new ActionClickListener(this));
        areaList.setOnItemClickListener(new AreaItemClickListener(this));
        commentListView.setOnItemClickListener(new OpenCommentListListener(this));
        ticketLayout.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        favorBtn.setOnClickListener(this);
        areaBtn.setOnClickListener(this);
        areaBackBtn.setOnClickListener(this);
        rightDrawer.setOnClickListener(this);
        // The panels get this listener too; no branch of onClick matches them, so a tap inside a
        // panel is consumed and does not reach rightDrawer, which would close the drawer.
        areaLayout.setOnClickListener(this);
        attrLayout.setOnClickListener(this);
        addBtn.setOnClickListener(this);
        subtractBtn.setOnClickListener(this);
        bottomAddToCartBtn.setOnClickListener(this);
        attrBottomAddToCartBtn.setOnClickListener(this);
        bottomOrderBtn.setOnClickListener(this);
        attrBottomOrderBtn.setOnClickListener(this);
        ptAloneShopping.setOnClickListener(this);
        ptOpenNewTuan.setOnClickListener(this);
        ptAttrAloneShopping.setOnClickListener(this);
        ptAttrOpenNewTuan.setOnClickListener(this);
        bottomCartBtn.setOnClickListener(this);
        bottomServiceBtn.setOnClickListener(this);
        ptBottomServiceBtn.setOnClickListener(this);
        bottomShopBtn.setOnClickListener(this);
        shopLayout.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
        globalGuide.setOnClickListener(this);
        ratingBtn.setOnClickListener(this);
        // ServiceTipsClickListener reads the goods that showGoods stores as this layout's tag.
        promptLayout.setOnClickListener(new ServiceTipsClickListener(this));

        // the "more" popup
        shareDialog = new BankSelectPopup(this, R.style.BottomViewTheme_Defalut, R.layout.goods_detail_more_popup);
        View more = shareDialog.getContentView();
        more.findViewById(R.id.goods_detail_more_share).setOnClickListener(this);
        more.findViewById(R.id.goods_detail_more_home).setOnClickListener(new OpenHomeClickListener(this));
        more.findViewById(R.id.goods_detail_more_search).setOnClickListener(new SearchClickListener(this));
        more.findViewById(R.id.goods_detail_more_cancel).setOnClickListener(new PopupDismissClickListener(this, shareDialog));
        moreBtn.setOnClickListener(new ShareButtonClickListener(this));

        // the coupon popup
        couponPopup = new BankSelectPopup(this, R.style.BottomViewTheme_Defalut, R.layout.goods_detail_coupon_popup);
        ListView couponList = (ListView) couponPopup.getContentView().findViewById(R.id.goods_detail_coupon_list);
        // Starts empty; the coupon reply is handled by CpEventCallback, and the ticket tap
        // rebuilds the adapter from this field.
        coupons = new ArrayList();
        couponAdapter = new CouponAdapter(this, coupons, R.layout.goods_detail_coupon_item);
        couponList.setAdapter(couponAdapter);
        couponList.setOnItemClickListener(new CouponItemClickListener(this));
        couponPopup.getContentView().findViewById(R.id.goods_detail_coupon_close)
                .setOnClickListener(new PopupDismissClickListener(this, couponPopup));

        // the service popup
        servicePopup = new BankSelectPopup(this, R.style.BottomViewTheme_Defalut, R.layout.goods_detail_service_popup);
        servicePopup.getContentView().findViewById(R.id.goods_detail_service_close)
                .setOnClickListener(new PopupDismissClickListener(this, servicePopup));

        // group list
        groupAdapter = new GroupAdapter(this, new ArrayList<GroupInfo>(), R.layout.goods_detail_pt_item);
        ptListView.setAdapter(groupAdapter);
        ptListView.setOnItemClickListener(new GroupItemClickListener(this));

        imgPager.addOnPageChangeListener(new ImagePageListener());
        recommendContainer.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The quantity and the saved delivery area are shown before the goods arrives.
        goodsNum.setText(String.valueOf(buyCount));
        areaContent.setText(areaText());
    }

    private void setUpWebView(WebView webView) {
        // Tag 0 marks the page as not loaded yet; showWebPage sets 1 when it loads a URL.
        webView.setTag(0);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // A plain WebViewClient makes link taps load inside this WebView instead of handing them
        // to a browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void onClick(View v) {
        if (v == backBtn) {
            finish();
        } else if (v == favorBtn) {
            // 普货和B2C商品分开收藏
            if (goodsType < 20) {
                SessionManager.getInstance().loginWithStoredCredentials(requestManager, new FavorLoginCallbackType10(this));
            } else {
                SessionManager.getInstance().loginWithStoredCredentials(requestManager, new FavorLoginCallbackType20(this));
            }
        } else if (v == areaBtn) {
            showAreaPanel();
        } else if (v == areaBackBtn) {
            // Going back from the cities resets the level and asks AreaListHandler, through
            // message 0, to show the province list again.
            areaLevel = 0;
            handler.sendEmptyMessage(0);
        } else if (v == rightDrawer) {
            hideAttrPanel();
        } else if (v == addBtn) {
            // changeBuyCount rejects values below 1 and above the limit or stock, with a toast for
            // the latter two.
            changeBuyCount(buyCount + 1);
        } else if (v == subtractBtn) {
            changeBuyCount(buyCount - 1);
        } else if (v == bottomAddToCartBtn || v == attrBottomAddToCartBtn) {
            addToCart();
        } else if (v == bottomOrderBtn || v == attrBottomOrderBtn) {
            // The plain order buttons always buy alone, so the mode is reset first and the price
            // and limit shown match what is ordered.
            changeOrderType(false);
            buyNow(false);
        } else if (v == ptAloneShopping) {
            // The group-buy page buttons only set the mode and open the picker; the buttons inside
            // the picker place the order.
            changeOrderType(false);
            showAttrPanel();
        } else if (v == ptOpenNewTuan) {
            changeOrderType(true);
            showAttrPanel();
        } else if (v == ptAttrAloneShopping) {
            changeOrderType(false);
            buyNow(false);
        } else if (v == ptAttrOpenNewTuan) {
            changeOrderType(true);
            buyNow(true);
        } else if (v == bottomCartBtn) {
            SessionManager.getInstance().loginWithStoredCredentials(requestManager, new CheckoutLoginCallback(this));
        } else if (v == bottomServiceBtn || v == ptBottomServiceBtn) {
            // Tells the service page whether a login token exists.
            Navigator.openCustomService(context, !StringUtils2.isEmpty(CommonUtils.getLoginToken(context)));
        } else if (v == bottomShopBtn || v == shopLayout) {
            if (goods != null && !StringUtils2.isEmpty(goods.getShopUrl())) {
                Navigator.openWebPage(context, goods.getShopUrl(), goods.getShopNm(), false);
            }
        } else if (v == serviceLayout) {
            showServicePopup();
        } else if (v == globalGuide) {
            if (goods != null && goods.getGlobalInfo() != null) {
                Navigator.openWebPage(context, goods.getGlobalInfo().getGlobalDescUrl(),
                        getString(R.string.goods_detail_global_guide), false);
            }
        } else if (v == ratingBtn) {
            // The rating row acts as a tap on the first comment row, so it opens whatever
            // OpenCommentListListener opens.
            commentListView.performItemClick(v, 0, 0);
        } else if (v == ticketLayout) {
            // A new adapter is set on each show, so the popup reflects the current coupons field
            // even if it now holds a different list.
            couponAdapter = new CouponAdapter(this, coupons, R.layout.goods_detail_coupon_item);
            ((ListView) couponPopup.getContentView().findViewById(R.id.goods_detail_coupon_list)).setAdapter(couponAdapter);
            couponPopup.show(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        } else if (v.getId() == R.id.goods_detail_more_share) {
            shareDialog.dismiss();
            if (!StringUtils2.isEmpty(shareUrl)) {
                Navigator.openShare(context, shareTitle, shareContent, shareUrl, sharePic);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While the drawer is open, Back only closes it.
        if (rightDrawer.getVisibility() == View.VISIBLE) {
            hideAttrPanel();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onRetryClick() {
        hideLoadingFailure();
        // Undoes what handleLoadError hid before loading again.
        container.setVisibility(View.VISIBLE);
        findViewById(R.id.goods_detail_bottom_layout).setVisibility(View.VISIBLE);
        loadGoodsDetail();
    }

    /**
     * After a login started here: 200 add to cart, 300/400 favourite, 500 claim the coupon tapped
     * before, 600 the group list (tap again), 700 buy now.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed login leaves everything as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 200:
                addToCart();
                break;
            case 300:
                SessionManager.getInstance().loginWithStoredCredentials(requestManager, new FavorLoginCallbackType10(this));
                break;
            case 400:
                SessionManager.getInstance().loginWithStoredCredentials(requestManager, new FavorLoginCallbackType20(this));
                break;
            case 500:
                // The stored index may be stale if the coupon list changed meanwhile, so it is
                // checked before use.
                if (coupons != null && selectedPosition >= 0 && selectedPosition < coupons.size()) {
                    receiveCoupon((Coupon) coupons.get(selectedPosition));
                }
                break;
            case 700:
                // The order mode chosen before the login screen opened is kept, so a group order
                // stays a group order.
                buyNow(isGroupOrder);
                break;
            default:
                break;
        }
    }

    // ---------------------------------------------------------------- loading the goods

    /** {goodsId, custId, province, city} -> the goods, its SKUs and its group buy. */
    void loadGoodsDetail() {
        showLoading();
        params = new HashMap<>();
        params.put("goodsId", goodsId);
        params.put("custId", SessionManager.getInstance().getCustId(context));
        // The delivery area saved earlier goes with the request, so the reply can fit that area.
        params.put("province", CommonUtils.getSavedProvince());
        params.put("city", CommonUtils.getSavedCity());
        requestManager.postRequestTyped("/goods/detail.do", params, false, GoodsDetailDto.class,
                new NoOpCompleteListener(this), new GoodsDataCallback(this), new ReloadOnErrorListener(this),
                new GoodsDetailErrorListener(this));
    }

    void handleGoodsData(Object data) {
        hideLoading();
        GoodsDetailDto dto = (GoodsDetailDto) data;
        goods = dto.getGoods();
        if (goods == null) {
            // A reply without goods takes the same failure path as a failed request, with a null
            // argument.
            new GoodsDetailErrorListener(this).onFailure(null);
            return;
        }
        hptInfo = dto.getHptInfo();
        // A missing SKU list becomes empty, so the SKU loops below need no null checks.
        skus = dto.skus != null ? dto.skus : new ArrayList<SkuItem>();
        goodsType = goods.getGoodsType();
        skuId = goods.getSkuId();
        // Only the flag of the goods's own type is set from isFav; the other is false.
        isFavored = goodsType < 20 && goods.getIsFav() == 1;
        isB2cFavored = goodsType >= 20 && goods.getIsFav() == 1;
        // showGoods runs first because it may replace skuId with the first SKU's id, and
        // requestStock must send the final one.
        showGoods();
        requestStock();
        requestComments();
        requestSimilarGoods();
        requestCoupons();
        requestShareInfo();
    }

    /** A network error while loading: the retry page. */
    void handleLoadError() {
        hideLoading();
        stopLoading();
        // The page and its bottom bar are hidden until onRetryClick shows them again.
        container.setVisibility(View.GONE);
        findViewById(R.id.goods_detail_bottom_layout).setVisibility(View.GONE);
        showLoadingFailure();
    }

    void showErrorLayout() {
        showWanderOff(null);
    }

    void showErrorMessage(String msg) {
        if (!StringUtils2.isEmpty(msg)) {
            ((TextView) findViewById(R.id.error_content)).setText(msg);
        }
    }

    /** An error of a part of the page: 1 = the network (the area lists). */
    void showErrorPage(int type) {
        // Any part error closes the drawer; only type 1 also shows the network toast.
        hideAreaPanel();
        if (type == 1) {
            showToastRes(R.string.goods_detail_network_error);
        }
    }

    /** Stops the group-buy countdowns. */
    void stopLoading() {
        pollHandler.removeCallbacks(pollRunnable);
        refreshHandler.removeCallbacks(refreshRunnable);
    }

    void hideLoading() {
        dismissLoading();
    }

    void showProgress() {
        showLoadingCancelable();
    }

    void hideProgress() {
        dismissLoadingCancelable();
    }

    void showToastRes(int resId) {
        showToastResId(resId);
    }

    void showToastMsg(String msg) {
        showToast(msg);
    }

    private void showGoods() {
        // A non-empty prefix is joined to the name with one space.
        titleText.setText(StringUtils2.isEmpty(goods.getGoodsPrefix()) ? goods.getGoodsNm()
                : goods.getGoodsPrefix() + " " + goods.getGoodsNm());
        CommonUtils.setTextOrHide(briefText, goods.getGoodsTitle());
        marketPrice.setText(getString(R.string.goods_detail_market_price, CommonUtils.formatNumber(goods.getMarketPrc())));
        // The market price is struck through by setting the flag on the view's paint.
        marketPrice.getPaint().setStrikeThruText(true);
        shopName.setText(goods.getShopNm());
        // Only goods of type 20 and above get the shop button.
        bottomShopBtn.setVisibility(goodsType >= 20 ? View.VISIBLE : View.GONE);

        // pictures
        imageUrls = new ArrayList<>();
        if (goods.getPics() != null) {
            imageUrls.addAll(goods.getPics());
        }
        imgPager.setAdapter(new ImagePagerAdapter());
        // The index starts at picture 1 of the list size; with no pictures it is blank.
        imgPagerIndex.setText(imageUrls.isEmpty() ? "" : getString(R.string.goods_detail_img_index, 1, imageUrls.size()));
        // Only types 12 and 21 set the global icon; it is not hidden here for other types.
        if (goodsType == 12 || goodsType == 21) {
            globalImg.setVisibility(View.VISIBLE);
            globalImg.setImageResource(R.drawable.goods_detail_global_icon);
        }
        if (goods.getGoodsMark() != null && !StringUtils2.isEmpty(goods.getGoodsMark().getBottom())) {
            markBottom.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(goods.getGoodsMark().getBottom(), markBottom, new GoodsBannerLoadListener(this));
        }

        showProms(goods.getExclusives(), exclusivesLayout, exclusivesContainer, true);
        showProms(goods.getProms(), promotionLayout, promotionContainer, false);
        if (!StringUtils2.isEmpty(goods.getMainInfo())) {
            mainGoodsLayout.setVisibility(View.VISIBLE);
            mainGoodsContent.setText(goods.getMainInfo());
        }
        if (!StringUtils2.isEmpty(goods.getGift())) {
            giftsLayout.setVisibility(View.VISIBLE);
            giftsContent.setText(goods.getGift());
        }

        // services, cross-border tips, return tips
        if (goods.getServiceList() != null && goods.getServiceList().size() > 0) {
            serviceLayout.setVisibility(View.VISIBLE);
            serviceContent.removeAllViews();
            serviceContent.setServices(goods.getServiceList(), 20);
        }
        if (goods.getGlobalInfo() != null) {
            if (!StringUtils2.isEmpty(goods.getGlobalInfo().getTaxAmtTips())) {
                taxesLayout.setVisibility(View.VISIBLE);
                taxesContent.setText(goods.getGlobalInfo().getTaxAmtTips());
            }
            if (!StringUtils2.isEmpty(goods.getGlobalInfo().getGlobalDescUrl())) {
                globalGuide.setVisibility(View.VISIBLE);
            }
        }
        if (!StringUtils2.isEmpty(goods.getRtnTips())) {
            promptLayout.setVisibility(View.VISIBLE);
            // The goods is stored as the tag for the listener set on this layout in initViews.
            promptLayout.setTag(goods);
            promptContent.setText(goods.getRtnTips());
        }

        // comments summary
        ratingBar.setRating(goods.getCommentScore());
        commentNum.setText(getString(R.string.goods_detail_comment_num, goods.getCommentQty()));

        // the lower page
        descHtml = goods.getGoodsDescUrl();
        introHtml = goods.getGoodsIntroUrl();
        serviceHtml = goods.getGoodsServiceUrl();

        // SKU: the attributes of the chosen one
        SkuItem sku = findSku(skuId);
        // When the goods's own skuId is not among the SKUs, the first SKU is chosen instead; with
        // no SKUs, chosenAttrs stays empty and skuId keeps the goods's value.
        if (sku == null && !skus.isEmpty()) {
            sku = skus.get(0);
            skuId = sku.skuId;
        }
        chosenAttrs.clear();
        if (sku != null) {
            // Filling chosenAttrs from the chosen SKU makes matchSku find it again in showSku.
            chosenAttrs.putAll(sku.attrs());
        }
        // The value buttons must exist before showSku, which walks them to mark the chosen ones.
        buildAttrViews();
        // The picker shows the first picture, or the loader's empty state when the goods has none.
        ImageLoader.getInstance().displayImage(goods.getPics() != null && !goods.getPics().isEmpty()
                ? goods.getPics().get(0) : null, attrImg);
        showSku();

        // Runs after showSku so the group info is in place when the stock reply later calls
        // buyButtonStatus.
        showGroupBuy();
        updateFavorView();
        updateB2cFavorView();
    }

    private void showProms(List<GoodsProm> proms, LinearLayout layout, LinearLayout box, boolean byType) {
        // Old rows are removed first, so a reload does not add them twice.
        box.removeAllViews();
        if (proms == null || proms.isEmpty()) {
            layout.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        for (GoodsProm prom : proms) {
            TextView row = new TextView(this);
            row.setTextColor(getResources().getColor(R.color.goods_detail_text));
            row.setTextSize(14);
            row.setPadding(0, 4, 0, 4);
            // With type "Gift" and an empty description, the row reads "[Gift] " followed by the
            // link name; without a type the prefix is empty.
            String type = StringUtils2.isEmpty(prom.getPromTypeNm()) ? "" : "[" + prom.getPromTypeNm() + "] ";
            row.setText(type + (StringUtils2.isEmpty(prom.getPromDesc()) ? prom.getLinkNm() : prom.getPromDesc()));
            // Called with true for the exclusives and false for the promotions; promotion rows
            // without a URL get no listener.
            if (byType) {
                // 限制：按链接类型打开
                row.setTag(prom);
                row.setOnClickListener(new GoodsPromClickListener(this));
            } else if (!StringUtils2.isEmpty(prom.getPromUrl())) {
                // 促销：打开促销商品列表
                row.setTag(prom.getPromUrl());
                row.setOnClickListener(new CopyTagClickListener(this));
            }
            box.addView(row);
        }
    }

    /** The group buy of the goods: price and members, the countdown, the groups to join. */
    private void showGroupBuy() {
        // Cancels the ticks of an earlier load before they are restarted below.
        stopLoading();
        // Without group info the group sections are hidden and the normal service button is shown
        // instead of the group one.
        if (hptInfo == null) {
            ptBaseInfo.setVisibility(View.GONE);
            ptDeatilInfo.setVisibility(View.GONE);
            ptBottomServiceBtn.setVisibility(View.GONE);
            bottomServiceBtn.setVisibility(View.VISIBLE);
            return;
        }
        ptBaseInfo.setVisibility(View.VISIBLE);
        ptDeatilInfo.setVisibility(View.VISIBLE);
        ptBottomServiceBtn.setVisibility(View.VISIBLE);
        bottomServiceBtn.setVisibility(View.GONE);
        ptPersonTotalNum.setText(getString(R.string.goods_detail_pt_person_num, hptInfo.getGroupQty(),
                CommonUtils.formatNumber(hptInfo.getGroupPrc())));
        ptTips.setText(R.string.goods_detail_pt_tips);
        ptBottomNewTuanTv.setText(getString(R.string.goods_detail_price, CommonUtils.formatNumber(hptInfo.getGroupPrc())));
        ptBottomAttrNewTuanTv.setText(ptBottomNewTuanTv.getText());
        ptStrategyInfo.setOnClickListener(new GroupDescClickListener(this, hptInfo));
        List<GroupInfo> groups = hptInfo.getGroupList() != null ? hptInfo.getGroupList() : new ArrayList<GroupInfo>();
        // Replaces the empty adapter set in initViews with one over this goods's groups.
        groupAdapter = new GroupAdapter(this, groups, R.layout.goods_detail_pt_item);
        ptListView.setAdapter(groupAdapter);
        ptListAll.setVisibility(groups.isEmpty() ? View.GONE : View.VISIBLE);
        try {
            // A missing or malformed server time leaves 0, which makes each countdown tick return
            // at once.
            serverTimeAtLoad = timeFormat().parse(hptInfo.getNowTime()).getTime();
        } catch (ParseException | NullPointerException e) {
            serverTimeAtLoad = 0;
        }
        // Uptime is not affected by changes to the device clock, so serverNow advances with real
        // elapsed time.
        uptimeAtLoad = SystemClock.elapsedRealtime();
        pendingData = hptInfo;
        refreshData = groups;
        // The first countdown tick runs now; the next is posted one second later.
        showGoodsDetail(pendingData);
        pollHandler.postDelayed(pollRunnable, 1000);
        // The group list is only refreshed when there are groups to count down.
        if (!groups.isEmpty()) {
            refreshHandler.postDelayed(refreshRunnable, 1000);
        }
    }

    static SimpleDateFormat timeFormat() {
        // A new formatter on each call; the pattern is parsed and formatted in the device's
        // default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    }

    /** The server's time now: its time at load plus the time passed since. */
    String serverNow() {
        // If 90 000 ms of uptime have passed since the load, this gives the server's load time
        // plus 90 seconds, formatted with timeFormat.
        return timeFormat().format(serverTimeAtLoad + SystemClock.elapsedRealtime() - uptimeAtLoad);
    }

    /** One tick of the group-buy countdown (top and bottom); at the end the group can't be opened. */
    void showGoodsDetail(HptInfo hpt) {
        // Nothing is drawn without group info or without a parsed server time.
        if (hpt == null || serverTimeAtLoad == 0) {
            return;
        }
        long remain;
        try {
            // Both the top and bottom countdowns are drawn, but only the top call's remaining time
            // decides whether the group buy has ended.
            remain = CommonUtils.buildCountdownViews(context, true, "", ptSpikeTime, serverNow(), hpt.getEtime());
            CommonUtils.buildCountdownViews(context, false, "", ptSpikeTimeBottom, serverNow(), hpt.getEtime());
        } catch (ParseException e) {
            remain = 0;
        }
        // At zero the tick stops and the buttons for opening a group are hidden; alone buying
        // stays available.
        if (remain <= 0) {
            pollHandler.removeCallbacks(pollRunnable);
            ptTips.setText(R.string.goods_detail_pt_end);
            ptOpenNewTuan.setVisibility(View.GONE);
            ptAttrOpenNewTuan.setVisibility(View.GONE);
        }
    }

    /** One tick of the open groups' remaining times. */
    void refreshGoodsDetail(List<GroupInfo> groups) {
        // No groups left stops the refresh tick for good.
        if (groups == null || groups.isEmpty()) {
            refreshHandler.removeCallbacks(refreshRunnable);
            return;
        }
        // Rebinding the rows makes GroupAdapter recompute each remaining time from serverNow.
        groupAdapter.notifyDataSetChanged();
    }

    // ---------------------------------------------------------------- SKU and quantity

    SkuItem findSku(int id) {
        // Linear search; null when no SKU has that id.
        for (SkuItem s : skus) {
            if (s.skuId == id) {
                return s;
            }
        }
        return null;
    }

    /** The SKU whose attribute values are the chosen ones, or null. */
    SkuItem matchSku() {
        for (SkuItem s : skus) {
            // Map.equals needs the same names and values, so a partial choice with fewer names
            // never matches.
            if (s.attrs().equals(chosenAttrs)) {
                return s;
            }
        }
        return null;
    }

    /** One row per attribute name with its values, in the order the SKUs give them. */
    private void buildAttrViews() {
        attrContainer.removeAllViews();
        // Names keep the order they are first seen in; each value is listed once. SKUs
        // "color:red;size:M" and "color:blue;size:M" give a color row of red and blue and a size
        // row of M.
        Map<String, List<String>> values = new LinkedHashMap<>();
        for (SkuItem s : skus) {
            for (Map.Entry<String, String> e : s.attrs().entrySet()) {
                List<String> list = values.get(e.getKey());
                if (list == null) {
                    list = new ArrayList<>();
                    values.put(e.getKey(), list);
                }
                if (!list.contains(e.getValue())) {
                    list.add(e.getValue());
                }
            }
        }
        int pad = CommonUtils.dipToPx(8);
        for (Map.Entry<String, List<String>> e : values.entrySet()) {
            TextView label = new TextView(this);
            label.setText(e.getKey());
            label.setTextColor(getResources().getColor(R.color.goods_detail_text_light));
            label.setPadding(0, pad, 0, pad / 2);
            attrContainer.addView(label);
            LinearLayout row = new LinearLayout(this);
            row.setOrientation(LinearLayout.HORIZONTAL);
            for (String value : e.getValue()) {
                TextView item = new TextView(this);
                item.setText(value);
                // The name and value travel in the tag, for AttrValueClickListener and for
                // showSku's selection check.
                item.setTag(new String[]{e.getKey(), value});
                item.setPadding(pad, pad / 2, pad, pad / 2);
                item.setTextColor(getResources().getColor(R.color.goods_detail_text));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.rightMargin = pad;
                item.setOnClickListener(new AttrValueClickListener());
                row.addView(item, lp);
            }
            attrContainer.addView(row);
        }
    }

    /** Chooses an attribute value; a combination that is a SKU becomes the chosen SKU. */
    void chooseAttr(String name, String value) {
        // Replaces any earlier value of the same name; the other names keep their values.
        chosenAttrs.put(name, value);
        SkuItem sku = matchSku();
        if (sku != null) {
            skuId = sku.skuId;
            // A positive SKU limit caps the quantity: with limit 2 and buyCount 5, the quantity
            // becomes 2. A limit of 0 caps nothing.
            if (sku.limitQty > 0 && buyCount > sku.limitQty) {
                buyCount = sku.limitQty;
            }
            showSku();
            requestStock();
        } else {
            showSku();
            // A combination that is no SKU disables buying without asking for stock, and sets
            // canBuy to false.
            buyButtonStatus(false);
        }
    }

    /** The chosen SKU's price, number, attributes and limit, and the state of the value buttons. */
    void showSku() {
        SkuItem sku = matchSku();
        for (int i = 0; i < attrContainer.getChildCount(); i++) {
            View child = attrContainer.getChildAt(i);
            if (child instanceof LinearLayout) {
                LinearLayout row = (LinearLayout) child;
                for (int j = 0; j < row.getChildCount(); j++) {
                    View item = row.getChildAt(j);
                    String[] tag = (String[]) item.getTag();
                    // A value button is chosen when chosenAttrs holds that very value under its
                    // name.
                    boolean chosen = tag[1].equals(chosenAttrs.get(tag[0]));
                    item.setSelected(chosen);
                    item.setBackgroundResource(chosen ? R.drawable.goods_detail_attr_selected : R.drawable.goods_detail_attr_normal);
                }
            }
        }
        // The SKU's price when the choice is a SKU, else the goods's price.
        double price = sku != null ? sku.haoPrc : goods.getHaoPrc();
        // In group mode with group info, the group price replaces it in the price and picker
        // views.
        if (isGroupOrder && hptInfo != null) {
            price = hptInfo.getGroupPrc();
        }
        priceName.setText(isGroupOrder && hptInfo != null ? R.string.goods_detail_group_price_name : R.string.goods_detail_price_name);
        salePrice.setText(getString(R.string.goods_detail_price, CommonUtils.formatNumber(price)));
        attrPrice.setText(salePrice.getText());
        // The alone-buying buttons always show the SKU or goods price, never the group price.
        ptAloneShoppingTv.setText(getString(R.string.goods_detail_price, CommonUtils.formatNumber(sku != null ? sku.haoPrc : goods.getHaoPrc())));
        ptAttrAloneShoppingTv.setText(ptAloneShoppingTv.getText());
        goodsSn.setText(getString(R.string.goods_detail_sn, goods.getGoodsSn()));
        attrGoodsSn.setText(goodsSn.getText());
        goodsNum.setText(String.valueOf(buyCount));
        int limit = limitQty();
        // A limit of 0 shows no limit text.
        if (limit > 0) {
            maxProductNum.setText(getString(R.string.goods_detail_limit, limit));
        } else {
            maxProductNum.setText("");
        }
        // With a SKU the summary shows its values and the quantity; otherwise it names the first
        // attribute not chosen yet, and if every name is chosen but no SKU matches, the text is
        // left as it was.
        if (sku != null) {
            attrContent.setText(getString(R.string.goods_detail_attr_text, sku.attrText(), buyCount));
        } else {
            for (String name : attrNames()) {
                if (!chosenAttrs.containsKey(name)) {
                    attrContent.setText(getString(R.string.goods_detail_choose_attr, name));
                    break;
                }
            }
        }
    }

    private List<String> attrNames() {
        List<String> names = new ArrayList<>();
        for (SkuItem s : skus) {
            for (String name : s.attrs().keySet()) {
                if (!names.contains(name)) {
                    names.add(name);
                }
            }
        }
        return names;
    }

    /** The most pieces that can be bought: the SKU's (or group's) limit, else the stock. */
    int limitQty() {
        SkuItem sku = findSku(skuId);
        int limit = sku != null ? sku.limitQty : 0;
        // In group mode a positive group limit replaces the SKU's limit; 0 means no limit.
        if (isGroupOrder && hptInfo != null && hptInfo.getLimitQty() > 0) {
            limit = hptInfo.getLimitQty();
        }
        return limit;
    }

    void changeBuyCount(int count) {
        // Values below 1 are ignored without a toast.
        if (count < 1) {
            return;
        }
        int limit = limitQty();
        if (limit > 0 && count > limit) {
            showToastMsg(getString(R.string.goods_detail_max_qty, limit));
            return;
        }
        // Stock only bounds the quantity while the SKU is buyable: with no limit, canBuy true and
        // stockQty 3, asking for 4 shows the toast with 3 and keeps the old count.
        if (canBuy && count > stockQty) {
            showToastMsg(getString(R.string.goods_detail_max_qty, stockQty));
            return;
        }
        buyCount = count;
        showSku();
    }

    /** Ordering alone (false) or opening a group at the group price (true). */
    void changeOrderType(boolean isGroup) {
        isGroupOrder = isGroup;
        // Only switching to group mode with a positive limit below the quantity clamps it: group
        // limit 2 and buyCount 5 give 2.
        if (!isGroup || limitQty() <= 0 || buyCount <= limitQty()) {
            // showSku reads goods, so before the goods is loaded only the mode is stored.
            if (goods != null) {
                showSku();
            }
            return;
        }
        buyCount = limitQty();
        showSku();
    }

    void showAttrPanel() {
        // The picker is not opened before the goods has loaded.
        if (goods == null) {
            return;
        }
        rightDrawer.setVisibility(View.VISIBLE);
        attrLayout.setVisibility(View.VISIBLE);
        areaLayout.setVisibility(View.GONE);
    }

    void hideAttrPanel() {
        attrLayout.setVisibility(View.GONE);
        areaLayout.setVisibility(View.GONE);
        rightDrawer.setVisibility(View.GONE);
    }

    /** The buttons for a SKU that can (or can't) be bought: normal or group ones, or "sold out". */
    void buyButtonStatus(boolean canBuy) {
        this.canBuy = canBuy;
        // Group info decides which set of buy buttons is shown; canBuy false hides both sets and
        // shows the disabled ones.
        boolean group = hptInfo != null;
        int normal = canBuy && !group ? View.VISIBLE : View.GONE;
        int pt = canBuy && group ? View.VISIBLE : View.GONE;
        int disabled = canBuy ? View.GONE : View.VISIBLE;
        bottomAddToCartBtn.setVisibility(normal);
        bottomOrderBtn.setVisibility(normal);
        attrBottomAddToCartBtn.setVisibility(normal);
        attrBottomOrderBtn.setVisibility(normal);
        ptAloneShopping.setVisibility(pt);
        ptOpenNewTuan.setVisibility(pt);
        ptAttrAloneShopping.setVisibility(pt);
        ptAttrOpenNewTuan.setVisibility(pt);
        bottomDisableBtn.setVisibility(disabled);
        attrBottomDisableBtn.setVisibility(disabled);
        // The countdown tick runs again after the group buttons are made visible, so an ended
        // group buy hides its open-group buttons again.
        if (group && canBuy) {
            showGoodsDetail(pendingData);
        }
    }

    // ---------------------------------------------------------------- stock and delivery area

    /** {goodsId, skuId, province, city} -> the SKU's stock and postage in the delivery area. */
    void requestStock() {
        stockTips.setText(R.string.goods_detail_stock_loading);
        Map<String, Object> stockParams = new HashMap<>();
        stockParams.put("goodsId", goodsId);
        // The SKU id set by showGoods or chooseAttr, with the delivery area saved on the device.
        stockParams.put("skuId", skuId);
        stockParams.put("province", CommonUtils.getSavedProvince());
        stockParams.put("city", CommonUtils.getSavedCity());
        requestManager.postRequest("/goods/stock.do", stockParams, new GoodsDetailStartCallback(this),
                new GoodsDetailSuccessCallback(this), new GoodsDetailErrorCallback(this));
    }

    /** The stock reply done. */
    void finishRefresh() {
        stockTips.setText("");
    }

    /** The stock reply (null: the request failed). */
    void handleResult(String result) {
        // A failed request or an unparseable reply gives the same failure tip and disables buying.
        GoodsStockDto stock = result == null ? null : JsonParser.parse(result, GoodsStockDto.class);
        if (stock == null) {
            stockTips.setText(R.string.goods_detail_stock_fail);
            buyButtonStatus(false);
            return;
        }
        // A non-zero return code shows the server's message and disables buying.
        if (stock.getRtnCode() != 0) {
            stockTips.setText(stock.getRtnMsg());
            buyButtonStatus(false);
            return;
        }
        stockQty = stock.getGoodsQty();
        // Only isDeliv 1 counts as deliverable.
        boolean deliverable = stock.getIsDeliv() == 1;
        freightLayout.setVisibility(View.VISIBLE);
        // A postage of 0 or less is shown as free.
        if (stock.getPostage() > 0) {
            freightContent.setText(getString(R.string.goods_detail_price, CommonUtils.formatNumber(stock.getPostage())));
        } else {
            freightContent.setText(R.string.goods_detail_freight_free);
        }
        if (!deliverable) {
            stockTips.setText(R.string.goods_detail_not_deliverable);
        } else if (stockQty <= 0) {
            stockTips.setText(R.string.goods_detail_stock_out);
        } else {
            stockTips.setText(getString(R.string.goods_detail_stock_qty, stockQty));
        }
        // Buyable only when the area is deliverable and the stock is above 0; this also sets
        // canBuy for changeBuyCount.
        buyButtonStatus(deliverable && stockQty > 0);
    }

    String areaText() {
        String province = CommonUtils.getSavedProvince();
        String city = CommonUtils.getSavedCity();
        if (StringUtils2.isEmpty(province)) {
            return getString(R.string.goods_detail_area_none);
        }
        // Province "Zhejiang" with city "Hangzhou" gives "Zhejiang Hangzhou"; a city that is empty
        // or equal to the province gives the province alone.
        return province + (StringUtils2.isEmpty(city) || city.equals(province) ? "" : " " + city);
    }

    /** The area picker, starting with the provinces from the server. */
    void showAreaPanel() {
        rightDrawer.setVisibility(View.VISIBLE);
        areaLayout.setVisibility(View.VISIBLE);
        attrLayout.setVisibility(View.GONE);
        areaLevel = 0;
        // The progress stays until a callback of the area request hides it.
        showProgress();
        // Empty parameters ask for the provinces; requestCityList sends a province to get its
        // cities.
        requestManager.postRequest("/goods/area.do", new HashMap<String, Object>(), new AreaStartCallback(this),
                new AreaLoadCallback(this), new AreaListErrorListener(this));
    }

    void hideAreaPanel() {
        hideAttrPanel();
    }

    /** The provinces could not be had from the server: the ones of the local city list. */
    void showAreaLoadError() {
        hideProgress();
        showToastRes(R.string.goods_detail_area_load_fail);
        // The local list is read on a new thread rather than the main thread.
        new Thread(new AreaListLoadTask(this)).start();
    }

    /** The cities of a province from the server. */
    void requestCityList(String province) {
        // The chosen province is kept while its cities load.
        selectedProvince = province;
        Map<String, Object> areaParams = new HashMap<>();
        areaParams.put("province", province);
        requestManager.postRequest("/goods/area.do", areaParams, new AreaRequestCompleteListener(this),
                new AreaResponseListener(this, province), new AreaErrorListener(this, province));
    }

    /** The cities of a province from the local city list. */
    void loadLocalCities(String province) {
        new Thread(new AreaFetchTask(this, province)).start();
    }

    void onAreaLevelChanged(int level) {
        hideProgress();
        // Each new level is shown from its first row.
        areaList.setSelection(0);
    }

    /** The area just saved: shown, and the stock asked for it. */
    void updateDeliveryArea() {
        hideAreaPanel();
        areaContent.setText(areaText());
        // The stock is asked again, as deliverability and postage depend on the area.
        requestStock();
    }

    // ---------------------------------------------------------------- cart, buying, favourites

    void addToCart() {
        // Adding to the cart needs a login, so the login callback does the rest.
        SessionManager.getInstance().loginWithStoredCredentials(requestManager, new AddToCartLoginCallback(this));
    }

    void buyNow(boolean group) {
        // The order mode is passed on to the callback.
        SessionManager.getInstance().loginWithStoredCredentials(requestManager, new PurchaseLoginCallback(this, group));
    }

    /** The icon flies from the middle of the screen to the cart button. */
    void showAddCartAnimation(ImageView icon) {
        int[] from = new int[2];
        int[] to = new int[2];
        icon.getLocationInWindow(from);
        bottomCartBtn.getLocationInWindow(to);
        AnimatorSet set = new AnimatorSet();
        // The icon's centre moves onto the cart button's centre: icon at x 300 width 100 and
        // button at x 40 width 80 give 40 + 40 - 300 - 50 = -270. The top edges are aligned, and
        // the icon shrinks to half size over 600 ms.
        set.playTogether(
                ObjectAnimator.ofFloat(icon, "translationX", 0, to[0] + bottomCartBtn.getWidth() / 2 - from[0] - icon.getWidth() / 2),
                ObjectAnimator.ofFloat(icon, "translationY", 0, to[1] - from[1]),
                ObjectAnimator.ofFloat(icon, "scaleX", 1f, 0.5f),
                ObjectAnimator.ofFloat(icon, "scaleY", 1f, 0.5f));
        set.setDuration(600);
        set.addListener(new CartAnimationListener(this, icon));
        set.start();
        // The cart count is fetched again so the badge reflects the added goods.
        SessionManager.getInstance().loginWithStoredCredentials(requestManager, new CartQtyLoginCallback(this));
    }

    /** The cart's piece count on the cart button. */
    void showCartQtyAnimation(int qty) {
        // 0 or fewer pieces hides the badge.
        if (qty <= 0) {
            bottomCartMark.setVisibility(View.GONE);
            return;
        }
        // Counts above 99 show as "99+"; the badge then shrinks from 1.5 times its size to normal
        // over 300 ms.
        bottomCartMark.setText(qty > 99 ? "99+" : String.valueOf(qty));
        bottomCartMark.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(bottomCartMark, "scaleX", 1.5f, 1f),
                ObjectAnimator.ofFloat(bottomCartMark, "scaleY", 1.5f, 1f));
        set.setDuration(300);
        set.start();
    }

    /** Favourite or unfavourite, as the goods is now: "10" normal goods, "20" B2C goods. */
    void requestFavor(String type) {
        // "10" reads the normal flag and any other type the B2C flag; a favoured goods is removed,
        // any other is added.
        boolean favored = type.equals("10") ? isFavored : isB2cFavored;
        Map<String, Object> favorParams = new HashMap<>();
        favorParams.put("custId", SessionManager.getInstance().getCustId(context));
        favorParams.put("goodsId", goodsId);
        favorParams.put("goodsType", type);
        requestManager.postRequestShowError(favored ? "/favorite/del.do" : "/favorite/add.do", favorParams, true,
                new FavorRequestCompleteListener(this), new FavorResponseListener(this, type), new FavorErrorListener(this));
    }

    void updateFavorView() {
        // Each of the two update methods acts only for its own type, so calling both sets the icon
        // once.
        if (goodsType < 20) {
            favorIcon.setImageResource(isFavored ? R.drawable.goods_detail_favor_on : R.drawable.goods_detail_favor_off);
        }
    }

    void updateB2cFavorView() {
        if (goodsType >= 20) {
            favorIcon.setImageResource(isB2cFavored ? R.drawable.goods_detail_favor_on : R.drawable.goods_detail_favor_off);
        }
    }

    // ---------------------------------------------------------------- coupons

    /** {goodsId, custId} -> the coupon events of the goods. */
    void requestCoupons() {
        Map<String, Object> cpParams = new HashMap<>();
        cpParams.put("goodsId", goodsId);
        cpParams.put("custId", SessionManager.getInstance().getCustId(context));
        // Complete and error go to no-op handlers, so a failed request leaves the coupon list as
        // it was.
        requestManager.postRequest("/coupon/eventList.do", cpParams, new NoOpCompleteHandler(this),
                new CpEventCallback(this), new NoOpErrorCallback(this));
    }

    /** Claims a coupon for the logged-in customer. */
    void receiveCoupon(Coupon coupon) {
        // The popup is closed before the claim request is sent.
        couponPopup.dismiss();
        Map<String, Object> cpParams = new HashMap<>();
        cpParams.put("custId", SessionManager.getInstance().getCustId(context));
        cpParams.put("cpId", coupon.getCpId());
        requestManager.postRequest("/coupon/receive.do", cpParams, new NoOpCompleteCallback(this),
                new PrizeTicketResultCallback(this), new PrizeTicketErrorCallback(this));
    }

    // ---------------------------------------------------------------- comments, similar goods, share

    /** {goodsId, pageNo 1, pageSize 2} -> the first comments and the counts. */
    void requestComments() {
        Map<String, Object> commentParams = new HashMap<>();
        commentParams.put("goodsId", goodsId);
        commentParams.put("pageNo", 1);
        // Page 1 with size 2 gives the preview's first two comments.
        commentParams.put("pageSize", 2);
        requestManager.postRequest("/comment/summary.do", commentParams, new CommentRequestCompleteListener(this),
                new CommentReply(), new HideCommentOnError(this));
    }

    void setCommentData(List<Comment> comments) {
        // The adapter pairs each comment with the text of the same index in commentTexts.
        commentListView.setAdapter(new CommentAdapter(comments));
    }

    /** {goodsId} -> goods like this one. */
    void requestSimilarGoods() {
        Map<String, Object> similarParams = new HashMap<>();
        similarParams.put("goodsId", goodsId);
        requestManager.postRequest("/goods/similar.do", similarParams, new CompareStartCallback(this),
                new GoodsDetailResultCallback(this), new GoodsDetailIgnoreErrorCallback(this));
    }

    void handleCompareResult(String result) {
        SimpleGoodsListDto dto = JsonParser.parse(result, SimpleGoodsListDto.class);
        // A missing reply, a non-zero return code or an empty list hides the whole section.
        if (dto == null || dto.getRtnCode() != 0 || dto.goodsList == null || dto.goodsList.isEmpty()) {
            recommendLayout.setVisibility(View.GONE);
            return;
        }
        recommendLayout.setVisibility(View.VISIBLE);
        recommendContainer.setAdapter(new SimilarAdapter(dto.goodsList));
        // The click listener gets the same list as the adapter, so positions line up.
        ItemClickSupport.attach(recommendContainer).setOnItemClickListener(new SimilarGoodsItemClickListener(this, dto.goodsList));
    }

    /** {goodsId} -> what sharing the goods says. */
    void requestShareInfo() {
        Map<String, Object> shareParams = new HashMap<>();
        shareParams.put("goodsId", goodsId);
        requestManager.postRequest("/goods/share.do", shareParams, new ShareRequestCompleteListener(this),
                new ShareResponseListener(this), new ShareErrorListener(this));
    }

    void showShare(String title, String content, String url, String pic) {
        shareTitle = title;
        shareContent = content;
        shareUrl = url;
        // The share entry of the "more" popup does nothing until shareUrl is non-empty.
        sharePic = pic;
    }

    // ---------------------------------------------------------------- the lower page

    void loadGoodsInfo(WebView view, String url) {
        showWebPage(view, url);
    }

    /** Loads a tab's page once (tag 1 = loaded). */
    void showWebPage(WebView view, String url) {
        // An empty URL leaves the tag at 0, so the page counts as not loaded.
        if (StringUtils2.isEmpty(url)) {
            return;
        }
        view.setTag(1);
        view.loadUrl(url);
    }

    /**
     * Opens the goods's info pages at a tab, or, given a url, that page with its title.
     */
    void toProductDetail(int position, String title, String url, Goods item) {
        // A URL takes priority; without one, the goods's three info pages are opened at the given
        // tab.
        if (!StringUtils2.isEmpty(url)) {
            Navigator.openWebPage(context, url, title, false);
        } else if (item != null) {
            Navigator.openGoodsInfo(context, item.getGoodsDescUrl(), item.getGoodsIntroUrl(), item.getGoodsServiceUrl(), position);
        }
    }

    /** The goods's services with their explanation pages. */
    void showServicePopup() {
        LinearLayout box = (LinearLayout) servicePopup.getContentView().findViewById(R.id.goods_detail_service_container);
        box.removeAllViews();
        // The service row is only made visible in showGoods when this list is non-empty, so taps
        // reach here with a list.
        for (ServiceInfo service : goods.getServiceList()) {
            ServiceHolder holder = new ServiceHolder(this, service);
            box.addView(holder.view);
        }
        servicePopup.show(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
    }

    // ---------------------------------------------------------------- nested types

    /** The detail reply: the goods, its group buy, and its SKUs in full. */
    public static class GoodsDetailDto extends GoodsDto {
        private static final long serialVersionUID = 1L;
        List<SkuItem> skus;
    }

    /** One SKU: attrVals as "name:value;name:value". */
    static class SkuItem {
        int skuId;
        String attrVals;
        double haoPrc;
        int stock;
        int limitQty;

        Map<String, String> attrs() {
            Map<String, String> map = new LinkedHashMap<>();
            if (attrVals != null) {
                // "color:red;size:M" gives {color=red, size=M}. Pairs without ':' or starting with
                // it are skipped, the value keeps any further ':', and a repeated name keeps its
                // last value.
                for (String pair : attrVals.split(";")) {
                    int i = pair.indexOf(':');
                    if (i > 0) {
                        map.put(pair.substring(0, i), pair.substring(i + 1));
                    }
                }
            }
            return map;
        }

        String attrText() {
            StringBuilder sb = new StringBuilder();
            for (String value : attrs().values()) {
                // Values joined by single spaces: {color=red, size=M} gives "red M".
                sb.append(sb.length() > 0 ? " " : "").append(value);
            }
            return sb.toString();
        }
    }

    /** What the comment preview shows of a comment beyond its pictures. */
    static class CommentText {
        String custNm;
        String content;
        int score;
        String addTime;
    }

    static class CommentTexts {
        List<CommentText> commList;
    }

    /** The comment reply: the texts kept for the preview, then the comments handled as usual. */
    class CommentReply implements RequestManager.StringCallback {
        @Override
        public void onSuccess(String body) {
            CommentTexts texts = JsonParser.parse(body, CommentTexts.class);
            // The preview texts are read from the same body and stored before the shared listener
            // handles it, so the comment adapter can use them.
            commentTexts = texts != null && texts.commList != null ? texts.commList : new ArrayList<CommentText>();
            new CommentResponseListener(GoodsDetailActivity.this).onSuccess(body);
        }
    }

    class AttrValueClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            String[] tag = (String[]) v.getTag();
            chooseAttr(tag[0], tag[1]);
        }
    }

    class ImagePageListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // The index is 1-based: page 0 of 5 shows 1 and 5.
            imgPagerIndex.setText(getString(R.string.goods_detail_img_index, position + 1, imageUrls.size()));
        }
    }

    /** One picture of the pager; its view id is its position, which the viewer opens at. */
    static class ImageHolder {
        final GoodsDetailActivity activity;
        final ImageView imageView;

        ImageHolder(GoodsDetailActivity activity, ViewGroup parent, int position) {
            this.activity = activity;
            imageView = (ImageView) LayoutInflater.from(activity).inflate(R.layout.goods_detail_image_item, parent, false);
            imageView.setId(position);
            imageView.setOnClickListener(new GoodsImageClickListener(this));
            ImageLoader.getInstance().displayImage(activity.imageUrls.get(position), imageView);
        }
    }

    class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup parent, int position) {
            ImageHolder holder = new ImageHolder(GoodsDetailActivity.this, parent, position);
            parent.addView(holder.imageView);
            return holder.imageView;
        }

        @Override
        public void destroyItem(ViewGroup parent, int position, Object object) {
            parent.removeView((View) object);
        }
    }

    /** One comment of the preview; its pictures open the viewer at their position. */
    static class CommentHolder {
        final Context context;
        final View view;

        CommentHolder(Context context, ViewGroup parent, Comment comment, CommentText text) {
            this.context = context;
            view = LayoutInflater.from(context).inflate(R.layout.goods_detail_comment_item, parent, false);
            // With fewer texts than comments the text is null and the text views keep their layout
            // defaults.
            if (text != null) {
                ((TextView) view.findViewById(R.id.goods_detail_comment_name)).setText(text.custNm);
                ((RatingBar) view.findViewById(R.id.goods_detail_comment_score)).setRating(text.score);
                ((TextView) view.findViewById(R.id.goods_detail_comment_time)).setText(text.addTime);
                ((TextView) view.findViewById(R.id.goods_detail_comment_text)).setText(text.content);
            }
            LinearLayout images = (LinearLayout) view.findViewById(R.id.goods_detail_comment_images);
            List<String> urls = comment.getImgUrlList();
            if (urls == null || urls.isEmpty()) {
                images.setVisibility(View.GONE);
                return;
            }
            // Pictures are 60 dp squares, 6 dp apart.
            int size = CommonUtils.dipToPx(60);
            for (int i = 0; i < urls.size(); i++) {
                ImageView image = new ImageView(context);
                // Each picture's view id is its index in the comment's list.
                image.setId(i);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.rightMargin = CommonUtils.dipToPx(6);
                image.setOnClickListener(new CommentImageClickListener(this, comment));
                ImageLoader.getInstance().displayImage(urls.get(i), image);
                images.addView(image, lp);
            }
        }
    }

    class CommentAdapter extends android.widget.BaseAdapter {
        final List<Comment> comments;

        CommentAdapter(List<Comment> comments) {
            this.comments = comments;
        }

        @Override
        public int getCount() {
            return comments.size();
        }

        @Override
        public Object getItem(int position) {
            return comments.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Views are not recycled: each call builds a new row.
            CommentText text = position < commentTexts.size() ? commentTexts.get(position) : null;
            return new CommentHolder(GoodsDetailActivity.this, parent, comments.get(position), text).view;
        }
    }

    /** One service of the service popup; a tap opens its explanation page. */
    static class ServiceHolder {
        final GoodsDetailActivity activity;
        final Context context;
        final View view;

        ServiceHolder(GoodsDetailActivity activity, ServiceInfo service) {
            this.activity = activity;
            this.context = activity;
            // isSupport 0 shows the not-supported icon; any other value shows the supported one.
            view = LayoutInflater.from(activity).inflate(R.layout.goods_detail_service_row, null);
            ((ImageView) view.findViewById(R.id.goods_detail_service_row_icon)).setImageResource(service.getIsSupport() == 0
                    ? R.drawable.goods_detail_service_no_support_icon : R.drawable.goods_detail_service_support_icon);
            ((TextView) view.findViewById(R.id.goods_detail_service_row_title)).setText(service.getServiceTitle());
            ((TextView) view.findViewById(R.id.goods_detail_service_row_link)).setText(service.getLinkTitle());
            // Only services with a link are clickable; the service goes into the tag for the
            // listener.
            if (!StringUtils2.isEmpty(service.getLinkUrl())) {
                view.setTag(service);
                view.setOnClickListener(new ServiceLinkClickListener(this));
            }
        }
    }

    class ProvinceAdapter extends BaseListAdapter<String> {
        ProvinceAdapter(Context context, List<String> data, int layoutId) {
            super(context, data, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, String item, int position) {
            holder.setText(R.id.goods_detail_area_name, item);
        }
    }

    /** The cities show as the provinces do: a name a row. */
    class CityAdapter extends ProvinceAdapter {
        CityAdapter(Context context, List<String> data, int layoutId) {
            super(context, data, layoutId);
        }
    }

    class CouponAdapter extends BaseListAdapter<Object> {
        CouponAdapter(Context context, List<Object> data, int layoutId) {
            super(context, data, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, Object item, int position) {
            Coupon coupon = (Coupon) item;
            holder.setText(R.id.goods_detail_coupon_amount, getString(R.string.goods_detail_coupon_amount, coupon.getCpAmt()));
            holder.setText(R.id.goods_detail_coupon_name, coupon.getCpNm());
            holder.setText(R.id.goods_detail_coupon_min, getString(R.string.goods_detail_coupon_min, coupon.getMinAmt()));
            holder.setText(R.id.goods_detail_coupon_time, getString(R.string.goods_detail_coupon_time, coupon.getsTime(), coupon.geteTime()));
            // Status 1 shows the claimed text; any other value shows the claim text.
            holder.setTextRes(R.id.goods_detail_coupon_status, coupon.getStatus() == 1
                    ? R.string.goods_detail_coupon_claimed : R.string.goods_detail_coupon_claim);
        }
    }

    /** The open groups of the goods, with the time each has left. */
    class GroupAdapter extends BaseListAdapter<GroupInfo> {
        GroupAdapter(Context context, List<GroupInfo> data, int layoutId) {
            super(context, data, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, GroupInfo item, int position) {
            holder.setText(R.id.goods_detail_pt_nick, item.getNickName());
            holder.setText(R.id.goods_detail_pt_remain, getString(R.string.goods_detail_pt_remain, item.getRemainQty()));
            holder.setText(R.id.goods_detail_pt_time, remainText(item.getGroupTime()));
            if (!StringUtils2.isEmpty(item.getHeadImg())) {
                holder.loadImage(R.id.goods_detail_pt_head, item.getHeadImg());
            }
        }

        private String remainText(String end) {
            try {
                // Both times go through timeFormat, so serverNow loses its milliseconds. 3725 s
                // left gives 1, 62 % 60 = 2 and 5, shown as "01:02:05".
                long left = timeFormat().parse(end).getTime() - timeFormat().parse(serverNow()).getTime();
                if (left <= 0) {
                    return getString(R.string.goods_detail_pt_end);
                }
                long s = left / 1000;
                return String.format(Locale.CHINA, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
            } catch (ParseException | NullPointerException e) {
                // A missing or malformed end time shows nothing.
                return "";
            }
        }
    }

    class SimilarAdapter extends RecyclerView.Adapter<SimilarAdapter.Holder> {
        final List<SimpleGoods> list;

        SimilarAdapter(List<SimpleGoods> list) {
            this.list = list;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_detail_similar_item, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            SimpleGoods item = list.get(position);
            holder.name.setText(item.goodsNm);
            holder.price.setText(getString(R.string.goods_detail_price, CommonUtils.formatNumber(item.haoPrc)));
            ImageLoader.getInstance().displayImage(item.imgUrl, holder.image);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ImageView image;
            final TextView name;
            final TextView price;

            Holder(View view) {
                super(view);
                image = (ImageView) view.findViewById(R.id.goods_detail_similar_img);
                name = (TextView) view.findViewById(R.id.goods_detail_similar_name);
                price = (TextView) view.findViewById(R.id.goods_detail_similar_price);
            }
        }
    }
}
