/*
 * Hosts the home screen's bottom tabs and the services around them. onCreate builds the tabs from
 * settings saved on an earlier launch, or from five defaults, and selects the tab named by the
 * "position" extra. It then requests fresh nav settings, which only take effect on the next
 * launch, starts the version check, and posts message 10 to mainHandler three seconds later to
 * fetch the home animation. The cart badge is refreshed on each onResume. For the animation,
 * handleDelayedTask requests the zip info, downloadAnimZip fetches it, and loadAnimation plays the
 * extracted files as falling images or as a dialog sent through animHandler. Web-page share info
 * and page script calls go through ShareInfoLoader and scriptCallback.
 */
package com.eldero.mall.ui.main;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eldero.mall.R;
import com.eldero.mall.bean.AppNavDto;
import com.eldero.mall.bean.home.AnimData;
import com.eldero.mall.bean.home.PicData;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.FileUtil;
import com.eldero.mall.navigation.ImageOptions;
import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.navigation.NetworkLoader;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.prefs.EncryptedPrefs;
import com.eldero.mall.snowfall.SnowView;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.ui.cart.CartFragment;
import com.eldero.mall.ui.category.CategoryFragment;
import com.eldero.mall.ui.home.HomeFragment;
import com.eldero.mall.ui.live.LiveFragment;
import com.eldero.mall.ui.mine.MineFragment;
import com.eldero.mall.update.UpdateChecker;
import com.eldero.mall.util.StatisticsHelper;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.view.RefreshScrollView;
import com.eldero.mall.widget.FragmentTabHost;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页框架：底部标签（FragmentTabHost）。默认五个标签：首页、分类、节目表、购物车、我的；
 * 服务器的底部导航设置（/app/nav.do，AppNavDto）保存后在下次启动时按它建立标签，可带享直播、
 * 视频和网页标签。extra "position" 选中起始标签。另有购物车角标、版本检查和评分提示、首页动画。
 */
public class MainActivity extends BaseActivity implements ScriptCallback {

    // ButterKnife（MainActivity_ViewBinder）绑定
    TabWidget tabs;
    /**
     * ButterKnife binds these in onCreate and unbind releases them in onDestroy. Before binding
     * they are null, which is why stopAnimation checks them.
     */
    FragmentTabHost tabhost;
    View bottomBg;
    ImageView bottomDivider;
    LinearLayout animLayout;
    ImageView closeAnim;
    RelativeLayout mainContentRl;

    /** 当前标签 */
    int currentTab;
    /** 购物车标签的位置；isCartTabVisible 为 false 时没有购物车标签 */
    public int cartTabIndex;
    public boolean isCartTabVisible;
    /** 同 isCartTabVisible / cartTabIndex（我的页退出登录时用它们清掉购物车角标） */
    public boolean hasCartCount;
    public int cartCount;
    /** 正在加载的网页标签的位置，及各网页标签的地址（WebFragment 读取） */
    public int tabIndex;
    /**
     * Keys are tab positions. linkedTab stores a web tab's address under the index the tab is
     * about to receive.
     */
    public Map<Integer, String> tabUrls = new HashMap<Integer, String>();

    /** 页面脚本的接收方：挂在本页的、实现 ScriptCallback 的标签页（首页） */
    ScriptCallback scriptCallback;
    /** 刷新当前页（mainHandler 消息 2） */
    RefreshScrollView.RefreshListener refreshListener;
    /** 动画链接跳转时做登录检查用 */
    RequestManager pageSource;

    /** 版本检查返回的更新提醒间隔和评分提醒间隔（小时） */
    int updateRate;
    int commRate;
    /** 版本检查后是否还可以弹评分提示 */
    boolean promptAllowed = true;
    Dialog scoreDialog;
    Dialog animDialog;

    Handler animHandler;
    Handler mainHandler;
    Handler shareHandler;
    /**
     * Read by onShareInfoLoaded, which passes all four to the share screen.
     */
    String shareTitle, shareDesc, shareImageUrl, shareUrl;

