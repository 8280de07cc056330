package com.eldero.mall.ui.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.eldero.mall.R;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.testing.MallServerRule;
import com.eldero.mall.ui.main.MainActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start pages from the stand-in server's start page: on the first start of a version the
 * guide pages wait until the last one is tapped; on later starts the event pages can be skipped.
 * Both lead to MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    @Rule
    public MallServerRule server = new MallServerRule();

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the start screen and waits until its pages show and the patch check has answered. */
    private static LoadingActivity start() throws Exception {
        // setup runs create, start and resume, so the first server requests are already sent.
        final LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        MallServerRule.waitFor(() -> activity.pendingUpdate != null);
        // the patch check's reply (nothing to download)
        for (int i = 0; i < 20; i++) {
            // Twenty rounds of 50 ms of looper time plus 10 ms of real sleep give the background
            // reply time to be posted and then handled.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        return activity;
    }

    @Test
    public void guidePagesWaitForTheTapOnTheLastPage() throws Exception {
        // An empty second-start flag marks the first start, which shows the three guide pages
        // (loadingType 1).
        SessionManager.getInstance().setSecondStartApp(app(), "");
        LoadingActivity activity = start();

        assertEquals(1, activity.loadingType);
        assertEquals(3, activity.viewPager.getAdapter().getCount());
        // Ten seconds of looper time pass with no screen started, which shows the guide pages
        // never move on by a timer.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The last page is made current before it is tapped, as a user would reach it.
        activity.viewPager.setCurrentItem(2);
        activity.pageViews.get(2).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eventPagesCanBeSkipped() throws Exception {
        // "Y" together with a stored version equal to the installed versionCode marks a later
        // start of the same version, which shows the two event pages (loadingType 2).
        SessionManager.getInstance().setSecondStartApp(app(), "Y");
        SessionManager.getInstance().setLastVersionCode(app(), String.valueOf(
                app().getPackageManager().getPackageInfo(app().getPackageName(), 0).versionCode));
        LoadingActivity activity = start();

        assertEquals(2, activity.loadingType);
        assertEquals(2, activity.viewPager.getAdapter().getCount());
        // Skip goes straight to MainActivity without waiting for the pages.
        activity.findViewById(R.id.loading_skip).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
