/*
 * Drives the home fragment inside a small host activity against the rule's server, and asserts on
 * its views once the asynchronous replies land. start() builds HostActivity, whose onCreate adds a
 * HomeFragment tagged "home"; tests then poll with MallServerRule.waitFor until the fields they
 * need are filled. dragAtEnd lays the window out at 480 by 800, scrolls to the bottom and
 * dispatches a move event, which is what brings the next "for you" page. setOnline swaps the
 * shadowed network state used by the offline test.
 */
package com.eldero.mall.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.testing.MallServerRule;
import com.eldero.mall.ui.goods.GoodsDetailActivity;
import com.eldero.mall.ui.main.ScriptCallback;
import com.eldero.mall.ui.mine.LoginActivity;
import com.eldero.mall.ui.notice.NoticeDetialActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The home tab against the stand-in server: the page fills from /app/index.do and the section
 * requests, "for you" pages in at the end of the list, a tap follows its link code, and the
 * reload state recovers by retry.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Rule
    public MallServerRule server = new MallServerRule();

    /** The home fragment's host must be a ScriptCallback (the main screen is). */
    public static class HostActivity extends FragmentActivity implements ScriptCallback {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The tag "home" is how start() and the lifecycle test find the fragment again.
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new HomeFragment(), "home").commit();
        }

        /**
         * Left empty: the tests need the host to be a ScriptCallback, not to run any script.
         */
        @Override
        public void callJs(String method, String param) {
        }
    }

    private static HomeFragment start() {
        // setup() runs create, start, postCreate, resume and visible, so the fragment's view
        // exists and its first requests are sent by the time this returns.
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("home");
    }

    private static void layout(HomeFragment home) {
        View decor = home.getActivity().getWindow().getDecorView();
        // The decor view is measured and laid out at a fixed 480x800, so the scroll view and its
        // child have real sizes before scrolling.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
    }

    /** Lays the page out, scrolls to its end and drags there, as a user reaching the bottom does. */
    private static void dragAtEnd(HomeFragment home) {
        layout(home);
        // Scrolling by the child's full measured height puts the view at its end.
        home.refreshScrollView.scrollTo(0, home.refreshScrollView.getChildAt(0).getMeasuredHeight());
        long now = SystemClock.uptimeMillis();
        // Only a move event is dispatched, with no down or up. It is recycled after dispatch
        // because obtain takes it from a shared pool.
        MotionEvent move = MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 10, 0);
        home.refreshScrollView.dispatchTouchEvent(move);
        move.recycle();
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    private static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // When offline, the active network is DISCONNECTED and not connected; when online, it is a
        // connected Wi-Fi network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                online ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, online));
    }

    @Test
    public void homePageFillsFromTheServer() throws Exception {
        final HomeFragment home = start();
        final ListView groups = (ListView) home.findView(R.id.pt_listView);
        final ListView brands = (ListView) home.findView(R.id.brand_listView);
        // The page fills from several separate requests, so the wait covers each section's data or
        // adapter rather than a single flag.
        MallServerRule.waitFor(() -> home.bannerPlaces != null && home.noticeList != null
                && home.seckillRecyclerView.getAdapter() != null
                && groups.getAdapter().getCount() > 0 && brands.getAdapter().getCount() > 0);

        // The index reply gives three banner images, and the banner is then shown.
        assertEquals(3, ((HomeFragment.BannerPagerAdapter) home.mainViewPager.getAdapter()).getImageCount());
        assertEquals(View.VISIBLE, home.bannerLayout.getVisibility());
        // ten shortcuts make two rows of five
        assertEquals(2, home.shortCutLayout.getChildCount());
        assertEquals(5, ((ViewGroup) home.shortCutLayout.getChildAt(1)).getChildCount());
        assertEquals("不粘炒锅", text(home.getView(), R.id.search_title));
        // the pinned notice first
        assertEquals("春季家纺焕新，全场满199减20",
                text(home.headLineContentLayout.getChildAt(0), R.id.head_line_content));
        // brand street: the 41 block, a divider and the 51 block
        assertEquals(3, ((ViewGroup) home.findView(R.id.home_theme_content)).getChildCount());

        RecyclerView seckill = home.seckillRecyclerView;
        // The seckill RecyclerView is never laid out, so its first cell is created and bound by
        // hand through the adapter before its text is read.
        RecyclerView.ViewHolder cell = seckill.getAdapter().createViewHolder(seckill, 0);
        seckill.getAdapter().bindViewHolder(cell, 0);
        assertEquals("氨基酸洗发水", text(cell.itemView, R.id.seckilling_name));
        // the flash price, as on the goods page
        assertEquals("\uffe539.00", text(cell.itemView, R.id.seckilling_price));
        // the flash-sale countdown: hours, minutes and seconds cells between two colons
        assertEquals(5, ((ViewGroup) home.findView(R.id.spike_time)).getChildCount());
        // Passing null as convertView makes each adapter inflate a fresh row for position 0.
        assertEquals("每日坚果30包", text(groups.getAdapter().getView(0, null, groups), R.id.product_name));
        assertEquals("雅居家纺品牌日", text(brands.getAdapter().getView(0, null, brands), R.id.brand_name));
    }

    @Test
    public void forYouLoadsTheNextPageAtTheEndOfTheList() throws Exception {
        final HomeFragment home = start();
        MallServerRule.waitFor(() -> home.bannerPlaces != null);

        dragAtEnd(home);
        // The first drag brings a page of 20 and sets loadStage to 1. The footer stays GONE
        // because more pages follow.
        MallServerRule.waitFor(() -> home.forYourselfAdapter.getCount() == 20 && home.loadStage == 1);
        assertEquals(View.GONE, home.bottomLayout.getVisibility());

        dragAtEnd(home);
        // The second drag adds one item, for 21 in all. After this short page the footer becomes
        // visible.
        MallServerRule.waitFor(() -> home.forYourselfAdapter.getCount() == 21);
        // the best seller comes first, the 21st recommended goods ends the list
        View first = home.forYourselfAdapter.getView(0, null, home.refreshScrollView);
        View last = home.forYourselfAdapter.getView(20, null, home.refreshScrollView);
        assertEquals("每日坚果30包", text(first, R.id.for_yourself_name));
        assertEquals("烤海苔", text(last, R.id.for_yourself_name));
        assertEquals(View.VISIBLE, home.bottomLayout.getVisibility());
    }

    @Test
    public void aShortcutTapOpensWhereItsLinkCodeSays() throws Exception {
        final HomeFragment home = start();
        MallServerRule.waitFor(() -> home.shortCutLayout.getChildCount() > 0);
        // the third shortcut links goods 1008 (templet 10)
        ((ViewGroup) home.shortCutLayout.getChildAt(0)).getChildAt(2).performClick();
        // getNextStartedActivity takes the next recorded start off the shadow's queue, so each
        // start is seen once.
        Intent next = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1008", next.getStringExtra("id"));
    }

    @Test
    public void theFirstHeadlineOpensItsWebPageAfterTheLogin() throws Exception {
        final HomeFragment home = start();
        MallServerRule.waitFor(() -> home.headLineContentLayout.getChildCount() > 0);
        // notice 1 links the stand-in's page /page/spring.html (content type 40); no one is logged in
        home.headLineContentLayout.getChildAt(0).performClick();
        // The start comes after an asynchronous step, so the wait uses peekNextStartedActivity,
        // which leaves the intent queued for the call below.
        MallServerRule.waitFor(() -> shadowOf(home.getActivity()).peekNextStartedActivity() != null);
        Intent next = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login intent carries the notice's page URL as "web_url".
        assertEquals(server.server.baseUrl() + "/page/spring.html", next.getStringExtra("web_url"));
    }

    @Test
    public void anInAppNoticeHeadlineOpensTheNoticeDetail() throws Exception {
        final HomeFragment home = start();
        MallServerRule.waitFor(() -> home.headLineContentLayout.getChildCount() == 4);
        // notice 3 is shown in the app (content type 60)
        int i = 0;
        // Rows are searched by text because the pinned notice is placed first. If no row matches,
        // getChildAt returns null and the test fails with a NullPointerException.
        while (!"直播间每晚8点准时开播".equals(text(home.headLineContentLayout.getChildAt(i), R.id.head_line_content))) {
            i++;
        }
        home.headLineContentLayout.getChildAt(i).performClick();
        Intent next = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(NoticeDetialActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("nt_id"));
    }

    @Test
    public void goodsDetailClosedBeforeItsRepliesDropsThemAndHomeBeneathGetsItsOwn() throws Exception {
        // home, and goods detail opened over it (by a cart row's SKU id); no reply delivered yet
        ActivityController<HostActivity> beneath = Robolectric.buildActivity(HostActivity.class)
                .create().start().postCreate(null).resume();
        ActivityController<GoodsDetailActivity> page = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("id", "100102"));
        page.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        page.create().start().postCreate(null).resume();
        // The one-second sleep gives both screens' replies time to arrive before the goods page is
        // torn down.
        Thread.sleep(1000);
        // back at once: the goods page's replies waiting on the main looper do not reach its released views,
        // and home's are not dropped with them
        page.pause().stop().destroy();
        final HomeFragment home = (HomeFragment) beneath.get().getSupportFragmentManager().findFragmentByTag("home");
        // Home still filling its banner and notices shows its replies survived the goods page's
        // destroy.
        MallServerRule.waitFor(() -> home.bannerPlaces != null && home.noticeList != null);
    }

    @Test
    public void offlineShowsTheReloadStateAndRetryFillsThePage() throws Exception {
        // Offline must be set before start(), because the fragment checks the network while it is
        // being set up.
        setOnline(false);
        final HomeFragment home = start();
        final View failure = home.findView(R.id.loading_failure_layout);
        assertEquals(View.VISIBLE, failure.getVisibility());
        assertEquals(View.GONE, home.refreshScrollView.getVisibility());

        setOnline(true);
        // Retry is clicked only after going back online. Once the banner data returns, the failure
        // layout hides and the scroll view shows.
        home.findView(R.id.retry_btn).performClick();
        MallServerRule.waitFor(() -> home.bannerPlaces != null);
        assertEquals(View.GONE, failure.getVisibility());
        assertEquals(View.VISIBLE, home.refreshScrollView.getVisibility());
        assertEquals(3, ((HomeFragment.BannerPagerAdapter) home.mainViewPager.getAdapter()).getImageCount());
    }

    @Test
    public void theSearchBarFadeLeavesOtherRedBackgroundsOpaque() {
        // the Mine header uses the search bar's red
        View mine = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.main_mine_layout, null);
        // The header is the first child of the inflated Mine layout's first child.
        View header = ((ViewGroup) ((ViewGroup) mine).getChildAt(0)).getChildAt(0);
        HomeFragment home = start();
        // Drawables from one resource share their constant state unless mutated. So a faded search
        // bar (alpha 0) next to a fully opaque Mine header (alpha 255) shows the fade did not
        // spread.
        assertEquals(0, home.searchBarLayout.getBackground().getAlpha());
        assertEquals(255, header.getBackground().getAlpha());
    }
}