    private Unbinder unbinder;
    /**
     * The order in this list is the tab index used by the tab host, by the badges and by tabUrls.
     */
    private final List<Tab> tabList = new ArrayList<Tab>();
    private SnowView animView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithActionBar(R.layout.main_activity, false);
        actionBar.setVisibility(View.GONE);
        unbinder = ButterKnife.bind(this);

        pageSource = cacheManager;
        animHandler = new Handler(new MainMessageCallback(this));
        mainHandler = new Handler(new MainHandlerCallback(this));
        shareHandler = new ShareInfoHandler(this);
        closeAnim.setOnClickListener(new EndAnimClickListener(this));

        // initTabs must run first, because setCurrentTab ignores indexes outside tabList. With
        // five tabs, an extra of 3 selects the fourth tab, while 9 leaves the host's current tab.
        initTabs();
        setCurrentTab(getIntent().getIntExtra("position", 0));

        loadNavSettings();
        checkVersion();
        // 首页先显示，3 秒后再取首页动画
        mainHandler.sendEmptyMessageDelayed(10, 3000);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current for later reads. The tab only changes when the new
        // intent carries "position".
        setIntent(intent);
        if (intent.hasExtra("position")) {
            setCurrentTab(intent.getIntExtra("position", 0));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the badge follows cart changes and logins made
        // elsewhere.
        loadCartQty();
    }

