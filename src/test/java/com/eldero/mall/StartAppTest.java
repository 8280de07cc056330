package com.eldero.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabWidget;
import android.widget.TextView;

import com.eldero.mall.testing.MallServerRule;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (README): starts the stand-in server, then the app from the manifest's
 * launcher activity, and lets the start flow run until the main screen shows: on a first start the
 * guide pages show and the command taps 跳过, as the user would; on later starts the event pages
 * count down. It prints the activity shown and its visible texts and saves a screenshot as
 * target/start-screen.png. It is also the test that the app starts into the main screen with the
 * five tabs.
 * Run: mvn -B test -Dtest=StartAppTest
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    /**
     * The decor view is laid out and the screenshot drawn at this size, so the PNG matches the
     * layout.
     */
    private static final int WIDTH = 480;
    private static final int HEIGHT = 800;

    @Rule
    public MallServerRule server = new MallServerRule();

    @Test
    public void startsFromTheLauncherIntoTheMainScreenWithItsFiveTabs() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // getLaunchIntentForPackage returns null when no MAIN/LAUNCHER activity exists.
        assertNotNull("the manifest declares no MAIN/LAUNCHER activity", launch);
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("stand-in server: " + server.server.baseUrl());
        System.out.println("launcher: " + launcher.getName());

        // setup takes the activity through create, start, resume and visible, as a launch would.
        Activity shown = Robolectric.buildActivity(launcher, launch).setup().get();
        boolean pagesShown = false;
        // Follows each screen the app starts, letting time pass, until the main screen shows.
        for (int step = 0; step < 300 && !shown.getClass().getSimpleName().equals("MainActivity"); step++) {
            run(100);
            // Reading the next started intent removes it, so each start is followed once.
            Intent next = shadowOf(shown).getNextStartedActivity();
            if (next != null) {
                System.out.println(shown.getClass().getSimpleName() + " -> " + next.getComponent().getClassName());
                shown = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get();
                continue;
            }
            View skip = shown.findViewById(R.id.loading_skip);
            View pager = shown.findViewById(R.id.loading_viewpager);
            // pagesShown makes the pages get handled once, so skip is not tapped again while the
            // next screen starts.
            if (skip != null && skip.isShown() && pager.isShown() && ((ViewGroup) pager).getChildCount() > 0
                    && !pagesShown) {
                pagesShown = true;
                int count = ((ViewPager) pager).getAdapter().getCount();
                // Event pages are told from guide pages by click listeners on the page views the
                // pager has created.
                if (hasLinkedPage((ViewGroup) pager)) {
                    System.out.println("event pages shown (" + count + "): waiting for the countdown");
                } else {
                    // guide pages wait for the user
                    System.out.println("guide pages shown (" + count + "): tapping " + ((TextView) skip).getText());
                    skip.performClick();
                }
            }
        }
        // lets the tab's page load from the server
        for (int i = 0; i < 20; i++) {
            run(100);
        }

        View decor = shown.getWindow().getDecorView();
        // EXACTLY specs force the 480x800 size whatever the layout asks for. Without measure and
        // layout the views have no size and draw nothing.
        decor.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, WIDTH, HEIGHT);
        System.out.println("activity shown: " + shown.getClass().getName());
        System.out.println("visible texts: " + visibleTexts(decor));
        File png = screenshot(decor, new File("target/start-screen.png"));
        System.out.println("screenshot: " + png.getAbsolutePath());

        assertEquals("com.eldero.mall.ui.main.MainActivity", shown.getClass().getName());
        // android.R.id.tabs is the TabWidget id that a TabHost requires.
        assertEquals(5, ((TabWidget) shown.findViewById(android.R.id.tabs)).getTabCount());
    }

    /** Lets ms of app time pass: due messages run, and replies of the server are handled. */
    private static void run(long ms) throws InterruptedException {
        ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
        // The real sleep gives threads the looper clock does not drive time to deliver replies
        // before the next idle.
        Thread.sleep(10);
    }

    /** Event pages open their links when tapped; guide pages do not (until the last one shows). */
    private static boolean hasLinkedPage(ViewGroup pager) {
        // Only the pages the pager has created so far are checked, not every page of the adapter.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                return true;
            }
        }
        return false;
    }

    private static List<String> visibleTexts(View view) {
        List<String> out = new ArrayList<String>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // An invisible or gone view hides its whole subtree, so its children are not collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                out.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private static File screenshot(View decor, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Areas that no view paints come out white rather than transparent.
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        // The result is not checked: mkdirs is false when target/ already exists, and a failed
        // create shows up in FileOutputStream.
        file.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(file);
        try {
            // The quality value is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        return file;
    }
}
