/*
 * Runs the launch screen: it picks guide pages or event pages, requests the start-page data,
 * passes the response to an update check, then shows the pages and checks for a hot patch before
 * opening MainActivity. Control moves through callbacks: StartPageListener hands the response to
 * checkUpdate, skipUpdate is reached once no new version is to be installed, and skipUpdate runs
 * showPages and then checkPatch. The auto-scroll, countdown and delay handlers belong to the
 * activity and are cancelled together in skipLoading and onDestroy. skipLoading is the single
 * exit, and the leaving flag makes it act only once.
 */
package com.eldero.mall.ui.loading;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.eldero.mall.R;
import com.eldero.mall.adapter.ViewListPagerAdapter;
import com.eldero.mall.bean.home.EventInfo;
import com.eldero.mall.navigation.DeviceIdManager;
import com.eldero.mall.navigation.NetworkLoader;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.prefs.EncryptedPrefs;
import com.eldero.mall.ui.base.BaseActivity;
import com.eldero.mall.ui.main.MainActivity;
import com.eldero.mall.update.UpdateChecker;
import com.eldero.mall.util.AppUtils;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.DisplayUtils;
import com.eldero.mall.util.StringUtils2;
import com.mitenia.menu.Ntalker;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 启动页。先请求启动页数据（最新版本和启动页面），由更新库检查新版本；没有要装的新版本时
 * 显示启动页面：本版本第一次启动为引导页（loadingType 1，点最后一页进入首页），之后为活动页
 * （loadingType 2，自动翻页，补丁检查后 4 秒倒计时，可跳过）；再检查热修复补丁，最后进入
 * MainActivity（extra position）。
 */
public class LoadingActivity extends BaseActivity {

    /** 1 引导页，2 活动页 */
    int loadingType;
    /** 启动页数据里的页面 */
    List<EventInfo> eventList;
    /** 正在显示、等待用户或倒计时的启动页面；为 null 时补丁检查后直接进入首页 */
    List<EventInfo> pendingUpdate;
    /** 更新提醒间隔（小时） */
    int updateRate;

    /**
     * showPages builds pageViews from eventList. When there are at least two pages, dotViews has
     * the same length, so dot i marks page i.
     */
    IndexViewPager viewPager;
    List<View> pageViews = new ArrayList<View>();
    ImageView[] dotViews;
    /** 自动翻页的目标页 */
    AtomicInteger pageIndex = new AtomicInteger(0);
    /** 当前显示的页 */
    int currentIndex;

    /**
     * Each handler pairs with the runnable declared beside it. All of them are cleared in
     * onDestroy and skipLoading, so no delayed step runs after the screen is left.
     */
    Handler autoScrollHandler;
    Runnable autoScrollRunnable;
    Handler countdownHandler;
    Runnable countdownRunnable;
    Handler delayHandler;

    private LinearLayout dotsLayout;
    private TextView skipButton;
    /**
     * Set when skipLoading starts. The countdown reaching zero and the other callers may all
     * arrive, but only the first call opens MainActivity.
     */
    private boolean leaving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 在线客服（Ntalker）：打开第一个页面时初始化
        Ntalker.getInstance().initSDK(this, "YOUR_NTALKER_SITE_ID", "YOUR_NTALKER_SETTING_ID");
        Ntalker.getInstance().enableDebug(false);
        setContentWithActionBar(R.layout.loading_activity, false);
        actionBar.setVisibility(View.GONE);

        viewPager = (IndexViewPager) findViewById(R.id.loading_viewpager);
        dotsLayout = (LinearLayout) findViewById(R.id.loading_dots);
        skipButton = (TextView) findViewById(R.id.loading_skip);
        skipButton.setOnClickListener(new LoadingSkipClickListener(this));

        // These must exist before loadStartPage, because showPages posts to autoScrollHandler and
        // skipLoading removes callbacks from all of them.
        autoScrollHandler = new LoadingHandler(this);
        autoScrollRunnable = new LoadingAutoScrollRunnable(this);
        countdownHandler = new CountdownHandler();
        countdownRunnable = new LoadingCountdownRunnable(this);
        delayHandler = new Handler();