    @Override
    protected void onDestroy() {
        // Pending messages are dropped first so that no delayed animation fetch or dialog runs
        // after destruction. stopAnimation runs before unbind because it reads the bound views.
        mainHandler.removeCallbacksAndMessages(null);
        animHandler.removeCallbacksAndMessages(null);
        stopAnimation();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof ScriptCallback) {
            scriptCallback = (ScriptCallback) fragment;
        }
    }

    // ------------------------------------------------------------------ tabs

    /** 一个底部标签：页面类名、文字、图标（本地图或服务器图片地址） */
    private static class Tab {
        /**
         * A fully qualified class name that initTabs loads with Class.forName, so a tab can point
         * at a class that is referenced only by name.
         */
        String clazz;
        String text = "";
        /**
         * Defaults for tabs that set only a class and a text, such as the live-room and video
         * tabs.
         */
        int normalRes = R.drawable.main_tab_more_normal;
        int selectRes = R.drawable.main_tab_more_selected;
        /**
         * Icon addresses from the server. When an address is empty, updateTab uses the matching
         * resource id instead.
         */
        String normalIcon;
        String selectIcon;
        String linkId;
        View indicator;

        /** 本地页面的标签：页面类、文字、普通和选中图标 */
        void set(Class<?> page, String label, int normal, int selected) {
            clazz = page.getName();
            text = label;
            normalRes = normal;
            selectRes = selected;
        }
    }

    private void initTabs() {
        // setup must come before the change listener and before any addTab call.
        tabhost.setup(this, getSupportFragmentManager(), R.id.main_tab_content);
        tabhost.setOnTabChangedListener(new TabChangeListener(this));
        tabs.setDividerDrawable(null);

        AppNavDto.Settings settings = savedNavSettings();
        // Items whose link maps to no tab are skipped, so the final tab list can be shorter than
        // the server's list.
        if (settings != null && settings.items != null) {
            for (AppNavDto.Settings.Items item : settings.items) {
                Tab tab = linkedTab(item.templetType, item.linkId);
                if (tab != null) {
                    tab.normalIcon = item.normalIcon;
                    tab.selectIcon = item.selectIcon;
                    tabList.add(tab);
                }
            }
            if (!StringUtils2.isEmpty(settings.bgImage)) {
                // The background image loads asynchronously and is applied in BottomBgListener.
                ImageLoader.getInstance().loadImage(settings.bgImage, new BottomBgListener());
            }
        }
        // The defaults apply when nothing was saved, when the saved settings had no items, or when
        // no item was usable.
        if (tabList.isEmpty()) {
            for (String linkId : new String[]{"70", "73", "20", "71", "72"}) {
                tabList.add(linkedTab(50, linkId));
            }
        }

        isCartTabVisible = false;
        cartTabIndex = 0;
        LayoutInflater inflater = getLayoutInflater();
        for (int i = 0; i < tabList.size(); i++) {
            Tab tab = tabList.get(i);
            // The cart tab is found by link id "71". If several tabs carry it, the index of the
            // last one is kept.
            if ("71".equals(tab.linkId)) {
                isCartTabVisible = true;
                cartTabIndex = i;
            }
            tab.indicator = inflater.inflate(R.layout.main_tab_item, tabs, false);
            ((TextView) tab.indicator.findViewById(R.id.main_tab_text)).setText(tab.text);
        }
        // 标签都建好后再加入：加第一个标签时就会回调标签切换（updateTab）
        for (int i = 0; i < tabList.size(); i++) {
            Tab tab = tabList.get(i);
            Bundle args = new Bundle();
            // Each fragment receives its position under "tab_index", and the spec's tag is the
            // same index written as text.
            args.putInt("tab_index", i);
            TabHost.TabSpec spec = tabhost.newTabSpec(String.valueOf(i)).setIndicator(tab.indicator);
            try {
                // A class name that cannot be loaded stops onCreate with IllegalStateException
                // instead of leaving a gap in the tab order.
                tabhost.addTab(spec, Class.forName(tab.clazz), args);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        hasCartCount = isCartTabVisible;
        cartCount = cartTabIndex;
        // Paints every indicator for the current tab once all tabs exist, even if no change
        // callback fired.
        updateTab(tabhost.getCurrentTab());
    }

    /**
     * 链接（模板类型 + 链接 id，同 CommonUtils.startActivityByType）对应的标签；不能做标签的链接为 null。
     * 模板 50：70 首页、73 分类、20 节目表、71 购物车、72 我的、74 享直播、60 视频；模板 40：网页（链接 id 为地址）。
     */
    private Tab linkedTab(int templetType, String linkId) {
        Tab tab = new Tab();
        tab.linkId = linkId;
        // Web tabs take any link id as their address, null included. The key tabList.size() equals
        // the index the tab gets, because initTabs appends the tab right after this returns.
        // Example: with two tabs already added, the address is stored under 2.
        if (templetType == 40) {
            tab.clazz = "com.eldero.mall.ui.web.WebFragment";
            tabUrls.put(tabList.size(), linkId);
            return tab;
        }
        // Any other template, or template 50 without a link id, cannot become a tab.
        if (templetType != 50 || linkId == null) {
            return null;
        }
        switch (linkId) {
            case "70":
                tab.set(HomeFragment.class, getString(R.string.main_tab_home),
                        R.drawable.main_tab_home_normal, R.drawable.main_tab_home_selected);
                break;
            case "73":
                tab.set(CategoryFragment.class, getString(R.string.main_tab_category),
                        R.drawable.main_tab_category_normal, R.drawable.main_tab_category_selected);
                break;
            case "20":
                tab.set(LiveFragment.class, getString(R.string.main_tab_live),
                        R.drawable.main_tab_live_normal, R.drawable.main_tab_live_selected);
                break;
            case "71":
                tab.set(CartFragment.class, getString(R.string.main_tab_cart),
                        R.drawable.main_tab_cart_normal, R.drawable.main_tab_cart_selected);
                break;
            case "72":
                tab.set(MineFragment.class, getString(R.string.main_tab_mine),
                        R.drawable.main_tab_mine_normal, R.drawable.main_tab_mine_selected);
                break;
            case "74":
                tab.clazz = "com.solrabex.lvb.ui.LiveListFragment";
                tab.text = getString(R.string.main_tab_live_rooms);
                break;
            case "60":
                tab.clazz = "com.eldero.mall.ui.short_video.ShortVideoListFragment";
                tab.text = getString(R.string.main_tab_video);
                break;
            // An unknown template-50 id such as "99" returns null, and initTabs skips it.
            default:
                return null;
        }
        return tab;
    }

    /** 上次保存的底部导航设置；没有时为 null */
    private AppNavDto.Settings savedNavSettings() {
        String json = EncryptedPrefs.getEncrypted(context, "hao24", "bottom_bar_settings");
        if (StringUtils2.isEmpty(json)) {
            return null;
        }
        // A null parse result or a missing bottomBarSettings also yields null, which sends
        // initTabs to the defaults.
        AppNavDto nav = JsonParser.parse(json, AppNavDto.class);
        return nav == null ? null : nav.bottomBarSettings;
    }

    /** 取底部导航设置，保存到下次启动时用 */
    private void loadNavSettings() {
        // The result is only stored, so a changed tab layout appears on the next launch, not in
        // this one.
        cacheManager.request("/app/nav.do", new HashMap<String, Object>(), null, new NavResponseListener(), null);
    }

    private class NavResponseListener implements RequestManager.StringCallback {
        @Override
        public void onSuccess(String json) {
            AppNavDto nav = JsonParser.parse(json, AppNavDto.class);
            // The raw response is saved only when it carries bottomBarSettings. A response without
            // them leaves the earlier saved layout in place.
            if (nav != null && nav.bottomBarSettings != null) {
                EncryptedPrefs.putEncrypted(context, "hao24", "bottom_bar_settings", json);
            }
        }
    }

    private class BottomBgListener extends SimpleImageLoadingListener {
        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (bottomBg != null && loadedImage != null) {
                // The divider is hidden only when the image is applied, so a failed load keeps the
                // default look.
                bottomBg.setBackgroundDrawable(new BitmapDrawable(getResources(), loadedImage));
                bottomDivider.setVisibility(View.GONE);
            }
        }
    }

    public void selectTab(int index) {
        setCurrentTab(index);
    }

    public void setCurrentTab(int index) {
        if (index >= 0 && index < tabList.size()) {
            tabhost.setCurrentTab(index);
        }
    }

    /** 标签切换后：选中的标签用选中图标和红字，其余用普通图标 */
    void updateTab(int index) {
        // tabIndex follows every selected tab, whether it is a web tab or not.
        tabIndex = index;
        for (int i = 0; i < tabList.size(); i++) {
            Tab tab = tabList.get(i);
            boolean selected = i == index;
            ImageView icon = (ImageView) tab.indicator.findViewById(R.id.main_tab_icon);
            TextView text = (TextView) tab.indicator.findViewById(R.id.main_tab_text);
            String url = selected ? tab.selectIcon : tab.normalIcon;
            int res = selected ? tab.selectRes : tab.normalRes;
            if (StringUtils2.isEmpty(url)) {
                icon.setImageResource(res);
            } else {
                ImageLoader.getInstance().displayImage(url, icon, ImageOptions.withDefaultImage(res));
            }
            text.setTextColor(getResources().getColor(selected ? R.color.main_tab_text_selected : R.color.main_tab_text_normal));
        }
        // The event name carries the 1-based position: index 2 sends "index_bottom_03", and the
        // tenth tab gives "index_bottom_010".
        StatisticsHelper.onEvent(getApplicationContext(), "index_bottom_0" + (index + 1), "");
    }

    /** 同 updateCartBadge：第 index 个标签的角标数 */
    public void updateTab(int qty, int index) {
        setTabBadge(qty, index);
    }

    public void updateCartBadge(int qty, int index) {
        setTabBadge(qty, index);
    }

    /** 角标：数量大于 0 时显示（超过 99 显示 99+），否则隐藏 */
    void setTabBadge(int qty, int index) {
        // Out-of-range indexes are ignored, so a stale index passed by a caller does nothing.
        if (index < 0 || index >= tabList.size()) {
            return;
        }
        TextView badge = (TextView) tabList.get(index).indicator.findViewById(R.id.main_tab_badge);
        if (qty > 0) {
            // Example: 5 shows "5", 120 shows "99+", and 0 or a negative count hides the badge.
            badge.setText(qty > 99 ? "99+" : String.valueOf(qty));
            badge.setVisibility(View.VISIBLE);
        } else {
            badge.setVisibility(View.GONE);
        }
    }

    /** 购物车角标：已登录时取购物车数量，未登录时清掉 */
    private void loadCartQty() {
        if (!isCartTabVisible) {
            return;
        }
        String custId = SessionManager.getInstance().getCustId(context);
        // A logged-out user has no custId, so the badge is cleared locally without a request.
        if (StringUtils2.isEmpty(custId)) {
            setTabBadge(0, cartTabIndex);
            return;
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("custId", custId);
        cacheManager.request("/cart/qty.do", params, new NoOpSuccessListener2(this),
                new QuantityResponseListener(this, cartTabIndex), new ErrorIgnoringListener(this));
    }

    public void showToast(int resId) {
        showToastResId(resId);
    }

    // ------------------------------------------------------------------ version and score

    /** 版本检查（更新库），之后可弹评分提示 */
    private void checkVersion() {
        cacheManager.request("/app/version.do", new HashMap<String, Object>(), new NoOpSuccessListener(this),
                new VersionResponseListener(), new ErrorIgnoringListener(this));
    }

    private class VersionResponseListener implements RequestManager.StringCallback {
        @Override
        public void onSuccess(String json) {
            // The reply can arrive after the activity has started finishing, when a dialog would
            // have no window to attach to.
            if (isFinishing()) {
                return;
            }
            org.b.a.a.a.a()
                    .a(new VersionCheckParser(MainActivity.this))
                    .a(new UpdateChecker())
                    .a(new PermissionCheckCallback(MainActivity.this))
                    .a(new UpdateRateTask(MainActivity.this))
                    .a(new ExitCallback(MainActivity.this))
                    .a(MainActivity.this, json);
            // Runs in the same callback as the chain above, and reads promptAllowed as it stands
            // at that moment.
            showScorePrompt();
        }
    }

    /** 评分提示：没评过分、提醒时间已到、版本检查也允许时弹出 */
    private void showScorePrompt() {
        SessionManager session = SessionManager.getInstance();
        // The score time is in milliseconds. A stored time still ahead of now defers the prompt
        // until that moment, and once rated the prompt never shows.
        if (!promptAllowed || session.isScore(context)
                || session.getScoreTime(context) > System.currentTimeMillis()) {
            return;
        }
        scoreDialog = new Dialog(this, R.style.dialog2);
        scoreDialog.setContentView(R.layout.main_score_dialog);
        scoreDialog.findViewById(R.id.score_rate_btn).setOnClickListener(new RateAppClickListener(this));
        scoreDialog.findViewById(R.id.score_later_btn).setOnClickListener(new RemindLaterClickListener(this));
        scoreDialog.findViewById(R.id.score_close_btn).setOnClickListener(new RemindLaterClickListener2(this));
        scoreDialog.show();
    }

    // ------------------------------------------------------------------ home animation

    /** mainHandler 消息 10：取首页动画压缩包信息 */
    void handleDelayedTask() {
        cacheManager.request("/app/animation.do", new HashMap<String, Object>(), new NoOpSuccessListener2(this),
                new AnimZipResponseListener(this), new AnimZipErrorListener(this));
    }

    void downloadAnimZip(String url) {
        // The zip goes to the cache dir and the target lies under files. Deleting the target first
        // keeps files from an older animation out of the new one. Both paths go to
        // AnimZipDownloadListener for the finished download.
        String source = new File(getCacheDir(), "home_animation.zip").getPath();
        String target = new File(getFilesDir(), "home_animation").getPath();
        FileUtil.deleteFile(target);
        NetworkLoader.getInstance(context).loadUrl(new org.c.a.f(url, source),
                new AnimZipDownloadListener(this, source, target));
    }

    /** 已解压的动画配置（setting.txt）还在 */
    boolean hasAnimFiles() {
        String setting = EncryptedPrefs.getEncrypted(context, "hao24", "animation_setting_path");
        // The stored path and the file must both exist. If either is gone, loadAnimation does
        // nothing.
        return !StringUtils2.isEmpty(setting) && new File(setting).exists();
    }

    /**
     * 读解压后的 setting.txt 播放动画：展示类型 10 为飘落图片（点图片打开链接，播放 playTime 秒后结束），
     * 20 为弹框图片。评分类型 1 的动画只播一次。
     */
    void loadAnimation() {
        if (!hasAnimFiles() || isFinishing()) {
            return;
        }
        String dir = EncryptedPrefs.getEncrypted(context, "hao24", "animation_dir_path");
        String setting = EncryptedPrefs.getEncrypted(context, "hao24", "animation_setting_path");
        AnimData data = JsonParser.parse(FileUtil.readFileAsString(setting), AnimData.class);
        if (data == null || data.getResources() == null || data.getResources().isEmpty()) {
            return;
        }
        // For rate type "1", the shown flag is set before playing, so the animation plays at most
        // once even if it is closed early. A show type other than 10 or 20 also uses up that one
        // play without showing anything.
        if ("1".equals(EncryptedPrefs.getEncrypted(context, "hao24", "home_animation_rate_type"))) {
            if (!StringUtils2.isEmpty(EncryptedPrefs.getEncrypted(context, "hao24", "home_animation_is_show"))) {
                return;
            }
            EncryptedPrefs.putEncrypted(context, "hao24", "home_animation_is_show", "yes");
        }
        if (data.getShowType() == 10) {
            startSnowfall(data, dir);
        } else if (data.getShowType() == 20) {
            Message msg = animHandler.obtainMessage(10);
            Bundle bundle = new Bundle();
            bundle.putSerializable("dto", data);
            bundle.putString("path", dir);
            msg.setData(bundle);
            // The dialog is built when animHandler handles message 10, with the data and directory
            // in the bundle, which is why AnimData is stored as Serializable.
            animHandler.sendMessage(msg);
        }
    }

    private void startSnowfall(AnimData data, String dir) {
        String direction;
        switch (data.getAnimationType()) {
            // The animation type picks where the images come from: 20 bottom, 30 left, 40 right,
            // and anything else, including 10, top.
            case 20:
                direction = "bottom";
                break;
            case 30:
                direction = "left";
                break;
            case 40:
                direction = "right";
                break;
            default:
                direction = "top";
                break;
        }
        for (PicData pic : data.getResources()) {
            if (pic != null && !StringUtils2.isEmpty(pic.getPic())) {
                // Image names become full paths inside the animation directory. Example: dir
                // "/d/home_animation" and pic "a.png" give "/d/home_animation/a.png". Entries
                // without a name are left unchanged.
                pic.setPath(dir + File.separator + pic.getPic());
            }
        }
        // Any running animation is stopped first, so only one SnowView sits in animLayout.
        stopAnimation();
        animView = new SnowView(context, direction, data.getResources());
        animView.setObserver(new AnimEndListener(this, data));
        animLayout.addView(animView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        animLayout.setVisibility(View.VISIBLE);
        closeAnim.setVisibility(View.VISIBLE);
        animView.start();
        if (scriptCallback != null) {
            // Tells the page script that the animation started, through the same receiver that
            // callJs uses.
            scriptCallback.callJs("startAnim", "");
        }
        if (data.getPlayTime() > 0) {
            // With a positive play time, the end is scheduled from a separate thread. With zero or
            // less, no timed end is scheduled.
            new Thread(new DelayedEndMessageRunnable(this, data.getPlayTime())).start();
        }
    }

    /**
     * The null checks let this run before views are bound or after the animation has already
     * ended. It is called from startSnowfall and from onDestroy.
     */
    void stopAnimation() {
        if (animView != null) {
            animView.stop();
            animView = null;
        }
        if (animLayout != null) {
            animLayout.removeAllViews();
            animLayout.setVisibility(View.GONE);
        }
        if (closeAnim != null) {
            closeAnim.setVisibility(View.GONE);
        }
    }

    /** 弹框动画：第一张图片，点图片打开链接 */
    void showAnimDialog(AnimData data, String path) {
        // Only the first resource is used. A missing or empty list, a null first entry or an empty
        // name shows nothing.
        PicData pic = data.getResources() == null || data.getResources().isEmpty() ? null : data.getResources().get(0);
        if (pic == null || StringUtils2.isEmpty(pic.getPic()) || isFinishing()) {
            return;
        }
        // createFromPath returns null when the file is missing or cannot be decoded, and then no
        // dialog appears.
        Drawable drawable = Drawable.createFromPath(path + File.separator + pic.getPic());
        if (drawable == null) {
            return;
        }
        animDialog = new Dialog(this, R.style.dialog2);
        animDialog.setContentView(R.layout.main_anim_dialog);
        ImageView image = (ImageView) animDialog.findViewById(R.id.anim_dialog_image);
        image.setImageDrawable(drawable);
        image.setOnClickListener(new AnimLinkClickListener(this, data));
        animDialog.findViewById(R.id.anim_dialog_close).setOnClickListener(new DismissClickListener(this));
        animDialog.show();
    }

    /** 页面脚本调用（"startAnim"/"endAnim"/"begingame"）转给页面脚本的接收方 */
    @Override
    public void callJs(String method, String param) {
        if (scriptCallback != null) {
            scriptCallback.callJs(method, param);
        }
    }

    // ------------------------------------------------------------------ share info of web pages

    /**
     * 从网页脚本取分享信息：4.4 起用 evaluateJavascript（ShareJsResultCallback），4.2 到 4.4 之前由页面
     * 回调 shareInfo（ShareInfoHandler 消息 0），4.2 之前不取。
     */
    static class ShareInfoLoader {
        final MainActivity activity;

        ShareInfoLoader(MainActivity activity) {
            this.activity = activity;
        }

        void load(WebView webView) {
            // From API 19, the script's result comes back directly through evaluateJavascript.
            if (Build.VERSION.SDK_INT >= 19) {
                webView.evaluateJavascript("javascript:get_app_share_info()", new ShareJsResultCallback(this));
            } else if (Build.VERSION.SDK_INT >= 17) {
                // On API 17 and 18 this object is exposed to the page as "stub", and the script
                // run next is expected to call shareInfo. @JavascriptInterface is what makes
                // shareInfo callable from the page on these versions.
                webView.addJavascriptInterface(this, "stub");
                webView.loadUrl("javascript:get_app_share_info_android()");
            }
        }

        @JavascriptInterface
        public void shareInfo(String info) {
            // WebView calls this on a background thread, so the text is posted as message 0 to
            // shareHandler and handled on the main thread.
            activity.shareHandler.obtainMessage(0, info).sendToTarget();
        }
    }

    void onShareInfoLoaded() {
        Navigator.openShare(context, shareTitle, shareDesc, shareUrl, shareImageUrl);
    }

    /** 去掉脚本字符串里的转义：\\uXXXX 及 \\" \\' \\\\ \\n 等 */
    String unescapeJs(String text) {
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c != '\\' || i + 1 >= text.length()) {
                out.append(c);
                continue;
            }
            char next = text.charAt(++i);
            switch (next) {
                case 'u':
                    // Four characters must follow the u, which i + 4 < length checks. i += 4, plus
                    // the loop's own step, then moves past all four.
                    if (i + 4 < text.length()) {
                        try {
                            out.append((char) Integer.parseInt(text.substring(i + 1, i + 5), 16));
                            i += 4;
                            break;
                        } catch (NumberFormatException e) {
                            // 不是 \\uXXXX：原样保留
                        }
                    }
                    out.append('\\').append(next);
                    break;
                case 'n':
                    out.append('\n');
                    break;
                case 't':
                    out.append('\t');
                    break;
                case '"':
                case '\'':
                    out.append(next);
                    break;
                default:
                    // Unknown escapes keep their backslash, so \x stays \x.
                    out.append('\\').append(next);
                    break;
            }
        }
        return out.toString();
    }
}
