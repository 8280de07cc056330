/*
 * Fills and runs the mall home screen. createContentView inflates the layout, wires views and
 * adapters and, when the scroll view reports its refresh as expired and the network is up, starts
 * the first loads; onResume, the retry button and the location tabs run further loads. Each load
 * method hides its section, then either renders a cached JSON string or sends a cacheManager
 * request with three callback objects. Countdowns, pager auto-scroll and headline rotation run as
 * Handler and Runnable pairs built once in the constructor, removed in onPause and at animation
 * start, and posted again on resume or animation end.
 */
package com.eldero.mall.ui.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldero.mall.R;
import com.eldero.mall.snowfall.SnowView;
import com.eldero.mall.bean.home.AnimData;
import com.eldero.mall.bean.home.BasisGoods;
import com.eldero.mall.bean.home.BrandData;
import com.eldero.mall.bean.home.EventInfo;
import com.eldero.mall.bean.home.GroupGoods;
import com.eldero.mall.bean.home.HomeResponse;
import com.eldero.mall.bean.home.HotProduct;
import com.eldero.mall.bean.home.IndexPlace;
import com.eldero.mall.bean.home.LivingData;
import com.eldero.mall.bean.home.NewestVersion;
import com.eldero.mall.bean.home.Notice;
import com.eldero.mall.bean.home.PicData;
import com.eldero.mall.bean.home.PromGoods;
import com.eldero.mall.bean.home.SeckillData;
import com.eldero.mall.bean.live.LiveGoods;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.DeviceIdManager;
import com.eldero.mall.navigation.ImageOptions;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.prefs.EncryptedPrefs;
import com.eldero.mall.third.qrcode.activity.CaptureActivity;
import com.eldero.mall.ui.base.BaseFragment;
import com.eldero.mall.ui.goods.GoodsDetailActivity;
import com.eldero.mall.ui.main.MainActivity;
import com.eldero.mall.ui.main.ScriptCallback;
import com.eldero.mall.ui.message.MessageActivity;
import com.eldero.mall.ui.notice.NoticeListActivity;
import com.eldero.mall.ui.order.MyAllOrderActivity;
import com.eldero.mall.ui.redpackage.DrawingSuccessActivity;
import com.eldero.mall.ui.search.SearchActivity;
import com.eldero.mall.ui.web.WebActivity;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.DisplayUtils;
import com.eldero.mall.util.ListViewUtils;
import com.eldero.mall.util.StatisticsHelper;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.util.TimeUtils;
import com.eldero.mall.util.ViewMeasureUtils;
import com.eldero.mall.view.RefreshScrollView;
import com.eldero.mall.widget.LiveGoodsAdapter;
import com.eldero.mall.widget.ScrollViewExtend;
import com.eldero.mall.widget.SeckillAdapter;
import com.eldero.mall.widget.SupportScrollGridView;
import com.eldero.mall.widget.SupportScrollListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.renrovel.apptrack.AppTrack;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Serves as the single click listener for most views in the layout, with onClick dispatching on
 * view id. It is also the ScriptCallback that the host activity can call with animation start and
 * end events through callJs.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener,
        ScriptCallback {

    public static boolean isHomeActive = false;
    /**
     * Static, so one instance is created when the class loads and is shared by every HomeFragment,
     * unlike the per-fragment handlers built in the constructor.
     */
    public static Handler homeHandler = new HomeFlagHandler();

    /**
     * Saved in createContentView and used by showNotices, showThemePlaces, the countdown builder
     * and every list adapter, so none of them can run before the content view exists.
     */
    private LayoutInflater inflater;
    RefreshScrollView refreshScrollView;
    private RelativeLayout scanLayout;
    private RelativeLayout searchLayout;
    private RelativeLayout messageLayout;
    RelativeLayout bannerLayout;
    ViewPager mainViewPager;
    LinearLayout pageNoteLayout;
    /**
     * Index-aligned with bannerImages: BannerPagerAdapter maps a page to index position % size and
     * reads the image URL from this list at that index, so both lists must keep the same length.
     */
    ArrayList<IndexPlace> bannerPlaces;
    private ArrayList<ImageView> bannerImages;
    LinearLayout shortCutLayout;
    RelativeLayout customLayout;
    private LinearLayout recommendLayout;
    private BrandAdapter brandAdapter;
    ForYourselfAdapter forYourselfAdapter;
    private BannerPagerAdapter bannerAdapter;
    ImageView messageIcon;
    ImageView loadingIcon;
    RelativeLayout loadingLayout;
    private TextView loadingText;
    /**
     * Accumulates recommended goods across pages. handleRecommendGoods appends to it and
     * ForYourselfAdapter reads the field directly, so a rebuilt view empties it in place rather
     * than replacing it.
     */
    ArrayList<BasisGoods> basisGoodsList;
    RelativeLayout bottomLayout;
    RelativeLayout topLayout;
    private TextView provinceText;
    private TextView countryText;
    RelativeLayout tehuiLayout;
    private LinearLayout tehuiContentLayout;
    /**
     * Same index pairing as bannerPlaces, for the special-offer pager and tehuiImages.
     */
    ArrayList<IndexPlace> tehuiPlaces;
    ViewPager tehuiViewPager;
    LinearLayout tehuiPageNote;
    private ArrayList<ImageView> tehuiImages;
    private TehuiPagerAdapter tehuiAdapter;
    /**
     * Same index pairing as bannerPlaces, for the custom pager and customImages.
     */
    ArrayList<IndexPlace> customPlaces;
    ViewPager customViewPager;
    LinearLayout customPageNote;
    private ArrayList<ImageView> customImages;
    private CustomPagerAdapter customAdapter;
    private LinearLayout themeLayout;
    private LinearLayout themeContentLayout;
    private LinearLayout seckillLayout;
    private SeckillAdapter seckillAdapter;
    RecyclerView seckillRecyclerView;
    private LinearLayout spikeTimeLayout;
    private SupportScrollListView brandListView;
    private SupportScrollGridView forYourselfGrid;
    RelativeLayout searchBarLayout;
    private LinearLayout liveLayout;
    private LinearLayout brandLayout;
    private RelativeLayout shortCutRootLayout;
    ImageView shortCutBg;
    /**
     * Popup built by showPopupAnimation; each call builds a new one.
     */
    PopupWindow animPopup;
    private ImageView animCloseIcon;
    /**
     * Background image URL cleared by loadBackground and handed to every new SeckillAdapter at the
     * moment showSeckill runs.
     */
    String backgroundUrl;
    /**
     * Link id of the last type 70 link opened through openLink; onActivityResult passes it to the
     * host's callJs when request 600 returns OK.
     */
    private String pendingLinkId;
    LinearLayout ptLayout;
    ImageView ptMoreIcon;
    private SupportScrollListView ptListView;
    private GroupGoodsAdapter groupGoodsAdapter;
    LinearLayout ptCountdownLayout;
    /**
     * Remaining group-buy countdown in milliseconds; updatePtCountdown lowers it by 1000 per call
     * and never below 0.
     */
    long ptRemainMillis;
    private DeviceIdManager uuidManager;
    private IndexPlace titlePlace;
    private TextView searchTitle;
    ImageView toTopIcon;
    private LinearLayout toTopLayout;
    /**
     * Measured height of toTopLayout, taken the first time the scroll reaches the bottom while
     * pageIndex is still 1. It stays 0 until then, and both the to-top icon and the viewed-goods
     * counter are shown only while it is above 0.
     */
    int toTopThreshold;
    LinearLayout headLineLayout;
    LinearLayout headLineContentLayout;
    LinearLayout headLineTitleLayout;
    private ImageView headLineMoreIcon;
    ArrayList<Notice> noticeList;
    int headLineIndex;
    RecyclerView horizonRecyclerView;
    LinearLayout loadingFailureLayout;
    /**
     * Total recommended goods reported with page 1; updateGoodsCount uses it as the denominator
     * and as the cap of the shown count.
     */
    private int totalGoodsCount;
    TextView productQtyText;
    /**
     * Items per shortcut row, 4 or 5 as chosen by showShortCutPlaces.
     */
    int shortCutPerRow;
    int shortCutRows;
    private LiveGoodsAdapter liveAdapter;
    Animation refreshAnim;
    LinearLayout animLayout;
    /**
     * The running overlay view and its audio player; playAnimation creates both and stopAnimation
     * tears them down.
     */
    SnowView animView;
    MediaPlayer backgroundPlayer;
    ScriptCallback mainObserver;
    /**
     * Cleared on pause, while dragging and when an animation starts; set back to true only in
     * onResume.
     */
    boolean autoScrollEnabled = true;
    AtomicInteger bannerIndex = new AtomicInteger(0);
    AtomicInteger tehuiIndex = new AtomicInteger(0);
    AtomicInteger customIndex = new AtomicInteger(0);
    /**
     * Milliseconds left in the nearest seckill round, set by startSpikeCountdown from the server's
     * current and end times and lowered by 1000 per updateSeckillCountdown call, floored at 0.
     */
    long spikeRemainMillis = 0L;
    /**
     * 1-based number of the next recommended-goods page to request. It advances only after a page
     * arrives with goods, and createContentView resets it to 1.
     */
    int pageIndex = 1;
    private int pageSize = 20;
    int goodsRowSpacing = 0;
    /**
     * Height in pixels of a recommended-goods image. While it is 0, ForYourselfAdapter loads
     * images through bannerTagImageListener with the "pic" tag; once it is set, every cell uses it
     * as a fixed height.
     */
    int goodsImageHeight = 0;
    int bannerImageHeight;
    int bannerHeight;
    int adImageHeight;
    int topImageHeight;
    int lastScrollY;
    /**
     * Gate for recommended-goods paging: the touch listener requests a page only while this is 1
     * and bumps it to 2 first, so repeated bottom hits during one load send a single request.
     */
    int loadStage = 1;
    /**
     * Keys into httpClient's cache for the home index, live list, seckill and brand sections. The
     * live key gets the location number appended, giving home_living_cache0 and
     * home_living_cache1.
     */
    private final String homeCacheKey;
    private final String livingCacheKey;
    private final String seckillCacheKey;
    private final String brandCacheKey;
    private String webUrl;
    int provinceIndex;
    int cityIndex;
    int countryIndex;
    /**
     * Is -1 until createContentView reads the stored province. In switchLocation, 0 selects the
     * province tab and area code 02, and 1 selects the country tab and area code 03.
     */
    int locationState;
    /**
     * Page count for recommended goods, the ceiling of total / pageSize, computed from page 1.
     */
    private int totalPageCount;
    private int lastPageCount;
    /**
     * Set to false only when page 1 of recommended goods comes back empty; after that the
     * bottom-of-scroll check stops requesting pages.
     */
    boolean hasMoreGoods;
    int scrollCache;
    boolean isTopScrolling;
    boolean pendingRefresh;
    /**
     * Index of the first live item whose status is "0", or 0 when none matches. A nonzero value
     * makes the fragment post a delayed scroll task after the live list is set.
     */
    int liveFirstIndex;
    /**
     * animShowing is set only for trigger type 10 in showAnimation. animFirstPlay starts true, and
     * while it is true that trigger type does not play.
     */
    boolean animShowing;
    boolean animFirstPlay;
    boolean animFinishPending;
    /**
     * Recomputed by loadHomeIndex from the cached version data. False means a newer app version is
     * pending, either forced, or optional with its reminder time unset or already past.
     */
    boolean versionUpToDate;
    int popupState;
    /**
     * Each Handler, Runnable and listener field from here on is built once in the constructor.
     * Stopping relies on removeCallbacks receiving the same Runnable instance that was posted, so
     * these fields must not be reassigned while posts are pending.
     */
    Handler headLineHandler;
    Runnable headLineRunnable;
    Handler ptCountdownHandler;
    Runnable ptCountdownRunnable;
    ImageLoadingListener groupImageListener;
    Handler bannerHandler;
    Handler extraHandler;
    Runnable bannerRunnable;
    ImageLoadingListener bannerLoadingListener;
    ViewPager.OnPageChangeListener bannerPageListener;
    ImageLoadingListener backupImageListener;
    ImageLoadingListener topImageListener;
    ViewPager.OnPageChangeListener secondaryPageListener;
    Handler customHandler;
    Runnable customRunnable;
    ImageLoadingListener adImageListener;
    ViewPager.OnPageChangeListener thirdPageListener;
    Handler tehuiHandler;
    Runnable tehuiRunnable;
    ImageLoadingListener brandRightImageListener;
    ImageLoadingListener brandLeftImageListener;
    ImageLoadingListener extraImageListener;
    Handler spikeHandler;
    Runnable spikeRunnable;
    ImageLoadingListener brandImageListener;
    ImageLoadingListener bannerTagImageListener;
    Handler backupHandler;
    Runnable backupRunnable;
    ScrollViewExtend.ScrollProgressListener scrollListener;
    private RefreshScrollView.RefreshListener refreshListener;
    Handler scrollTopHandler;
    private RefreshScrollView.StatusListener statusListener;
    Handler animHandler;

    /**
     * Sets the cache keys and state defaults, then builds every handler, runnable and listener
     * once, each holding this fragment. Because they are built here and not in createContentView,
     * a rebuilt view keeps using the same instances.
     */
    public HomeFragment() {
        homeCacheKey = "home_cache";
        livingCacheKey = "home_living_cache";
        seckillCacheKey = "home_seckilling_cache";
        brandCacheKey = "home_brand_cache";
        webUrl = "";
        provinceIndex = 0;
        cityIndex = 0;
        countryIndex = 0;
        locationState = -1;
        totalPageCount = 1;
        lastPageCount = 0;
        hasMoreGoods = true;
        scrollCache = 0;
        isTopScrolling = false;
        pendingRefresh = false;
        liveFirstIndex = 0;
        animShowing = false;
        animFirstPlay = true;
        versionUpToDate = true;
        popupState = 0;
        headLineHandler = new HomeEmptyHandler(this);
        headLineRunnable = new HeadLineFlipRunnable(this);
        ptCountdownHandler = new CountdownHandler(this);
        ptCountdownRunnable = new CountdownRunnable(this);
        groupImageListener = new SquareImageLoadListener(this);
        bannerHandler = new AutoScrollEnableHandler(this);
        extraHandler = new BannerSyncHandler(this);
        bannerRunnable = new BannerAutoScrollRunnable(this);
        bannerLoadingListener = new BannerImageListener(this);
        bannerPageListener = new BannerDotsPageListener(this);
        backupImageListener = new BannerImageLoadingListener(this);
        topImageListener = new TopImageLoadListener(this);
        secondaryPageListener = new SecondaryDotsPageListener(this);
        customHandler = new SecondSyncHandler(this);
        customRunnable = new BannerAutoScrollTask(this);
        adImageListener = new AdImageLoadListener(this);
        thirdPageListener = new ThirdDotsPageListener(this);
        tehuiHandler = new ViewPagerSyncHandler(this);
        tehuiRunnable = new SecondAutoScrollTask(this);
        brandRightImageListener = new TaggedViewHalfImageLoadListener(this);
        brandLeftImageListener = new TaggedViewImageLoadListener(this);
        extraImageListener = new ScaledImageLoadListener(this);
        spikeHandler = new MessageDispatchHandler(this);
        spikeRunnable = new TimerTickTask(this);
        brandImageListener = new FullWidthImageLoadingListener(this);
        bannerTagImageListener = new BannerTagImageListener(this);
        backupHandler = new HomeRefreshHandler(this);
        backupRunnable = new RefreshRunnable(this);
        scrollListener = new ScrollAlphaListener(this);
        refreshListener = new HomeRefreshListener(this);
        scrollTopHandler = new ScrollCheckHandler(this);
        statusListener = new TabVisibilityListener(this);
        // HomeMessageHandler is passed as the Handler's Callback, so it receives this handler's
        // messages on the looper of the thread that constructed the fragment.
        animHandler = new Handler(new HomeMessageHandler(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Builds the whole screen: inflates main_home_layout, attaches home_content inside the refresh
     * scroll view, looks up and wires every section view and adapter, picks the starting location
     * tab, resets recommended-goods paging and, if allowed, starts the first round of loads. It
     * must run before onStart and onResume, which use the views it assigns.
     */
    @SuppressLint("InflateParams")
    @Override
    protected View createContentView(LayoutInflater inflater) {
        // The host activity must implement ScriptCallback, or this cast throws ClassCastException
        // when the view is built. onActivityResult later calls it for request 600.
        mainObserver = (ScriptCallback) getActivity();
        titleBar.setVisibility(View.GONE);
        this.inflater = inflater;

        // Inflated with a null parent, so the layout root's own layout_ attributes are not applied
        // here.
        rootView = inflater.inflate(R.layout.main_home_layout, null);
        loadingFailureLayout = (LinearLayout) rootView
                .findViewById(R.id.loading_failure_layout);
        rootView.findViewById(R.id.retry_btn).setOnClickListener(this);

        refreshScrollView = (RefreshScrollView) rootView
                .findViewById(R.id.scrollView);
        // Section views inside home_content are found below through rootView.findViewById, which
        // searches only views attached under rootView, so addContentView must come before those
        // lookups.
        View main = inflater.inflate(R.layout.home_content, null);

        refreshScrollView.addContentView(main);
        // Scroll, touch, refresh and status listeners all go on the same scroll view. The touch
        // listener drives paging, the to-top icon and the viewed-goods counter.
        refreshScrollView.setOnScrollListener(scrollListener);
        refreshScrollView
                .setOnTouchListener(new ScrollTouchListener());
        refreshScrollView.setonRefreshListener(refreshListener);
        refreshScrollView.setStatueListener(statusListener);
        // 返回顶部
        toTopIcon = (ImageView) rootView.findViewById(R.id.toTop);
        toTopIcon.setOnClickListener(this);
        toTopLayout = (LinearLayout) rootView.findViewById(R.id.ll_show_totop);

        scanLayout = (RelativeLayout) rootView.findViewById(R.id.rl_saoma);
        searchLayout = (RelativeLayout) rootView.findViewById(R.id.search);
        messageLayout = (RelativeLayout) rootView.findViewById(R.id.rl_message);

        searchTitle = (TextView) rootView.findViewById(R.id.search_title);

        animLayout = (LinearLayout) rootView
                .findViewById(R.id.animation_layout);
        animCloseIcon = (ImageView) rootView.findViewById(R.id.close_anim);
        animCloseIcon.setOnClickListener(this);

        bannerLayout = (RelativeLayout) rootView.findViewById(R.id.rl_viewpager);

        mainViewPager = (ViewPager) rootView
                .findViewById(R.id.main_home_viewpager);
        pageNoteLayout = (LinearLayout) rootView.findViewById(R.id.page_note);

        shortCutLayout = (LinearLayout) rootView
                .findViewById(R.id.short_cut);
        shortCutRootLayout = (RelativeLayout) rootView
                .findViewById(R.id.short_cut_rl);
        shortCutBg = (ImageView) rootView.findViewById(R.id.short_cut_bg);
        tehuiLayout = (RelativeLayout) rootView.findViewById(R.id.home_tehui);

        tehuiContentLayout = (LinearLayout) rootView.findViewById(R.id.ll_tehui);

        customLayout = (RelativeLayout) rootView.findViewById(R.id.home_zdy);

        headLineLayout = (LinearLayout) rootView.findViewById(R.id.ll_head_line);
        headLineContentLayout = (LinearLayout) rootView
                .findViewById(R.id.ll_head_line_content);
        headLineTitleLayout = (LinearLayout) rootView
                .findViewById(R.id.head_line_title);
        headLineMoreIcon = (ImageView) rootView.findViewById(R.id.head_line_more);

        ptLayout = (LinearLayout) rootView.findViewById(R.id.home_pt);
        ptMoreIcon = (ImageView) rootView.findViewById(R.id.home_pt_more);
        ptCountdownLayout = (LinearLayout) rootView.findViewById(R.id.pt_spike_time);
        ptListView = (SupportScrollListView) rootView
                .findViewById(R.id.pt_listView);

        // Adapters are created empty and attached now; the show methods later hand them data and
        // call notifyDataSetChanged.
        groupGoodsAdapter = new GroupGoodsAdapter();
        ptListView.setAdapter(groupGoodsAdapter);

        themeLayout = (LinearLayout) rootView
                .findViewById(R.id.home_theme);

        horizonRecyclerView = (RecyclerView) rootView
                .findViewById(R.id.horizon_listview);
        seckillRecyclerView = (RecyclerView) rootView
                .findViewById(R.id.seckilling_recycler_view);

        themeContentLayout = (LinearLayout) rootView
                .findViewById(R.id.home_theme_content);

        brandListView = (SupportScrollListView) rootView
                .findViewById(R.id.brand_listView);
        forYourselfGrid = (SupportScrollGridView) rootView
                .findViewById(R.id.for_yourself_grid_view);
        productQtyText = (TextView) rootView.findViewById(R.id.product_qty);
        spikeTimeLayout = (LinearLayout) rootView.findViewById(R.id.spike_time);

        // 搜索框背景初始为全透明
        searchBarLayout = (RelativeLayout) rootView.findViewById(R.id.rl_search);

        searchBarLayout.getBackground().setAlpha(0);

        tehuiViewPager = (ViewPager) rootView.findViewById(R.id.tehui_viewpager);
        tehuiPageNote = (LinearLayout) rootView.findViewById(R.id.tehui_page_note);
        tehuiAdapter = new TehuiPagerAdapter();
        tehuiViewPager.setAdapter(tehuiAdapter);

        customViewPager = (ViewPager) rootView.findViewById(R.id.zdy_viewpager);
        customPageNote = (LinearLayout) rootView.findViewById(R.id.zdy_page_note);

        customAdapter = new CustomPagerAdapter();
        customViewPager.setAdapter(customAdapter);

        liveLayout = (LinearLayout) rootView.findViewById(R.id.home_live);

        seckillLayout = (LinearLayout) rootView.findViewById(R.id.home_seckilling);
        brandLayout = (LinearLayout) rootView.findViewById(R.id.home_brand);

        recommendLayout = (LinearLayout) rootView.findViewById(R.id.for_yourself_recommended);

        brandAdapter = new BrandAdapter();
        brandListView.setAdapter(brandAdapter);

        forYourselfAdapter = new ForYourselfAdapter();
        forYourselfGrid.setAdapter(forYourselfAdapter);

        forYourselfGrid.setOnItemClickListener(new BasisGoodsItemClickListener(this));

        bannerAdapter = new BannerPagerAdapter();
        mainViewPager.setAdapter(bannerAdapter);
        messageIcon = (ImageView) rootView.findViewById(R.id.message);
        loadingIcon = (ImageView) rootView.findViewById(R.id.loading);
        loadingLayout = (RelativeLayout) rootView.findViewById(R.id.rl_loading);
        loadingText = (TextView) rootView.findViewById(R.id.loading_text);
        loadingText.setText("正在加载您想要的商品");

        bottomLayout = (RelativeLayout) rootView.findViewById(R.id.bottom);
        topLayout = (RelativeLayout) rootView.findViewById(R.id.top);

        provinceText = (TextView) rootView.findViewById(R.id.province);
        countryText = (TextView) rootView.findViewById(R.id.country);
        provinceText.setOnClickListener(this);
        countryText.setOnClickListener(this);

        // Picks the location tab. No stored province, or one starting with the prefix checked
        // below, gives 0; any other stored province gives 1. A rebuilt view reads this value
        // again, so a tab chosen by tapping is not kept across rebuilds.
        String tempLocation = EncryptedPrefs.getEncrypted(context, "location", "province");
        if (StringUtils2.isEmpty(tempLocation)) {
            locationState = 0;
        } else if (tempLocation.startsWith("江苏")) {
            locationState = 0;
        } else {
            locationState = 1;
        }

        // Emptied in place rather than replaced, because ForYourselfAdapter reads this same field.
        // The list is created only on the first build.
        if (basisGoodsList != null && basisGoodsList.size() > 0) {
            basisGoodsList.clear();
        }

        if (basisGoodsList == null)
            basisGoodsList = new ArrayList<BasisGoods>();

        // The loading, top and bottom bars start hidden. The touch listener shows the first two
        // when the scroll reaches the end, and handleRecommendGoods shows the bottom bar after the
        // last page.
        loadingLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        topLayout.setVisibility(View.GONE);

        pageIndex = 1;

        forYourselfAdapter.notifyDataSetChanged();
        messageIcon.setImageResource(R.drawable.msg_icon_no_point);

        // Loads run here only when the refresh window has expired and the network is up. Otherwise
        // the sections keep their state, and live, seckill and group-buy goods still load from
        // onResume when online. Type "join" renders the home index without opening its auto link.
        if (refreshScrollView.isRefreshExpired() && DisplayUtils.isNetworkConnected(context)) {
            loadBackground();
            loadHomeIndex("join");

            loadBrand();

            loadNotices();
        }
        return rootView;
    }

    /**
     * Click listeners and horizontal LinearLayoutManagers are set on every start; each new manager
     * replaces the earlier one on the same RecyclerView.
     */
    @Override
    public void onStart() {
        super.onStart();
        messageLayout.setOnClickListener(this);
        scanLayout.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        headLineMoreIcon.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        horizonRecyclerView.setLayoutManager(layoutManager);

        LinearLayoutManager seckillingLayoutManager = new LinearLayoutManager(context);
        seckillingLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        seckillRecyclerView.setLayoutManager(seckillingLayoutManager);

    }


    /**
     * Ties the root view's visibility to menu visibility, setting the whole home screen to GONE
     * when the fragment is not the menu-visible one. getView() is null before the view exists,
     * hence the guard.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (getView() != null) {
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Restarts auto-scroll after 4 s for each pager holding more than one image, posting on
     * bannerHandler, the same handler the refresh methods and onPause use. Removing first keeps a
     * runnable from being queued twice. It then resumes headline rotation and logs in with stored
     * credentials. When online it reloads live, seckill and group-buy goods; when offline it shows
     * the failure layout instead.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mainViewPager != null && mainViewPager.getAdapter() != null
                && ((BannerPagerAdapter) mainViewPager.getAdapter()).getImageCount() > 1) {
            autoScrollEnabled = true;
            bannerHandler.removeCallbacks(bannerRunnable);
            bannerHandler.postDelayed(bannerRunnable, 4000);
        }
        if (tehuiViewPager != null && tehuiViewPager.getAdapter() != null
                && ((TehuiPagerAdapter) tehuiViewPager.getAdapter()).getImageCount() > 1) {
            autoScrollEnabled = true;
            bannerHandler.removeCallbacks(tehuiRunnable);
            bannerHandler.postDelayed(tehuiRunnable, 4000);
        }
        if (customViewPager != null && customViewPager.getAdapter() != null
                && ((CustomPagerAdapter) customViewPager.getAdapter())
                .getImageCount() > 1) {
            autoScrollEnabled = true;
            bannerHandler.removeCallbacks(customRunnable);
            bannerHandler.postDelayed(customRunnable, 4000);
        }

        // Rotation restarts only with more than one notice, matching the child-count check in
        // showNotices.
        if (noticeList != null && noticeList.size() > 1) {
            startHeadLineScroll();
        }
        if (DisplayUtils.isNetworkConnected(context)) {
            SessionManager.getInstance().loginWithStoredCredentials(
                    cacheManager, new CustInfoListener(this));
        }
        // The failure layout holds the retry button, whose onClick branch runs every load again.
        if (!DisplayUtils.isNetworkConnected(context)) {
            loadingFailureLayout.setVisibility(View.VISIBLE);
            refreshScrollView.setVisibility(View.GONE);
        } else {
            switchLocation(locationState);
            loadSeckill();
            loadGroupGoods();
        }

        // 让轮播区域获取焦点
        bannerLayout.setFocusable(true);
        bannerLayout.setFocusableInTouchMode(true);
        bannerLayout.requestFocus();
    }

    /**
     * Sends push settings for this device: isUse 1, custId when non-empty, and the push token,
     * falling back to a device id when DisplayUtils has no token. DeviceIdManager is created on
     * first need and kept in uuidManager. params is replaced with a new map, so this method does
     * not touch maps passed to earlier requests.
     */
    void registerPushToken(String custId) {
        params = new HashMap<>();
        params.put("isUse", 1);
        if (!StringUtils2.isEmpty(custId)) {
            params.put("custId", custId);
        }
        if (!StringUtils2.isEmpty(DisplayUtils.getPushToken(context))) {
            params.put("pushToken", DisplayUtils.getPushToken(context));
        } else {
            if (uuidManager == null) {
                uuidManager = new DeviceIdManager(context);
            }
            params.put("pushToken", uuidManager.getDeviceId());
        }
        cacheManager.request("/system/pushSet.do", params, true,
                new EmptyStatusCallback(this),
                new DtoResponseCallback(this),
                new ErrorIgnoreCallback(this));
    }

    /**
     * Resets the message icon to its no-dot image before asking for the unread count, so an old
     * dot is gone until the response for this request is handled.
     */
    void loadUnreadCount(String custId) {
        messageIcon.setImageResource(R.drawable.msg_icon_no_point);
        params = new HashMap<>();
        params.put("custId", custId);
        cacheManager.request("/news/unreadQty.do", params, true,
                new HomeCompleteListener(this),
                new MessageRedCallback(this),
                new HomeErrorListener(this));
    }

    /**
     * Clears backgroundUrl and hides the shortcut background before requesting a new one.
     * showSeckill passes whatever backgroundUrl holds at that moment to SeckillAdapter, so a
     * seckill render that happens before anything sets it again gets null.
     */
    final void loadBackground() {
        backgroundUrl = null;
        shortCutBg.setVisibility(View.GONE);
        params = new HashMap<>();
        cacheManager.request("/app/background", params, true,
                new HomeAdCompleteListener(this),
                new BackgroundUpdateCallback(this),
                new HomeAdErrorListener(this));
    }

    /**
     * Hides the headline strip and requests the first page of type 30 notices, at most five. The
     * strip stays hidden unless the success path shows it.
     */
    final void loadNotices() {
        headLineLayout.setVisibility(View.GONE);

        params = new HashMap<>();
        params.put("ntType", "30");
        params.put("pageNo", "1");
        params.put("pageSize", "5");

        cacheManager.request("/system/hao24Notice", params, true,
                new EmptyCallbackListener4(this),
                new HeadLineSuccessListener(this),
                new HomeNoticeErrorListener(this));
    }

    /**
     * Rebuilds the headline rows from list, skipping a null notice or one whose label and title
     * are both empty. Each row keeps its Notice as its tag for onClick, whose head_line_item case
     * reads it, so the row layout's root must carry that id. Only the row for list position 0
     * starts visible, and rotation starts once more than one row was added. Example: three
     * notices, the second with empty label and title, give two rows and start rotation.
     */
    void showNotices(ArrayList<Notice> list) {
        if (headLineContentLayout != null) {
            headLineContentLayout.removeAllViews();
        }

        for (int i = 0; i < list.size(); i++) {
            View view = inflater.inflate(R.layout.head_line_item, null);
            TextView headTitle = (TextView) view.findViewById(R.id.head_line_title);
            TextView headContent = (TextView) view.findViewById(R.id.head_line_content);
            Notice notice = list.get(i);
            if (notice != null) {
                if (StringUtils2.isEmpty(notice.getNtLableNm())
                        && StringUtils2.isEmpty(notice.getNtTitle())) {
                    continue;
                }
                view.setOnClickListener(this);
                view.setTag(notice);
                if (!StringUtils2.isEmpty(notice.getNtLableNm())) {
                    headTitle.setText(notice.getNtLableNm());
                }
                if (!StringUtils2.isEmpty(notice.getNtTitle())) {
                    headContent.setText(notice.getNtTitle());
                }
                if (i == 0) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
                headLineContentLayout.addView(view);
            }
        }
        if (headLineContentLayout.getChildCount() > 1) {
            startHeadLineScroll();
        }
    }

    /**
     * Removing before posting keeps repeated calls from queuing the runnable twice; the first flip
     * happens 5 s later.
     */
    final void startHeadLineScroll() {
        headLineHandler.removeCallbacks(headLineRunnable);
        headLineHandler.postDelayed(headLineRunnable, 5000);
    }

    /**
     * Hides the group-buy section and requests page 1 of list type 10, 20 items per page. Unlike
     * loadSeckill and loadBrand, there is no cache step.
     */
    final void loadGroupGoods() {
        ptLayout.setVisibility(View.GONE);

        params = new HashMap<>();
        params.put("listType", "10");
        params.put("pageNo", "1");
        params.put("pageSize", "20");

        cacheManager.request("/group/list", params, true,
                new EmptyCallbackListener2(this),
                new GroupBuySuccessListener(this),
                new CategoryErrorCallback(this));
    }

    /**
     * Redraws the group-buy countdown for interval milliseconds. At 0 or below it removes the
     * pending tick and reloads the group list instead. Otherwise the first three parts from
     * TimeUtils.splitDuration go into the value fields of children 0, 2 and 4 of
     * ptCountdownLayout, and a part longer than two characters keeps only its last two, so "125"
     * shows as "25". ptRemainMillis then drops by 1000, floored at 0: 1500 becomes 500, 800
     * becomes 0.
     */
    void updatePtCountdown(long interval) {
        if (interval <= 0) {
            ptCountdownHandler
                    .removeCallbacks(ptCountdownRunnable);


            loadGroupGoods();
            return;
        }
        String[] timeAry = TimeUtils.splitDuration(interval);
        int[] index = new int[] { 0, 2, 4 };
        for (int i = 0; i < index.length; i++) {
            TextView title = (TextView) ptCountdownLayout
                    .getChildAt(index[i]).findViewById(
                            R.id.value);
            if (timeAry[i].length() > 2) {
                title.setText(timeAry[i].substring(
                        timeAry[i].length() - 2, timeAry[i]
                                .length()));
            } else {
                title.setText(timeAry[i]);
            }
        }
        if (ptRemainMillis > 1000) {
            ptRemainMillis = ptRemainMillis - 1000;
        } else {
            ptRemainMillis = 0;
        }
    }

    /**
     * Hands the list to the adapter, resizes the list view through ListViewUtils after the change,
     * and rebuilds the click listener around this same list so tapped positions match the shown
     * items.
     */
    void showGroupGoods(List<GroupGoods> list) {

        groupGoodsAdapter.setData(list);
        groupGoodsAdapter.notifyDataSetChanged();
        ListViewUtils.setListViewHeight(ptListView);
        ptListView.setOnItemClickListener(new GroupGoodsItemClickListener(this, list));

    }

    /**
     * Renders the home index sections from cache when it can, else from the network. It first
     * hides the banner, shortcut, special-offer, theme and custom sections, since each show method
     * reveals only its own section and only when the data has entries. A cached HomeResponse with
     * indexInfo is rendered and the method returns. A missing cache, a null response, null
     * indexInfo or any exception falls through to the /app/index.do request.
     */
    void loadHomeIndex(String type) {
        // Starts true and is cleared only by the version checks below.
        versionUpToDate = true;
        bannerLayout.setVisibility(View.GONE);
        shortCutRootLayout.setVisibility(View.GONE);
        tehuiContentLayout.setVisibility(View.GONE);
        themeLayout.setVisibility(View.GONE);
        customLayout.setVisibility(View.GONE);
        String cacheData = httpClient.getCache(homeCacheKey);
        if (!StringUtils2.isEmpty(cacheData)) {
            try {
                HomeResponse response = JsonParser.parse(cacheData, HomeResponse.class);
                if (response != null) {
                    NewestVersion newestVersion = response.getNewestVersion();
                    if (newestVersion != null) {
                        String appVersion = newestVersion.getAppVersion();
                        // Compared numerically part by part: "1.10" sorts above "1.9".
                        if (!StringUtils2.isEmpty(appVersion)
                                && DisplayUtils.compareVersions(appVersion, DisplayUtils.getVersionName(context)) > 0) {
                            // A forced update clears the flag at once. An optional one clears it
                            // when no reminder time is stored (0) or when now is past the stored
                            // time; a reminder set for tomorrow leaves it true.
                            if (newestVersion.getIsForced() == 1) {
                                versionUpToDate = false;
                            } else {
                                long remindTime = SessionManager.getInstance().getUpdateRemindTime(context);
                                if (remindTime > 0L) {
                                    if (System.currentTimeMillis() > remindTime) {
                                        versionUpToDate = false;
                                    }
                                } else {
                                    versionUpToDate = false;
                                }
                            }
                        }
                    }
                    Map<String, List<IndexPlace>> indexInfo = response.getIndexInfo();
                    if (indexInfo != null) {
                        // A usable cache also swaps the offline failure layout back for the
                        // content.
                        if (refreshScrollView.getVisibility() == View.GONE) {
                            refreshScrollView.setVisibility(View.VISIBLE);
                            loadingFailureLayout.setVisibility(View.GONE);
                        }
                        showBanner(indexInfo, response.getNewestVersion());
                        showShortCutPlaces(indexInfo);
                        showCustomPlaces(indexInfo);
                        showTehuiPlaces(indexInfo);
                        showThemePlaces(indexInfo);
                        showSearchTitle(indexInfo);
                        // Only "fresh" loads open the auto link from section 91; the "join" loads
                        // from createContentView and retry do not.
                        if (type.equals("fresh")) {
                            openAutoLink(indexInfo);
                        }
                        return;
                    }
                }
            } catch (Exception e) {
                // 缓存不可用时从网络加载
            }
        }
        params = new HashMap<>();
        // Section keys read by the show methods: 10 banner, 20 shortcuts, 30 special offers, 41
        // and 51 brand street, 70 search title, 80 custom pager, 91 auto link.
        params.put("indexTypes", "10,20,30,41,51,70,80,91");
        cacheManager.request("/app/index.do", params, true,
                new HomeReloadCompleteListener(this),
                new HomeDataSuccessListener(this, type),
                new HomeDataErrorListener(this));
    }

    /**
     * Opens only the first section 91 place, and only when it has both a link id and a template
     * type.
     */
    void openAutoLink(Map<String, List<IndexPlace>> data) {
        List<IndexPlace> list = data.get("91");
        if (list != null && list.size() > 0) {
            IndexPlace place = list.get(0);
            if (place != null && !StringUtils2.isEmpty(place.getLinkId())
                    && !StringUtils2.isEmpty(place.getTempletType())) {
                openLink(place.getLinkId(), place.getTempletType(), "", "");
            }
        }
    }

    /**
     * Takes the first section 70 place as the search hint and stores its title, link id and
     * template type in SessionManager. A missing or empty section clears all three stored values.
     * A null first place, or one with an empty title, changes neither the label nor the stored
     * values. titlePlace is also what the search click passes to SearchActivity.
     */
    void showSearchTitle(Map<String, List<IndexPlace>> data) {
        if (data.get("70") != null && data.get("70").size() > 0) {
            titlePlace = data.get("70").get(0);
            if (titlePlace != null) {
                String linkTitle = titlePlace.getLinkTitle();
                if (!StringUtils2.isEmpty(linkTitle)) {
                    searchTitle.setText(linkTitle);
                    String linkId = titlePlace.getLinkId();
                    String templetType = titlePlace.getTempletType();
                    if (!StringUtils2.isEmpty(linkId)) {
                        SessionManager.getInstance().setSearchLinkId(context, linkId);
                    }
                    if (!StringUtils2.isEmpty(templetType)) {
                        SessionManager.getInstance().setSearchTempletType(context, templetType);
                    }
                    SessionManager.getInstance().setSearchTitle(context, linkTitle);
                }
            }
        } else {
            SessionManager.getInstance().setSearchLinkId(context, "");
            SessionManager.getInstance().setSearchTempletType(context, "");
            SessionManager.getInstance().setSearchTitle(context, "");
        }
    }

    /**
     * Reveals the banner and rebuilds its pages only when section 10 has entries; otherwise the
     * banner stays hidden as loadHomeIndex left it.
     */
    void showBanner(Map<String, List<IndexPlace>> data,
                            NewestVersion newestVersionObject) {

        if (data.get("10") != null
                && data.get("10").size() > 0) {
            bannerLayout.setVisibility(View.VISIBLE);

            // The cast needs the parsed map to hold ArrayList values; any other List type throws
            // ClassCastException here.
            bannerPlaces = (ArrayList<IndexPlace>) data
                    .get("10");
            refreshBanner();
        }
    }

    /**
     * Creates one empty ImageView per banner place and hands the list to the adapter, which loads
     * each image when its page is instantiated. The existing list is cleared and reused, so the
     * adapter's reference stays valid. With more than one image it attaches the dot listener,
     * rebuilds the dots and restarts auto-scroll after 4 s; a single image gets none of these.
     */
    private void refreshBanner() {
        if (bannerImages == null) {
            bannerImages = new ArrayList<>();
        } else if (bannerImages.size() > 0) {
            bannerImages.clear();
        }
        for (int i = 0; i < bannerPlaces.size(); i++) {
            ImageView imageView = new ImageView(getActivity());
            bannerImages.add(imageView);

        }

        bannerAdapter.setImages(bannerImages);
        bannerAdapter.notifyDataSetChanged();

        if (bannerImages.size() > 1) {
            mainViewPager.setOnPageChangeListener(bannerPageListener);
            buildBannerPageNote(bannerImages.size());
            bannerHandler.removeCallbacks(bannerRunnable);
            bannerHandler.postDelayed(bannerRunnable, 4000);
        }
    }

    /**
     * Adds one dot per image, sized by page_note_size with a left margin, and draws the first one
     * as selected. Old dots are removed first, so repeated refreshes do not pile up dots.
     */
    private void buildBannerPageNote(int count) {
        if (pageNoteLayout != null) {
            pageNoteLayout.removeAllViews();
        }
        for (int i = 0; i < count; i++) {

            ImageView imageView = new ImageView(getActivity());

            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                    (int) context.getResources().getDimension(R.dimen.page_note_size),
                    (int) context.getResources().getDimension(R.dimen.page_note_size));
            linearParams.leftMargin = (int) context.getResources().getDimension(R.dimen.page_note_margin_left);
            imageView.setLayoutParams(linearParams);

            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.note_select_bg);
            } else {
                imageView
                        .setBackgroundResource(R.drawable.note_unselect_bg);
            }

            pageNoteLayout.addView(imageView);
        }
    }

    /**
     * Chooses which shortcut places to show. Exactly 4 gives one row of 4. From 5 to 9, the first
     * 5 show in one row. 10 or more show the first 10 in two rows of 5. Null, or 1 to 3 places,
     * leave the section hidden. Example: 7 places show places 0 to 4 and drop 5 and 6.
     */
    void showShortCutPlaces(Map<String, List<IndexPlace>> data) {
        ArrayList<IndexPlace> list = (ArrayList<IndexPlace>) data
                .get("20");
        if (list == null || list.size() != 4) {
            if (list != null && list.size() >= 5) {
                shortCutRootLayout.setVisibility(View.VISIBLE);
                int count;
                if (list.size() < 10) {
                    count = 5;
                } else {
                    count = 10;
                }
                ArrayList<IndexPlace> targetList = new ArrayList<IndexPlace>();
                for (int i = 0; i < count; i++) {
                    targetList.add(list.get(i));
                }
                showShortCuts(targetList, 5);
            }
        } else {
            shortCutRootLayout.setVisibility(View.VISIBLE);
            showShortCuts(list, 4);
        }
    }

    /**
     * Lays out rows of perRow icons with titles. rows is the ceiling of count / perRow: 10 items
     * at 5 per row give 2, and 4 at 4 give 1. The background height follows screen width: on a 720
     * px screen one row gives 190 px and two rows give 380 px. Three or more rows keep the current
     * layout params.
     */
    private void showShortCuts(ArrayList<IndexPlace> list, int perRow) {
        // 一行几个
        shortCutPerRow = perRow;
        if (shortCutLayout != null) {
            shortCutLayout.removeAllViews();
        }
        String[] shortCuts = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            shortCuts[i] = list.get(i).getLinkTitle();
        }

        int rows;
        if (shortCuts.length % perRow > 0) {
            rows = shortCuts.length / perRow + 1;
        } else {
            rows = shortCuts.length / perRow;
        }

        // 背景高度按屏幕宽度与行数计算
        int bgHeight = 0;
        if (rows == 1) {
            bgHeight = (int) (0.2638889f * DisplayUtils.getScreenWidth(context));
        } else if (rows == 2) {
            bgHeight = (int) (0.5277778f * DisplayUtils.getScreenWidth(context));
        }

        // 设置背景大小
        if (bgHeight > 0) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, bgHeight);
            shortCutRootLayout.setLayoutParams(layoutParams);
        }

        LinearLayout.LayoutParams rowLayoutParams;
        LinearLayout.LayoutParams imgLayoutParams;
        // A full row spreads its items with weight 1. A shorter last row gives each item a fixed
        // width of screen width / perRow so it lines up with full rows. With the counts
        // showShortCutPlaces passes (4, 5 or 10), every row is full.
        for (int i = 0; i < rows; i++) {
            LinearLayout rowLayout = new LinearLayout(context);
            rowLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);

            int columns;
            if (shortCuts.length >= perRow * (i + 1)) {
                columns = perRow;
            } else {
                columns = shortCuts.length % perRow;
            }
            for (int j = 0; j < columns; j++) {
                View view = LayoutInflater.from(context).inflate(R.layout.short_item, null);
                if (columns == perRow) {
                    rowLayoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                    view.setLayoutParams(rowLayoutParams);
                } else {
                    rowLayoutParams = new LinearLayout.LayoutParams((int) (DisplayUtils
                            .getScreenWidth(context) / (float) perRow),
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    view.setLayoutParams(rowLayoutParams);
                }

                // Icons scale to 90/720 of the screen width: 90 px on a 720 px screen and 135 px
                // on a 1080 px screen.
                imgLayoutParams = new LinearLayout.LayoutParams(
                        (DisplayUtils.getScreenWidth(context) * 90) / 720, (DisplayUtils
                        .getScreenWidth(context) * 90) / 720);
                ImageView imageView = (ImageView) view
                        .findViewById(R.id.short_icon);
                imageView.setLayoutParams(imgLayoutParams);
                imageView.setScaleType(ScaleType.FIT_XY);
                // i * perRow + j is the flat index into list and shortCuts; row 1, column 2 at 5
                // per row gives 7.
                imageLoader.displayImage(list.get(i * perRow + j)
                                .getImgUrl(), imageView,
                        ImageOptions.displayOptions);

                TextView imageTitle = (TextView) view
                        .findViewById(R.id.short_txt);
                imageTitle.setText(shortCuts[i * perRow + j]);

                // The flat index is stored as the tag, and ShortItemClickListener receives the
                // whole list to resolve it against.
                view.setTag(i * perRow + j);
                view.setOnClickListener(new ShortItemClickListener(this, list));
                rowLayout.addView(view);
            }
            shortCutLayout.addView(rowLayout);
        }
    }

    /**
     * Same pattern as showBanner for section 80: the section is shown and rebuilt only when it has
     * entries.
     */
    void showCustomPlaces(Map<String, List<IndexPlace>> data) {

        if (data.get("80") != null
                && data.get("80").size() > 0) {
            customLayout.setVisibility(View.VISIBLE);
            customPlaces = (ArrayList<IndexPlace>) data
                    .get("80");
            refreshCustom();
        }

    }

    /**
     * Mirrors refreshBanner for the custom pager, with customRunnable and secondaryPageListener;
     * the runnable is also posted on bannerHandler.
     */
    private void refreshCustom() {
        if (customImages == null) {
            customImages = new ArrayList<>();
        } else if (customImages.size() > 0) {
            customImages.clear();
        }

        for (int i = 0; i < customPlaces.size(); i++) {

            ImageView imageView = new ImageView(getActivity());
            customImages.add(imageView);

        }

        customAdapter.setImages(customImages);
        customAdapter.notifyDataSetChanged();

        if (customImages.size() > 1) {
            customViewPager.setOnPageChangeListener(secondaryPageListener);
            buildCustomPageNote(customImages.size());
            bannerHandler.removeCallbacks(customRunnable);
            bannerHandler.postDelayed(customRunnable, 4000);
        }
    }

    /**
     * Same dot builder as buildBannerPageNote, filling customPageNote.
     */
    private void buildCustomPageNote(int count) {
        if (customPageNote != null) {
            customPageNote.removeAllViews();
        }
        for (int i = 0; i < count; i++) {

            ImageView imageView = new ImageView(getActivity());

            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                    (int) context.getResources().getDimension(R.dimen.page_note_size),
                    (int) context.getResources().getDimension(R.dimen.page_note_size));
            linearParams.leftMargin = (int) context.getResources().getDimension(R.dimen.page_note_margin_left);
            imageView.setLayoutParams(linearParams);
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.note_select_bg);
            } else {
                imageView
                        .setBackgroundResource(R.drawable.note_unselect_bg);
            }

            customPageNote.addView(imageView);
        }
    }

    /**
     * Section 30 reveals tehuiContentLayout, the inner content view, not the outer tehuiLayout.
     */
    void showTehuiPlaces(Map<String, List<IndexPlace>> data) {
        if (data.get("30") != null
                && data.get("30").size() > 0) {
            tehuiContentLayout.setVisibility(View.VISIBLE);
            tehuiPlaces = (ArrayList<IndexPlace>) data
                    .get("30");
            refreshTehui();
        }
    }

    /**
     * Mirrors refreshBanner for the special-offer pager with tehuiRunnable and thirdPageListener,
     * again posted on bannerHandler.
     */
    private void refreshTehui() {
        if (tehuiImages == null) {
            tehuiImages = new ArrayList<>();
        } else if (tehuiImages.size() > 0) {
            tehuiImages.clear();
        }
        for (int i = 0; i < tehuiPlaces.size(); i++) {

            ImageView imageView = new ImageView(getActivity());
            tehuiImages.add(imageView);

        }

        tehuiAdapter.setImages(tehuiImages);
        tehuiAdapter.notifyDataSetChanged();

        if (tehuiImages.size() > 1) {
            tehuiViewPager.setOnPageChangeListener(thirdPageListener);
            buildTehuiPageNote(tehuiImages.size());
            bannerHandler.removeCallbacks(tehuiRunnable);
            bannerHandler.postDelayed(tehuiRunnable, 4000);
        }
    }

    /**
     * Same dot builder as buildBannerPageNote, filling tehuiPageNote.
     */
    private void buildTehuiPageNote(int count) {
        if (tehuiPageNote != null) {
            tehuiPageNote.removeAllViews();
        }
        for (int i = 0; i < count; i++) {

            ImageView imageView = new ImageView(getActivity());

            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                    (int) context.getResources().getDimension(R.dimen.page_note_size),
                    (int) context.getResources().getDimension(R.dimen.page_note_size));
            linearParams.leftMargin = (int) context.getResources().getDimension(R.dimen.page_note_margin_left);
            imageView.setLayoutParams(linearParams);
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.note_select_bg);
            } else {
                imageView
                        .setBackgroundResource(R.drawable.note_unselect_bg);
            }

            tehuiPageNote.addView(imageView);
        }
    }

    // 品牌街：41 为左侧大图，51 为右侧大图，各需至少 4 张
    void showThemePlaces(Map<String, List<IndexPlace>> data) {
        ArrayList<IndexPlace> leftList = (ArrayList<IndexPlace>) data.get("41");
        ArrayList<IndexPlace> rightList = (ArrayList<IndexPlace>) data.get("51");
        // && binds tighter than ||, so the section shows when either list has at least 4 places.
        // Otherwise it is hidden, and themeContentLayout keeps whatever rows it held.
        if (leftList != null && leftList.size() >= 4 || rightList != null && rightList.size() >= 4) {
            themeLayout.setVisibility(View.VISIBLE);
            themeContentLayout.removeAllViews();
            if (leftList != null && leftList.size() >= 4) {
                View view = inflater.inflate(R.layout.home_brand_item_1, null);
                ImageView bigImage = (ImageView) view.findViewById(R.id.brand_big_picture_left);
                ImageView smallImage1 = (ImageView) view.findViewById(R.id.brand_small_picture_right_1);
                ImageView smallImage2 = (ImageView) view.findViewById(R.id.brand_small_picture_right_2);
                ImageView smallImage3 = (ImageView) view.findViewById(R.id.brand_small_picture_right_3);
                // In the left row, position 0 is the big image and 1 to 3 are the small ones.
                // Places past index 3 are ignored, and a null place leaves its slot with no image
                // or click.
                for (int i = 0; i < leftList.size(); i++) {
                    IndexPlace place = leftList.get(i);
                    if (place != null) {
                        if (i == 0) {
                            // A big image carries two tags, the row view under tag_first and the
                            // place under tag_second, which onClick reads. Small images carry the
                            // place as their plain tag.
                            bigImage.setOnClickListener(this);
                            bigImage.setTag(R.id.tag_first, view);
                            bigImage.setTag(R.id.tag_second, place);
                            imageLoader.displayImage(place.getImgUrl(), bigImage,
                                    ImageOptions.displayOptions, brandLeftImageListener);
                        } else if (i == 1) {
                            imageLoader.displayImage(place.getImgUrl(), smallImage1, ImageOptions.displayOptions);
                            smallImage1.setOnClickListener(this);
                            smallImage1.setTag(place);
                        } else if (i == 2) {
                            imageLoader.displayImage(place.getImgUrl(), smallImage2, ImageOptions.displayOptions);
                            smallImage2.setOnClickListener(this);
                            smallImage2.setTag(place);
                        } else if (i == 3) {
                            imageLoader.displayImage(place.getImgUrl(), smallImage3, ImageOptions.displayOptions);
                            smallImage3.setOnClickListener(this);
                            smallImage3.setTag(place);
                        }
                    }
                }
                themeContentLayout.addView(view);
            }
            if (rightList != null && rightList.size() >= 4) {
                // A divider line goes between the two rows only when both rows are built.
                if (leftList != null && leftList.size() >= 4) {
                    ImageView line = new ImageView(context);
                    line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            (int) context.getResources().getDimension(R.dimen.line_height)));
                    line.setBackgroundColor(context.getResources().getColor(R.color.line_color_1));
                    themeContentLayout.addView(line);
                }
                View view = inflater.inflate(R.layout.home_brand_item_2, null);
                ImageView bigImage = (ImageView) view.findViewById(R.id.brand_big_picture_right);
                ImageView smallImage1 = (ImageView) view.findViewById(R.id.brand_small_picture_left_1);
                ImageView smallImage2 = (ImageView) view.findViewById(R.id.brand_small_picture_left_2);
                ImageView smallImage3 = (ImageView) view.findViewById(R.id.brand_small_picture_left_3);
                for (int i = 0; i < rightList.size(); i++) {
                    IndexPlace place = rightList.get(i);
                    if (place != null) {
                        // The right row uses position 3 for the big image and 0 to 2 for the small
                        // ones.
                        if (i == 3) {
                            bigImage.setOnClickListener(this);
                            bigImage.setTag(R.id.tag_first, view);
                            bigImage.setTag(R.id.tag_second, place);
                            imageLoader.displayImage(place.getImgUrl(), bigImage,
                                    ImageOptions.displayOptions, brandRightImageListener);
                        } else if (i == 0) {
                            imageLoader.displayImage(place.getImgUrl(), smallImage1, ImageOptions.displayOptions);
                            smallImage1.setOnClickListener(this);
                            smallImage1.setTag(place);
                        } else if (i == 1) {
                            imageLoader.displayImage(place.getImgUrl(), smallImage2, ImageOptions.displayOptions);
                            smallImage2.setOnClickListener(this);
                            smallImage2.setTag(place);
                        } else if (i == 2) {
                            imageLoader.displayImage(place.getImgUrl(), smallImage3, ImageOptions.displayOptions);
                            smallImage3.setOnClickListener(this);
                            smallImage3.setTag(place);
                        }
                    }
                }
                themeContentLayout.addView(view);
            }
        } else {
            themeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows seckill goods from cache when present, else requests promotion type 10, with custId
     * when logged in. The try covers showSeckill as well as the parse, so an exception from either
     * one moves on to the network request.
     */
    final void loadSeckill() {
        seckillLayout.setVisibility(View.GONE);
        String cacheData = httpClient
                .getCache(seckillCacheKey);
        if (!StringUtils2.isEmpty(cacheData)) {
            try {
                SeckillData data = JsonParser.parse(cacheData,
                        SeckillData.class);
                showSeckill(data);
                return;
            } catch (Exception e) {
                // 缓存不可用时从网络加载
            }
        }
        params = new HashMap<>();
        if (!StringUtils2.isEmpty(SessionManager.getInstance().getCustId(context))) {
            params.put("custId", SessionManager.getInstance().getCustId(context));
        }
        params.put("goodsPromType", 10);

        cacheManager.request("/app/promGoods", params, true,
                new HomeDataEmptyCallback(this),
                new SeckillDataCallback(this),
                new SeckillErrorCallback(this));
    }

    /**
     * Replaces the adapter and click listener with new ones built around this data's list. It then
     * starts the round countdown only when both server time and end time are non-empty. A
     * countdown failure, such as a date that does not parse, is printed and swallowed, so the list
     * still shows.
     */
    void showSeckill(SeckillData data) {
        seckillLayout.setVisibility(View.VISIBLE);

        ArrayList<PromGoods> list = (ArrayList<PromGoods>) data.getGoodsList();
        seckillAdapter = new SeckillAdapter(context, imageLoader,
                list, backgroundUrl);

        seckillRecyclerView.setAdapter(seckillAdapter);
        seckillAdapter.setOnItemClickListener(new PromGoodsClickListener(this, list));

        try {
            if (!StringUtils2.isEmpty(data.getNowTime())
                    && !StringUtils2.isEmpty(data.getNearestETime())) {
                startSpikeCountdown(spikeTimeLayout,
                        data.getNowTime(), data.getNearestETime());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the countdown boxes and starts ticking. The string comparison works as a time check
     * because yyyy-MM-dd HH:mm:ss strings sort in time order, and the parsed values are compared
     * again before anything is built. Three boxes are added, then colons are inserted at 1 and 3,
     * giving box, colon, box, colon, box; that is why the update methods read children 0, 2 and 4.
     * Example: now 10:00:00 and end 10:05:30 on the same day set spikeRemainMillis to 330000, with
     * the first tick posted after 1 s.
     */
    private void startSpikeCountdown(LinearLayout layout, String serverDate,
                                     String endDate) throws Exception {
        if (layout != null)
            layout.removeAllViews();
        if (serverDate.compareTo(endDate) < 0) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long time = dateFormat.parse(serverDate).getTime();
            long endTime = dateFormat.parse(endDate).getTime();
            if (endTime > time) {
                for (int i = 0; i < 3; i++) {
                    View view = inflater.inflate(R.layout.spike_time_item, null);
                    view.setBackgroundResource(R.drawable.spike_time_bg);
                    LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    linearParams.leftMargin = (int) context.getResources()
                            .getDimension(R.dimen.spike_time_margin);
                    view.setLayoutParams(linearParams);
                    layout.addView(view);
                }
                layout.addView(createColonText(), 1);
                layout.addView(createColonText(), 3);
                spikeRemainMillis = endTime - time;

                spikeHandler.postDelayed(spikeRunnable, 1000);
            }
        }
    }

    /**
     * Separator between countdown boxes: a 12 sp colon with the same left margin as the boxes.
     */
    private TextView createColonText() {
        TextView txt = new TextView(context);
        txt.setText(":");
        txt.setTextColor(Color.parseColor("#5f595b"));
        txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        linearParams.leftMargin = (int) context.getResources().getDimension(
                R.dimen.spike_time_margin);
        txt.setLayoutParams(linearParams);
        return txt;
    }

    /**
     * Same as updatePtCountdown, but for spikeTimeLayout and spikeRemainMillis. At 0 or below the
     * tick is removed and the seckill section reloads, which can start a new countdown through
     * showSeckill.
     */
    void updateSeckillCountdown(long interval) {
        if (interval <= 0) {
            spikeHandler.removeCallbacks(spikeRunnable);
            loadSeckill();
            return;
        }
        String[] timeAry = TimeUtils.splitDuration(interval);
        int[] index = new int[] { 0, 2, 4 };
        for (int i = 0; i < index.length; i++) {
            TextView title = (TextView) spikeTimeLayout
                    .getChildAt(index[i]).findViewById(
                            R.id.value);
            if (timeAry[i].length() > 2) {
                title.setText(timeAry[i].substring(
                        timeAry[i].length() - 2, timeAry[i]
                                .length()));
            } else {
                title.setText(timeAry[i]);
            }
        }
        if (spikeRemainMillis > 1000) {
            spikeRemainMillis = spikeRemainMillis - 1000;
        } else {
            spikeRemainMillis = 0;
        }
    }

    /**
     * Colors the chosen tab, hides the live section and loads live goods for that location. A
     * cached list is shown only when its rtnCode is 0 and it has items. Otherwise it requests
     * /live/list2Hour with area code 02 for location 0 and 03 for any other value. This cache read
     * has no try/catch, so an exception from JsonParser.parse reaches the caller.
     */
    void switchLocation(int location) {
        if (location == 0) {
            provinceText.setTextColor(Color.parseColor("#FE8398"));
            countryText.setTextColor(Color.parseColor("#000000"));
        } else {
            provinceText.setTextColor(Color.parseColor("#000000"));
            countryText.setTextColor(Color.parseColor("#FE8398"));
        }
        liveLayout.setVisibility(View.GONE);
        // Appending the location keeps the two tabs' caches apart, for example home_living_cache1
        // for the country tab.
        String cacheData = httpClient.getCache(livingCacheKey + location);
        if (!StringUtils2.isEmpty(cacheData)) {
            LivingData data = JsonParser.parse(cacheData,
                    LivingData.class);
            if (data != null && data.getRtnCode() == 0) {
                List<LiveGoods> list = data.getLiveList();
                if (list != null && list.size() > 0) {
                    showLiveGoods((ArrayList<LiveGoods>) list);
                    return;
                }
            }
        }
        params = new HashMap<>();
        if (!StringUtils2.isEmpty(SessionManager.getInstance().getCustId(context))) {
            params.put("custId", SessionManager.getInstance().getCustId(context));
        }

        if (location == 0) {
            params.put("areaCd", "02");
        } else {
            params.put("areaCd", "03");
        }

        cacheManager
                .request("/live/list2Hour", params, true,
                        new EmptyCallbackListener3(this),
                        new LivingDataCallback(this, location),
                        new LivingErrorCallback(this));
    }

    /**
     * Finds the first item with status "0" to scroll to. If that is item 0, or nothing matches,
     * liveFirstIndex stays 0 and no scroll is posted. Non-null items need a non-null getStatus(),
     * since equals is called on it.
     */
    void showLiveGoods(ArrayList<LiveGoods> liveList) {
        liveFirstIndex = 0;
        liveLayout.setVisibility(View.VISIBLE);

        // 定位到第一个状态为 "0" 的直播商品
        for (int i = 0; i < liveList.size(); i++) {
            LiveGoods goodsObj = liveList.get(i);
            if (goodsObj != null && goodsObj.getStatus().equals("0")) {
                liveFirstIndex = i;
                break;
            }
        }
        liveAdapter = new LiveGoodsAdapter(context, imageLoader, liveList);
        horizonRecyclerView.setAdapter(liveAdapter);
        liveAdapter.setOnItemClickListener(new LiveGoodsClickListener(this, liveList));

        if (liveFirstIndex != 0) {
            // Posted with a 5 ms delay, after the new adapter is set; new Handler() binds to the
            // calling thread's looper.
            new Handler().postDelayed(new BrandScrollTask(this), 5);
        }

    }

    /**
     * Same cache-then-network shape as loadSeckill, with handleBrandData inside the try. The
     * request asks for event type 21, with custId when logged in.
     */
    final void loadBrand() {
        brandLayout.setVisibility(View.GONE);

        String cache = httpClient.getCache(brandCacheKey);
        if (!StringUtils2.isEmpty(cache)) {
            try {
                BrandData data = JsonParser.parse(cache, BrandData.class);
                handleBrandData(data);
                return;
            } catch (Exception e) {
                // 缓存不可用时从网络加载
            }
        }
        params = new HashMap<>();
        if (!StringUtils2.isEmpty(SessionManager.getInstance().getCustId(context))) {
            params.put("custId", SessionManager.getInstance().getCustId(context));
        }
        params.put("eventType", "21");

        cacheManager.request("/app/event.do", params, true,
                new EmptyCallbackListener(this),
                new BrandDataCallback(this),
                new BrandErrorCallback(this));
    }

    /**
     * Shows the brand section and passes its event list on; the cast needs an ArrayList.
     */
    void handleBrandData(BrandData data) {
        brandLayout.setVisibility(View.VISIBLE);
        showBrandList((ArrayList<EventInfo>) data.getEventList());
    }

    /**
     * Sets the data, resizes the list view through ListViewUtils after the change, and rebuilds
     * the click listener around this same list.
     */
    private void showBrandList(ArrayList<EventInfo> list) {
        brandAdapter.setData(list);
        brandAdapter.notifyDataSetChanged();
        ListViewUtils.setListViewHeight(brandListView);
        brandListView.setOnItemClickListener(new BrandHallClickListener(this, list));
    }

    /**
     * Requests page pageIndex of recommended goods, pageSize (20) per page, with custId when
     * logged in. For page 1, totalPageCount drops back to 1, so a count left from an earlier
     * listing is not used before handleRecommendGoods computes the new one.
     */
    private void loadRecommendGoods() {
        if (pageIndex == 1) {
            totalPageCount = 1;
        }
        params = new HashMap<>();
        if (!StringUtils2.isEmpty(SessionManager.getInstance().getCustId(context))) {
            params.put("custId", SessionManager.getInstance().getCustId(context));
        }
        params.put("pageNo", pageIndex);
        params.put("pageSize", pageSize);

        cacheManager.request("/goods/recommend", params, true,
                new HomeRefreshEmptyCallback(this), new HotProductCallback(this),
                new HotProductErrorCallback(this));
    }

    /**
     * Appends a page of recommended goods. Page 1 also records the total and sets totalPageCount
     * to the ceiling of total / 20: 45 goods give 3 pages, 40 give 2. pageIndex then advances, and
     * once it passes totalPageCount the bottom bar shows; with 45 goods that happens after page 3,
     * when pageIndex becomes 4. An empty or null first page turns paging off and shows a toast,
     * while an empty later page changes nothing.
     */
    void handleRecommendGoods(HotProduct model) {
        ArrayList<BasisGoods> goods = (ArrayList<BasisGoods>) model.getGoodsList();
        if (goods != null && goods.size() > 0) {
            basisGoodsList.addAll(goods);
            forYourselfAdapter.notifyDataSetChanged();
            if (pageIndex == 1) {
                totalGoodsCount = model.getTotalQty();
                int count = model.getTotalQty();
                if (count % pageSize == 0) {
                    totalPageCount = count / pageSize;
                } else {
                    totalPageCount = count / pageSize + 1;
                }
            }

            pageIndex++;
            if (pageIndex > totalPageCount) {

                bottomLayout.setVisibility(View.VISIBLE);
            }

        } else {
            if (pageIndex == 1) {
                hasMoreGoods = false;
                showToast("抱歉，没有查到相关信息----");
            }
        }
    }

    /**
     * Stops every timed task this fragment posts: the three pager runnables (all on
     * bannerHandler), both countdowns and the headline rotation. It then tears down any running
     * animation. autoScrollEnabled stays false until onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        autoScrollEnabled = false;
        bannerHandler.removeCallbacks(bannerRunnable);
        bannerHandler.removeCallbacks(tehuiRunnable);
        bannerHandler.removeCallbacks(customRunnable);
        spikeHandler.removeCallbacks(spikeRunnable);
        ptCountdownHandler
                .removeCallbacks(ptCountdownRunnable);

        headLineHandler.removeCallbacks(headLineRunnable);

        stopAnimation();
    }

    /**
     * Dispatches clicks by view id. Every path ends with the trace engine's onClickEventExit to
     * match the enter call, which is why the two early returns call it themselves.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            // Retry runs every load that createContentView and onResume perform, then logs in with
            // stored credentials. Without network the tap does nothing.
            case R.id.retry_btn:
                if (DisplayUtils.isNetworkConnected(context)) {
                    loadBackground();

                    loadHomeIndex("join");

                    switchLocation(locationState);

                    loadSeckill();

                    loadBrand();

                    loadNotices();

                    loadGroupGoods();

                    SessionManager.getInstance().loginWithStoredCredentials(
                            cacheManager, new CustomerIdCallback(this));
                }
                break;
            // 返回顶部
            case R.id.toTop:
                // isTopScrolling stays true until scrollToTop clears it.
                isTopScrolling = true;
                scrollTopHandler.sendMessageDelayed(
                        scrollTopHandler.obtainMessage(), 5);
                break;
            case R.id.head_line_item:
                Notice noticeObj = (Notice) v.getTag();
                if (noticeObj != null) {
                    // contentType becomes a String by prefixing an empty string, and "headline" is
                    // the statistics event name passed to openLink.
                    openLink(noticeObj.getContentUrl(),
                            "" + noticeObj.getContentType(), "headline", noticeObj.getNtTitle());
                }
                break;
            case R.id.brand_big_picture_left:
            case R.id.brand_big_picture_right:
                // A big brand image keeps its place under tag_second; tag_first holds the row
                // view.
                IndexPlace headObject = (IndexPlace) v
                        .getTag(R.id.tag_second);
                if (headObject != null
                        && !StringUtils2.isEmpty(headObject.getLinkId())
                        && !StringUtils2.isEmpty(headObject.getTempletType())) {
                    AppTrack.countClick("HomeFragment", "品牌街大图", "&templetType=" + headObject.getTempletType() + "&linkId=" + headObject.getLinkId());
                    openLink(headObject.getLinkId(), headObject.getTempletType(), "index_actinfo_40", "");
                }
                break;
            case R.id.brand_small_picture_right_1:
            case R.id.brand_small_picture_right_2:
            case R.id.brand_small_picture_right_3:
            case R.id.brand_small_picture_left_1:
            case R.id.brand_small_picture_left_2:
            case R.id.brand_small_picture_left_3:
                // A small brand image keeps its place as the plain tag set in showThemePlaces.
                IndexPlace place = (IndexPlace) v.getTag();
                if (place != null
                        && !StringUtils2.isEmpty(place.getLinkId())
                        && !StringUtils2.isEmpty(place.getTempletType())) {
                    AppTrack.countClick("HomeFragment", "品牌街小图", "&templetType=" + place.getTempletType() + "&linkId=" + place.getLinkId());
                    openLink(place.getLinkId(), place.getTempletType(), "index_actinfo_50", "");
                }

                break;
            case R.id.head_line_more:
                Intent intent = new Intent(context, NoticeListActivity.class);
                startActivity(intent);
                break;
            case R.id.province:
                // Tapping the tab that is already selected returns early and closes the trace
                // bracket first. switchLocation sets the same colors again.
                if (locationState == 0) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                provinceText.setTextColor(Color.parseColor("#FE8398"));
                countryText.setTextColor(Color.parseColor("#000000"));
                locationState = 0;
                switchLocation(locationState);
                break;
            case R.id.country:
                if (locationState == 1) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                provinceText.setTextColor(Color.parseColor("#000000"));
                countryText.setTextColor(Color.parseColor("#FE8398"));
                locationState = 1;
                switchLocation(locationState);
                break;
            case R.id.home_live_item:
                LiveGoods liveObj = (LiveGoods) v.getTag();
                if (liveObj != null) {
                    openGoodsDetail("" + liveObj.getGoodsId());
                }
                break;
            // Assumes the host is MainActivity; any other host throws ClassCastException.
            case R.id.home_live_more:
                ((MainActivity) getActivity()).selectTab(2);
                break;
            case R.id.close_anim:
                // Closing mirrors the endAnim case of callJs. It stops the overlay, sends message
                // 0 to bannerHandler after 4 s, restarts headline rotation when there is more than
                // one row, and reloads seckill and group goods, whose countdown ticks were removed
                // when the animation started.
                stopAnimation();
                bannerHandler.sendEmptyMessageDelayed(0, 4000);
                // 停止后重启头条滚动
                if (headLineContentLayout != null
                        && headLineContentLayout.getChildCount() > 1) {
                    startHeadLineScroll();
                }
                loadSeckill();
                loadGroupGoods();
                break;
            case R.id.rl_saoma:

                StatisticsHelper.onEvent(getActivity()
                        .getApplicationContext(), "index_top_left", "");
                AppTrack.countClick("HomeFragment", "顶部左边", "");
                Intent intentOther = new Intent(context, CaptureActivity.class);
                startActivity(intentOther);
                break;
            case R.id.rl_message:
                StatisticsHelper.onEvent(getActivity()
                        .getApplicationContext(), "index_top_right", "");
                AppTrack.countClick("HomeFragment", "顶部右边", "");
                // Opening messages goes through a stored-credential login, and its callback
                // decides what follows.
                SessionManager.getInstance().loginWithStoredCredentials(
                        cacheManager, new LoginCheckCallback(this));
                break;
            case R.id.search:
                StatisticsHelper.onEvent(getActivity()
                        .getApplicationContext(), "index_top_search",
                        "");
                AppTrack.countClick("HomeFragment", "顶部搜索框", "");
                Intent intent2 = new Intent(context, SearchActivity.class);
                if (titlePlace != null) {
                    // titlePlace, set by showSearchTitle, carries the current search hint into
                    // SearchActivity.
                    intent2.putExtra("data", titlePlace);
                }
                startActivity(intent2);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    void openGoodsDetail(String id) {
        Intent goodsDetailIntent = new Intent(context, GoodsDetailActivity.class);
        goodsDetailIntent.putExtra("id", id);
        startActivity(goodsDetailIntent);
    }

    /**
     * Opens a home link only while the fragment is attached, since getActivity() returns null
     * otherwise. With type 10 and id 123, the logged value is "10_123". Type 70 keeps the id in
     * pendingLinkId and goes through a stored-credential login; every other type is routed by
     * CommonUtils.startActivityByType.
     */
    final void openLink(String goodsId, String type, String value1, String value2) {
        if (isAdded()) {
            // 统计每个模块的点击情况，模板类型 +"_"+目标ID
            StatisticsHelper.onEvent(getActivity().getApplicationContext(), value1, type + "_" + goodsId);
            if (type.equals("70")) {
                if (!StringUtils2.isEmpty(goodsId)) {
                    pendingLinkId = goodsId;
                    SessionManager.getInstance()
                            .loginWithStoredCredentials(
                                    cacheManager,
                                    new LoginGameCallback(this, goodsId));
                }
            } else {
                CommonUtils.startActivityByType(goodsId, type,
                        context, cacheManager, "homeFragment");
            }
        }
    }

    /**
     * Maps OK results to follow-up screens by request code: 200 drawing success, 300 messages, 400
     * all orders, and 500 the web page in webUrl when it is non-empty. 600 calls the host's callJs
     * with "begingame" and pendingLinkId instead of starting an activity. Any other code, or a
     * non-OK result, starts nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Intent intent = null;
        if (requestCode == 200
                && resultCode == Activity.RESULT_OK) {
            intent = new Intent(context, DrawingSuccessActivity.class);
        }
        if (requestCode == 300 && resultCode == Activity.RESULT_OK) {
            intent = new Intent(context, MessageActivity.class);
        }
        if (requestCode == 400
                && resultCode == Activity.RESULT_OK) {
            intent = new Intent(context, MyAllOrderActivity.class);
        }

        if (requestCode == 500
                && resultCode == Activity.RESULT_OK && !StringUtils2.isEmpty(webUrl)) {
            intent = new Intent(context, WebActivity.class);
            intent.putExtra("web_url", webUrl);
            intent.putExtra("flag", "home");
        }
        if (requestCode == 600
                && resultCode == Activity.RESULT_OK) {
            mainObserver.callJs("begingame", pendingLinkId);
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Jumps straight to the top, hides the to-top icon, makes the search bar background
     * transparent again and clears isTopScrolling.
     */
    final void scrollToTop() {
        refreshScrollView.scrollTo(0, 0);
        toTopIcon.setVisibility(View.GONE);
        searchBarLayout.getBackground().setAlpha(0);
        isTopScrolling = false;
    }

    // 根据滚动位置估算已浏览的推荐商品数
    final void updateGoodsCount(int totalScroll) {
        // Estimates rows scrolled past: subtract toTopThreshold and 60 dp, then divide by one grid
        // row (image height plus 29 dp plus 50 dp), rounding up; each row holds two goods. Example
        // at 2 px per dp with 300 px images: a row is 458 px, so 1000 px left gives 3 rows, shown
        // as 6/total and capped at total/total. Nothing changes unless the remaining scroll, the
        // image height and the total are all positive.
        totalScroll = totalScroll - toTopThreshold - CommonUtils.dipToPx(60.0f);
        if (totalScroll > 0 && goodsImageHeight > 0 && totalGoodsCount > 0) {
            int single = goodsImageHeight + CommonUtils.dipToPx(29.0f) + CommonUtils.dipToPx(50.0f);
            int calculate;
            if (totalScroll % single > 0) {
                calculate = totalScroll / single + 1;
            } else {
                calculate = totalScroll / single;
            }
            if (calculate > 0) {
                productQtyText.setVisibility(View.VISIBLE);
                if (calculate * 2 > totalGoodsCount) {
                    productQtyText.setText(totalGoodsCount + "/" + totalGoodsCount);
                } else {
                    productQtyText.setText(calculate * 2 + "/" + totalGoodsCount);
                }
            }
        }
    }

    /**
     * Decides whether to play a downloaded animation. Nothing happens when the host is finishing,
     * the unzip path is empty or no trigger type is stored. Type "20" plays at once; type "10"
     * sets animShowing and plays only when animFirstPlay is false. animShowing is reset to false
     * on entry.
     */
    private void showAnimation(AnimData animObj, String unzipPath) {
        animShowing = false;
        if (((MainActivity) getActivity()).isFinishing()
                || StringUtils2
                .isEmpty(unzipPath)) {
            return;
        }
        String triggerType = EncryptedPrefs.getEncrypted(context, "hao24",
                "home_animation_type");

        if (StringUtils2.isEmpty(triggerType)) {
            return;
        }
        if (triggerType.equals("20")) {
            playAnimation(animObj, unzipPath);
        } else if (triggerType.equals("10")) {
            animShowing = true;
            if (!animFirstPlay) {
                playAnimation(animObj, unzipPath);
            }
        }
    }

    /**
     * Plays an animation from files under path. When the stored rate type is 1 it plays at most
     * once: the first run writes "yes" under home_animation_is_show, and later runs return. The
     * rate value must be a stored integer string, since parseInt throws on null or other text.
     * Show type 10 runs a SnowView overlay with optional audio, type 20 shows a popup, and any
     * other type does nothing.
     */
    void playAnimation(AnimData animObj, String path) {
        // 只播放一次的动画，已播放过则不再播放
        if (Integer
                .parseInt(EncryptedPrefs.getEncrypted(context, "hao24",
                        "home_animation_rate_type")) == 1) {
            String isRate = EncryptedPrefs.getEncrypted(context, "hao24",
                    "home_animation_is_show");
            if (!StringUtils2.isEmpty(isRate)) {
                return;
            }
            EncryptedPrefs.putEncrypted(context, "hao24",
                    "home_animation_is_show", "yes");

        }

        String musicPath = animObj.getBackAudio();
        int direction = animObj.getAnimationType();
        int duration = animObj.getPlayTime();
        int showType = animObj.getShowType();
        if (showType == 10) {
            String location;
            // Direction codes 10, 20, 30 and 40 map to top, bottom, left and right; anything else
            // falls back to top.
            switch (direction) {
                case 10:
                    location = "top";
                    break;
                case 20:
                    location = "bottom";
                    break;
                case 30:
                    location = "left";
                    break;
                case 40:
                    location = "right";
                    break;
                default:
                    location = "top";
                    break;
            }

            List<PicData> picList = animObj.getResources();
            if (picList == null || picList.size() <= 0) {
                return;
            }
            // Each picture's file name is resolved as directory + separator + name. Null or empty
            // entries get no path but stay in the list given to SnowView.
            for (int i = 0; i < picList.size(); i++) {
                PicData picObj = picList.get(i);
                if (picObj == null || StringUtils2.isEmpty(picObj.getPic())) {
                    continue;
                }

                String filePath = path + File.separator + picObj.getPic();
                picObj.setPath(filePath);
            }
            animView = new SnowView(context, location, picList);
            animCloseIcon.setVisibility(View.VISIBLE);

            // 动画期间停止其他滚动与倒计时
            autoScrollEnabled = false;

            headLineHandler.removeCallbacks(headLineRunnable);
            spikeHandler.removeCallbacks(spikeRunnable);
            ptCountdownHandler.removeCallbacks(ptCountdownRunnable);

            animView.start();
            animLayout.addView(animView);
            animView
                    .setObserver(new AnimFinishListener(this, animObj));

            animView.setLayerType(View.LAYER_TYPE_NONE, null);
            // The thread is created either way but started only for a positive play time.
            Thread thread = new Thread(new DelayedMessageRunnable(this, duration));
            if (duration > 0) {
                thread.start();
            }
            // 音频
            if (!StringUtils2.isEmpty(musicPath)) {
                String filePath = path + File.separator + musicPath;
                if (!StringUtils2.isEmpty(filePath)) {
                    // prepare() runs synchronously on this thread. On IOException the player is
                    // released and the field cleared, so stopAnimation skips it.
                    backgroundPlayer = new MediaPlayer();
                    try {
                        backgroundPlayer.setDataSource(filePath);
                        backgroundPlayer.prepare();
                        backgroundPlayer.start();
                    } catch (IOException e) {
                        e.printStackTrace();
                        backgroundPlayer.release();
                        backgroundPlayer = null;
                    }
                }
            }

        } else if (showType == 20) {
            showPopupAnimation(animObj, path);
        }
    }

    /**
     * Stops the overlay, removes it from animLayout, stops and releases the audio player and hides
     * the close icon. The player field is cleared after release, so a later call does not touch a
     * released player.
     */
    final void stopAnimation() {
        if (animView != null) {
            animView.stop();
        }
        animLayout.removeAllViews();
        if (backgroundPlayer != null) {
            backgroundPlayer.stop();
            backgroundPlayer.release();
            backgroundPlayer = null;
        }
        animCloseIcon.setVisibility(View.GONE);
    }

    // 弹框(采用pop)
    private void showPopupAnimation(AnimData animObj, String path) {
        // Shows the animation's first picture in a full-screen popup, scaled to the screen width.
        View layout = inflater.inflate(
                R.layout.home_mongolia_layout, null);
        ImageView imageView = ButterKnife.findById(layout,
                R.id.home_mongolia_iv);
        ImageView closeBtn = ButterKnife.findById(layout,
                R.id.close_btn);

        // Only the first picture is used. A missing list, an empty file name, an unreadable file
        // or a missing bitmap ends the method without showing anything.
        List<PicData> picList = animObj.getResources();
        if (picList == null || picList.size() <= 0) {
            return;
        }
        PicData picObj = picList.get(0);
        if (picObj == null || StringUtils2.isEmpty(picObj.getPic())) {
            return;
        }

        String filePath = path + File.separator + picObj.getPic();
        Drawable drawable = Drawable.createFromPath(filePath);
        if (drawable == null) {
            return;
        }
        // Drawable.createFromPath decodes an image file into a BitmapDrawable, which this cast
        // relies on.
        Bitmap resizeBitmap = ((BitmapDrawable) drawable).getBitmap();
        if (resizeBitmap == null) {
            return;
        }
        // The height keeps the picture's aspect ratio at full screen width, rounded. A 600 x 900
        // picture on a 1080 px screen gives 1.5 x 1080 + 0.5, so 1620 px.
        float rateVertical = resizeBitmap.getHeight()
                / (float) resizeBitmap.getWidth();
        int height = (int) (rateVertical * DisplayUtils
                .getScreenWidth(context) + 0.5f);
        if (height <= 0) {
            return;
        }
        imageView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, height));
        imageView.setScaleType(ScaleType.FIT_XY);
        imageView.setImageBitmap(resizeBitmap);

        layout.setFocusable(true);
        layout.setFocusableInTouchMode(true);

        // The popup is full screen and not focusable, with outside touches disabled and a
        // transparent background, and is centred over rootView. Taps on the picture go to
        // AnimDialogClickListener and taps on the close button to DialogDismissListener.
        animPopup = new PopupWindow(layout,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, false);
        animPopup.setOutsideTouchable(false);
        animPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));

        imageView.setOnClickListener(
                new AnimDialogClickListener(this, animObj));

        closeBtn.setOnClickListener(new DialogDismissListener(this));

        animPopup.update();
        animPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    /**
     * Called by the host with animation events. startAnim stops auto-scroll, headline rotation and
     * both countdown ticks. endAnim sends message 0 to bannerHandler after 4 s, restarts headline
     * rotation when there is more than one row, and reloads seckill and group goods. Other keys
     * are ignored.
     */
    @Override
    public void callJs(String key, String value) {
        if (key.equals("startAnim")) {
            autoScrollEnabled = false;
            headLineHandler.removeCallbacks(headLineRunnable);
            spikeHandler.removeCallbacks(spikeRunnable);
            ptCountdownHandler.removeCallbacks(ptCountdownRunnable);
        } else if (key.equals("endAnim")) {
            bannerHandler.sendEmptyMessageDelayed(0, 4000);

            if (headLineContentLayout != null
                    && headLineContentLayout.getChildCount() > 1) {
                startHeadLineScroll();
            }
            loadSeckill();
            loadGroupGoods();
        }
    }

    // 首页位置点击埋点
    void trackBannerClick(String clickName, IndexPlace place) {
        // Builds the tracking string &uuid=, btnName, toName, templetType, linkId and linkTitle,
        // with the millisecond time appended straight after the device id. toName is a label
        // chosen from templetType, or from linkId for type 50, and unknown codes leave it empty.
        // templetType, and linkId for type 50, must be non-null, since switching on a null String
        // throws NullPointerException.
        StringBuilder builder = new StringBuilder();
        String uuid = new DeviceIdManager(context).getDeviceId();
        long time = System.currentTimeMillis();
        builder.append("&uuid=").append(uuid).append(time).append("&btnName=")
                .append(clickName).append("&toName=");

        String toName = "";
        switch (place.getTempletType()) {

            case "10":
                toName = "商品详情";
                break;
            case "20":
                toName = "模板专题";
                break;
            case "30":
                toName = "设计专题";
                break;
            case "40":
                toName = "网页跳转";
                break;
            case "50":
                String linkId = place.getLinkId();
                switch (linkId) {

                    case "10":
                        toName = "我的订单";
                        break;
                    case "20":
                        toName = "节目表";
                        break;
                    case "30":
                        toName = "领红包";
                        break;
                    case "40":
                        toName = "扫一扫";
                        break;
                    case "50":
                        toName = "品牌馆";
                        break;
                    case "60":
                        toName = "视频";
                        break;
                    case "71":
                        toName = "购物车";
                        break;
                    case "72":
                        toName = "我的";
                        break;
                    case "73":
                        toName = "分类";
                        break;
                    case "74":
                        toName = "享直播";
                        break;
                    default:
                        break;
                }
                break;
            case "70":
                toName = "网页动画";
                break;
            case "80":
                toName = "直播间";
                break;
            default:
                break;
        }
        builder.append(toName)
                .append("&templetType=").append(place.getTempletType())
                .append("&linkId=").append(place.getLinkId())
                .append("&linkTitle=").append(place.getLinkTitle());
        AppTrack.countView("首页_点击统计", clickName + "_点击统计", builder.toString());
    }

    /**
     * Touch listener on the refresh scroll view. It returns false, so the scroll view still
     * handles every event itself. Lifting the finger schedules a scroll check and sends message 0
     * to bannerHandler after 4 s. Moving stops auto-scroll, updates the viewed-goods counter and
     * the to-top icon, and at the exact bottom loads the next page of recommended goods.
     */
    class ScrollTouchListener implements View.OnTouchListener {
        final HomeFragment homeFragment = HomeFragment.this;

        private ScrollTouchListener() {
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    //停止滑动
                    scrollTopHandler.sendMessageDelayed(scrollTopHandler.obtainMessage(), 5);
                    //恢复自动切换
                    bannerHandler.sendEmptyMessageDelayed(0, 4000);
                    //滑动距离的y坐标
                    int y = v.getScrollY();
                    int height = v.getHeight();
                    int scrollViewMeasuredHeight = refreshScrollView.getChildAt(0)
                            .getMeasuredHeight();

                    if (y == 0) {
                        System.out.println("滑动到了顶端 view.getScrollY()=" + y);
                    }
                    if ((y + height) == scrollViewMeasuredHeight) {
                        System.out.println("滑动到了底部 scrollY=" + y);
                        System.out.println("滑动到了底部 height=" + height);
                        System.out.println("滑动到了底部 scrollViewMeasuredHeight=" + scrollViewMeasuredHeight);

                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // 拖动时停止广告栏自动切换
                    autoScrollEnabled = false;

                    //滑动距离的y坐标
                    int y2 = v.getScrollY();

                    int height2 = v.getHeight();
                    int scrollViewMeasuredHeight2 = refreshScrollView.getChildAt(0)
                            .getMeasuredHeight();

                    // The counter appears half a screen before toTopThreshold and the icon only
                    // past it; while toTopThreshold is 0 both stay hidden. Example: a threshold of
                    // 3000 on a 1920 px screen shows the counter from scrollY 2041 and the icon
                    // from 3001.
                    if (toTopThreshold > 0
                            && y2 > toTopThreshold - DisplayUtils.getScreenHeight(context) / 2) {
                        updateGoodsCount(y2 + height2);
                    } else {
                        productQtyText.setVisibility(View.GONE);
                    }
                    if (toTopThreshold > 0 && y2 > toTopThreshold) {
                        toTopIcon.setVisibility(View.VISIBLE);
                    } else {
                        toTopIcon.setVisibility(View.GONE);
                    }
                    if (y2 == 0) {
                        System.out.println("滑动到了顶端 ");
                    }
                    // Bottom means scrollY plus the view height equals the content's measured
                    // height exactly.
                    if ((y2 + height2) == scrollViewMeasuredHeight2) {
                        // 计算高度
                        if (pageIndex == 1) {
                            // toTopThreshold is measured only while still on page 1, and then the
                            // live list scroll is posted again when liveFirstIndex is nonzero.
                            ViewMeasureUtils.measureView(toTopLayout);
                            toTopThreshold = toTopLayout.getMeasuredHeight();
                            if (liveFirstIndex != 0 && horizonRecyclerView.getAdapter() != null) {
                                new Handler().postDelayed(new ScrollPositionRunnable(this), 5);
                            }

                        }
                        // A page is requested only while pages remain and paging is still on. The
                        // loading bar and spinner show on every qualifying bottom hit, but
                        // loadStage lets only the first hit send a request.
                        if (pageIndex <= totalPageCount && hasMoreGoods) {
                            topLayout.setVisibility(View.VISIBLE);
                            loadingLayout.setVisibility(View.VISIBLE);

                            refreshAnim = CommonUtils.loadLoadingAnimation(context);
                            loadingIcon.startAnimation(refreshAnim);

                            if (loadStage == 1) {
                                loadStage = loadStage + 1;
                                loadRecommendGoods();
                            }

                        }
                    }
                    break;
                default:
                    break;
            }
            // 返回 false, 让外部继续处理
            return false;
        }
    }

    /**
     * Grid adapter over basisGoodsList, using view holders; getCount treats a null list as empty.
     */
    public class ForYourselfAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (basisGoodsList != null && basisGoodsList.size() > 0) {
                return basisGoodsList.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return basisGoodsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GoodsViewHolder holder;
            if (convertView == null) {
                holder = new GoodsViewHolder();
                convertView = inflater.inflate(R.layout.for_yourself_grid_view_item,
                        null);

                holder.image = (ImageView) convertView
                        .findViewById(R.id.for_yourself_img);
                holder.name = (TextView) convertView
                        .findViewById(R.id.for_yourself_name);
                holder.price = (TextView) convertView
                        .findViewById(R.id.for_yourself_price);
                holder.bottomMark = (ImageView) convertView
                        .findViewById(R.id.mark_bottom);
                // The bottom mark is laid out at the width of one grid column: screen width minus
                // two 10 dp margins and 29 dp, halved. On a 1080 px screen at 3 px per dp that is
                // (1080 - 60 - 87) / 2 = 466 px.
                CommonUtils.setBannerLayout((DisplayUtils
                                .getScreenWidth(context)
                                - DisplayUtils.dipToPx(context, 10.0f) * 2 - DisplayUtils
                                .dipToPx(context, 29.0f)) / 2,
                        holder.bottomMark, false);

                convertView.setTag(holder);
            } else {
                holder = (GoodsViewHolder) convertView.getTag();
            }

            BasisGoods listItem = basisGoodsList.get(position);
            if (listItem != null) {
                // With a known height, each cell's image gets it as a fixed height and is
                // stretched to fit; the else branch covers the time before any height is known.
                if (goodsImageHeight != 0) {
                    RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, goodsImageHeight);
                    holder.image.setLayoutParams(layoutParams2);
                    holder.image.setScaleType(ScaleType.FIT_XY);
                    imageLoader.displayImage(
                            listItem.getImgUrl(),
                            holder.image,
                            ImageOptions.displayOptions);
                } else {
                    // 首张图片加载后用于确定图片高度
                    holder.image.setTag("pic");
                    imageLoader.displayImage(
                            listItem.getImgUrl(),
                            holder.image,
                            ImageOptions.displayOptions, bannerTagImageListener);
                }


                if (!StringUtils2.isEmpty(listItem.getGoodsNm())) {
                    holder.name.setText(listItem.getGoodsNm());
                }
                // Price text is set only for a nonzero price.
                if (listItem.getHaoPrc() != 0) {
                    holder.price.setText(CommonUtils.formatCurrency(listItem.getHaoPrc()));
                }

                if (listItem.getGoodsMark() != null) {
                    String bottomMark = listItem.getGoodsMark().getBottom();
                    if (!StringUtils2.isEmpty(bottomMark)) {
                        imageLoader.displayImage(bottomMark, holder.bottomMark, ImageOptions.displayOptions);
                    }
                }
                CommonUtils.showGoodsMarks(listItem.getGoodsMark(), convertView, imageLoader, "");
            }

            return convertView;
        }

        class GoodsViewHolder {
            ImageView image;
            TextView name;
            TextView price;
            ImageView bottomMark;
        }

    }

    /**
     * List adapter for brand events. setData keeps the caller's list, and rows blank their title
     * and time text when those values are empty, so a reused row shows no earlier values.
     */
    public class BrandAdapter extends BaseAdapter {
        private ArrayList<EventInfo> brandItems;

        public void setData(ArrayList<EventInfo> brandItems) {
            this.brandItems = brandItems;
        }

        @Override
        public int getCount() {
            if (brandItems == null || brandItems.size() <= 0) {
                return 0;
            } else {
                return brandItems.size();
            }
        }

        @Override
        public Object getItem(int position) {
            return brandItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BrandViewHolder holder;
            if (convertView == null) {
                holder = new BrandViewHolder();
                convertView = inflater.inflate(R.layout.brand_listview_item, null);
                holder.image = (ImageView) convertView
                        .findViewById(R.id.brand_img);
                holder.name = (TextView) convertView
                        .findViewById(R.id.brand_name);
                holder.time = (TextView) convertView
                        .findViewById(R.id.brand_time);
                holder.timeIcon = (ImageView) convertView.findViewById(R.id.barand_time_img);
                convertView.setTag(holder);
            } else {
                holder = (BrandViewHolder) convertView.getTag();
            }
            EventInfo listItem = brandItems.get(position);
            if (listItem != null) {

                try {
                    imageLoader.displayImage(listItem.getImgUrl(),
                            holder.image, ImageOptions.displayOptions, brandImageListener);
                } catch (Exception e) {
                    // 图片加载失败不影响列表显示
                }
                if (!StringUtils2.isEmpty(listItem.getLinkTitle())) {
                    holder.name.setText(listItem.getLinkTitle());
                } else {
                    holder.name.setText("");
                }
                // A remaining-days value fills the lastime string and shows the clock icon;
                // without one, both are cleared.
                if (!StringUtils2.isEmpty(listItem.getRemaindDay())) {
                    holder.time.setText(context.getResources().getString(R.string.lastime, listItem.getRemaindDay()));
                    holder.timeIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.time.setText("");
                    holder.timeIcon.setVisibility(View.GONE);
                }
            }
            return convertView;
        }

        class BrandViewHolder {
            ImageView image;
            TextView name;
            TextView time;
            ImageView timeIcon;
        }
    }

    /**
     * Special-offer pager adapter that loops. With more than one image, getCount reports
     * Integer.MAX_VALUE and every position maps to image position % size, so position 7 with 3
     * images uses image 1. getImageCount gives the real count that onResume checks. POSITION_NONE
     * makes notifyDataSetChanged recreate every page.
     */
    class TehuiPagerAdapter extends PagerAdapter {
        final HomeFragment homeFragment = HomeFragment.this;

        private List<ImageView> tehuiImageList;

        private TehuiPagerAdapter() {
        }

        public void setImages(List<ImageView> images) {
            tehuiImageList = images;
        }

        @Override
        public int getCount() {
            if (tehuiImageList == null || tehuiImageList.size() <= 0) {
                return 0;
            } else if (tehuiImageList.size() > 1) {
                return Integer.MAX_VALUE;
            } else {
                return tehuiImageList.size();
            }
        }

        public int getImageCount() {
            if (tehuiImageList == null || tehuiImageList.size() <= 0) {
                return 0;
            } else {
                return tehuiImageList.size();
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        /**
         * Views are removed only when there are more than three images. With fewer, nearby
         * positions share an ImageView: with 2 images, positions 4 and 6 both use image 0.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {

            if (tehuiImageList.size() > 3) {
                ((ViewPager) container).removeView(tehuiImageList
                        .get(position % tehuiImageList.size()));
            }
        }

        /**
         * Loads the image and click listener for the mapped index. When the pager has a child at
         * that index, the mapped ImageView is removed before being added again at index 0.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            loadPageImage(position % tehuiImageList.size());
            if (((ViewPager) container)
                    .getChildAt(position % tehuiImageList.size()) != null) {
                ((ViewPager) container)
                        .removeView(tehuiImageList.get(position
                                % tehuiImageList.size()));
            }
            ((ViewPager) container).addView(
                    tehuiImageList.get(position % tehuiImageList.size()), 0);
            return tehuiImageList.get(position % tehuiImageList.size());
        }

        /**
         * A new PromotionClickListener carrying the image index is set each time the page is
         * instantiated.
         */
        private void loadPageImage(int index) {
            imageLoader.displayImage(tehuiPlaces.get(index)
                            .getImgUrl(), tehuiImageList.get(index),
                    ImageOptions.displayOptions, adImageListener);
            tehuiImageList.get(index).setOnClickListener(
                    new PromotionClickListener(this, index));
        }
    }

    /**
     * Same looping scheme as TehuiPagerAdapter, for customPlaces with topImageListener and
     * IndexPlaceClickListener.
     */
    class CustomPagerAdapter extends PagerAdapter {
        final HomeFragment fragment = HomeFragment.this;

        private List<ImageView> customImageList;

        private CustomPagerAdapter() {
        }

        public void setImages(List<ImageView> images) {
            customImageList = images;
        }

        @Override
        public int getCount() {
            if (customImageList == null || customImageList.size() <= 0) {
                return 0;
            } else if (customImageList.size() > 1) {
                return Integer.MAX_VALUE;
            } else {
                return customImageList.size();
            }
        }

        public int getImageCount() {
            if (customImageList == null || customImageList.size() <= 0) {
                return 0;
            } else {
                return customImageList.size();
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {

            if (customImageList.size() > 3) {
                ((ViewPager) container).removeView(customImageList.get(position % customImageList.size()));
            }
        }

        @Override
        public Object instantiateItem(View container, int position) {

            loadPageImage(position % customImageList.size());
            if (((ViewPager) container)
                    .getChildAt(position % customImageList.size()) != null) {
                ((ViewPager) container)
                        .removeView(customImageList.get(position
                                % customImageList.size()));
            }
            ((ViewPager) container).addView(
                    customImageList.get(position % customImageList.size()), 0);
            return customImageList.get(position % customImageList.size());
        }

        private void loadPageImage(int index) {
            imageLoader.displayImage(customPlaces.get(index)
                            .getImgUrl(), customImageList.get(index),
                    ImageOptions.displayOptions, topImageListener);

            customImageList.get(index).setOnClickListener(new IndexPlaceClickListener(this, index));
        }
    }

    /**
     * Same looping scheme for the main banner, with bannerPlaces, bannerLoadingListener and
     * BigImageClickListener.
     */
    class BannerPagerAdapter extends PagerAdapter {
        final HomeFragment homeFragment = HomeFragment.this;

        private List<ImageView> bannerImageList;

        private BannerPagerAdapter() {
        }

        public void setImages(List<ImageView> images) {
            bannerImageList = images;
        }

        @Override
        public int getCount() {
            if (bannerImageList == null || bannerImageList.size() <= 0) {
                return 0;
            } else if (bannerImageList.size() > 1) {
                return Integer.MAX_VALUE;
            } else {
                return bannerImageList.size();
            }
        }

        public int getImageCount() {
            if (bannerImageList == null || bannerImageList.size() <= 0) {
                return 0;
            } else {
                return bannerImageList.size();
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {

            if (bannerImageList.size() > 3) {
                ((ViewPager) container).removeView(
                        bannerImageList.get(position % bannerImageList.size()));
            }
        }

        @Override
        public Object instantiateItem(View container, int position) {

            loadPageImage(position % bannerImageList.size());
            if (((ViewPager) container)
                    .getChildAt(position % bannerImageList.size()) != null) {
                ((ViewPager) container)
                        .removeView(bannerImageList.get(position % bannerImageList.size()));
            }
            ((ViewPager) container).addView(bannerImageList.get(position % bannerImageList.size()), 0);
            return bannerImageList.get(position % bannerImageList.size());
        }

        private void loadPageImage(int index) {
            imageLoader.displayImage(bannerPlaces.get(index).getImgUrl(),
                    bannerImageList.get(index),
                    ImageOptions.displayOptions, bannerLoadingListener);

            bannerImageList.get(index).setOnClickListener(new BigImageClickListener(this, index));
        }
    }

    /**
     * List adapter for group-buy goods; setData keeps the caller's list. The sale price shows only
     * when it is above 0, and it is drawn struck through.
     */
    public class GroupGoodsAdapter extends BaseAdapter {
        private List<GroupGoods> groupGoodsList;

        public void setData(List<GroupGoods> list) {
            groupGoodsList = list;
        }

        @Override
        public int getCount() {
            if (groupGoodsList == null || groupGoodsList.size() <= 0) {
                return 0;
            } else {
                return groupGoodsList.size();
            }
        }

        @Override
        public Object getItem(int position) {
            return groupGoodsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GroupViewHolder holder;
            if (convertView == null) {
                holder = new GroupViewHolder();
                convertView = inflater.inflate(R.layout.pt_home_listview_item, null);
                holder.image = (ImageView) convertView.findViewById(R.id.product_img);
                holder.name = (TextView) convertView.findViewById(R.id.product_name);
                holder.groupPrice = (TextView) convertView.findViewById(R.id.product_pt_price);
                holder.salePrice = (TextView) convertView.findViewById(R.id.product_hao_price);
                holder.personCount = (TextView) convertView.findViewById(R.id.product_person_total_num);
                holder.newMark = (ImageView) convertView.findViewById(R.id.proudct_new_pt);
                convertView.setTag(holder);
            } else {
                holder = (GroupViewHolder) convertView.getTag();
            }
            GroupGoods listItem = groupGoodsList.get(position);
            if (listItem != null) {
                try {
                    imageLoader.displayImage(listItem.getGroupImgUrl(), holder.image,
                            ImageOptions.displayOptions, groupImageListener);
                } catch (Exception e) {
                    // 图片加载失败不影响列表显示
                }
                holder.name.setText(listItem.getGoodsNm());
                holder.groupPrice.setText(CommonUtils.formatCurrency(listItem.getGroupPrc()));
                if (listItem.getSalePrc() > 0.0) {
                    holder.salePrice.setVisibility(View.VISIBLE);
                    holder.salePrice.setText(CommonUtils.formatCurrency(listItem.getSalePrc()));
                } else {
                    holder.salePrice.setVisibility(View.GONE);
                }
                // Joins the group quantity into the pt_num string resource.
                holder.personCount.setText(getString(R.string.pt_num, "" + listItem.getGroupQty()));
                // 原价加删除线
                holder.salePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
            return convertView;
        }

        class GroupViewHolder {
            ImageView image;
            TextView name;
            TextView groupPrice;
            TextView salePrice;
            TextView personCount;
            ImageView newMark;
        }
    }
}