        setPushAlias();
        loadStartPage();
    }

    @Override
    protected void onDestroy() {
        // Removing pending callbacks keeps an auto-scroll step, a countdown tick or a delayed step
        // from touching the views of a destroyed activity.
        autoScrollHandler.removeCallbacks(autoScrollRunnable);
        countdownHandler.removeCallbacks(countdownRunnable);
        delayHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** 推送别名为设备号；设置成功后不再重复设置 */
    private void setPushAlias() {
        // Any state other than "y", including an unset one, sets the alias again on this launch.
        if (!"y".equals(SessionManager.getInstance().getPushState(context))) {
            JPushInterface.setAlias(context, new DeviceIdManager(context).getDeviceId(),
                    new AliasCallback(this));
        }
    }

    /** 本版本第一次启动取引导页（pageType 10），之后取活动页（pageType 20） */
    private void loadStartPage() {
        String versionCode = versionCode();
        SessionManager session = SessionManager.getInstance();
        // Event pages need both the second-start flag and an unchanged version code. Example: with
        // "5" stored and "6" running, loadingType is 1, the guide is shown again and "6" is
        // recorded, so the next launch on "6" gets event pages.
        if ("Y".equals(session.getSecondStartApp(context))
                && versionCode.equals(session.getLastVersionCode(context))) {
            loadingType = 2;
        } else {
            loadingType = 1;
            session.setSecondStartApp(context, "Y");
            session.setLastVersionCode(context, versionCode);
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("pageType", loadingType == 1 ? "10" : "20");
        cacheManager.request("/app/startPage.do", params, new LoadingEmptyListener(this),
                new StartPageListener(), new LoadingErrorListener(this));
    }

    private String versionCode() {
        PackageInfo info = AppUtils.getAppInfo(this);
        // Falls back to an empty string, so loadStartPage never calls equals on null.
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    /** 启动页数据交给更新库：UpdateInfoParser 取出页面和最新版本 */
    void checkUpdate(String response) {
        org.b.a.a.a.a()
                .a(new UpdateInfoParser(this))
                .a(new UpdateChecker())
                .a(new AlwaysAllowChecker(this))
                .a(new UpdateDialogAdapter(this))
                .a(new UpdateDownloadListener(this))
                .a(this, response);
    }

    /** 没有要安装的新版本（或用户暂不更新）：显示启动页面，再检查补丁 */
    void skipUpdate() {
        // A callback can arrive after the user has left. Returning here avoids building pages or
        // requesting a patch for a finishing activity.
        if (isFinishing()) {
            return;
        }
        showPages();
        checkPatch();
    }

    private void showPages() {
        // With no pages, pendingUpdate stays null and only the patch check follows.
        if (eventList == null || eventList.isEmpty()) {
            return;
        }
        pendingUpdate = eventList;
        pageViews.clear();
        ImageLoader imageLoader = ImageLoader.getInstance();
        for (EventInfo info : eventList) {
            ImageView page = new ImageView(this);
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.setContentDescription(info.getLinkTitle());
            if (!StringUtils2.isEmpty(info.getBackgroudColor())) {
                try {
                    // parseColor throws IllegalArgumentException for a malformed value such as
                    // "#12". The page then has no background colour but is still shown.
                    page.setBackgroundColor(Color.parseColor(info.getBackgroudColor()));
                } catch (IllegalArgumentException e) {
                    // 颜色格式不对时不设背景
                }
            }
            if (!StringUtils2.isEmpty(info.getImgUrl())) {
                imageLoader.displayImage(info.getImgUrl(), page);
            }
            // Only event pages get a click listener. Guide pages have none here.
            if (loadingType == 2) {
                page.setOnClickListener(new EventClickListener(this, info));
            }
            pageViews.add(page);
        }

        dotsLayout.removeAllViews();
        dotViews = null;
        // Dots appear only for two or more pages. With a single page dotViews stays null, so any
        // code that reads it has to allow for null.
        if (pageViews.size() > 1) {
            dotViews = new ImageView[pageViews.size()];
            int size = DisplayUtils.dip2px(this, 8);
            int margin = DisplayUtils.dip2px(this, 5);
            for (int i = 0; i < dotViews.length; i++) {
                ImageView dot = new ImageView(this);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.setMargins(margin, 0, margin, 0);
                dot.setLayoutParams(lp);
                // Dot 0 starts selected to match page 0.
                dot.setBackgroundResource(i == 0 ? R.drawable.dot_shape_select : R.drawable.dot_shape_unselect);
                dotViews[i] = dot;
                dotsLayout.addView(dot);
            }
            dotsLayout.setVisibility(View.VISIBLE);
        }

        LoadingPageChangeListener pageListener = new LoadingPageChangeListener(this);
        viewPager.setAdapter(new ViewListPagerAdapter(pageViews));
        viewPager.addOnPageChangeListener(pageListener);
        viewPager.addOnPageChangeListener(new CurrentPageListener());
        viewPager.setVisibility(View.VISIBLE);
        findViewById(R.id.loading_splash).setVisibility(View.GONE);
        skipButton.setText(R.string.loading_skip);
        skipButton.setVisibility(View.VISIBLE);
        // 第一页不会回调 onPageSelected：只有一页时它也是最后一页
        pageListener.onPageSelected(0);
        if (loadingType == 2 && pageViews.size() > 1) {
            // Auto-scroll starts 2.5 s after display, and only for event pages with several pages,
            // since a single page has nowhere to move.
            autoScrollHandler.postDelayed(autoScrollRunnable, 2500);
        }
    }

    /** 补丁版本与本地不同时下载补丁（LoadingVersionListener） */
    private void checkPatch() {
        Map<String, Object> params = new HashMap<String, Object>();
        // The locally stored patch version goes with the request, and LoadingVersionListener
        // handles the reply.
        params.put("versNo", EncryptedPrefs.getEncrypted(context, "hao24", "app_patch_version"));
        cacheManager.request("/app/patch.do", params, new LoadingEmptyListener(this),
                new LoadingVersionListener(this), new LoadingErrorListener(this));
    }

    void downloadPatch(String url, String version, String sign) {
        // Each patch is stored by its version under files/patch. For version "12" the path ends in
        // patch/12.apatch. The path, signature and version go to PatchDownloadListener for the
        // step after the download.
        String path = new File(new File(getFilesDir(), "patch"), version + ".apatch").getPath();
        NetworkLoader.getInstance(context).loadUrl(new org.c.a.f(url, path),
                new PatchDownloadListener(this, path, sign, version));
    }

    /** 启动流程结束：进入首页 */
    void proceed() {
        skipLoading();
    }

    /** 离开启动页进入 MainActivity（只进入一次） */
    void skipLoading() {
        if (leaving || isFinishing()) {
            return;
        }
        // Set before the handlers are stopped and the activity is started, so a second call
        // arriving meanwhile returns at the guard above.
        leaving = true;
        autoScrollHandler.removeCallbacks(autoScrollRunnable);
        countdownHandler.removeCallbacks(countdownRunnable);
        delayHandler.removeCallbacksAndMessages(null);
        Intent intent = new Intent(this, MainActivity.class);
        // The requested start tab is forwarded unchanged and defaults to 0, so MainActivity opens
        // the tab that the launching intent asked for.
        intent.putExtra("position", getIntent().getIntExtra("position", 0));
        startActivity(intent);
        finish();
        // Called after startActivity and finish so that the zoom animations replace the default
        // transition.
        overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
    }

    /** 活动页的链接：在首页之上打开 */
    static void openLinkTarget(LoadingActivity activity, String linkId, String templateType) {
        CommonUtils.startActivityByType(linkId, templateType, activity, activity.cacheManager,
                "loadingActivity");
    }

    private class StartPageListener implements RequestManager.StringCallback {
        @Override
        public void onSuccess(String json) {
            checkUpdate(json);
        }
    }

    /** 倒计时：跳过按钮上显示剩余秒数，到 0 进入首页 */
    private class CountdownHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // msg.what carries the seconds left. A value of 3 shows the countdown text with 3,
            // while 0 or less ends the screen through skipLoading, which ignores repeated calls.
            if (msg.what > 0) {
                skipButton.setText(getString(R.string.loading_skip_countdown, msg.what));
            } else {
                skipLoading();
            }
        }
    }

    private class CurrentPageListener extends android.support.v4.view.ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // Kept apart from pageIndex: this holds the page actually on screen, whether it was
            // reached by a swipe or by auto-scroll.
            currentIndex = position;
        }
    }
}
