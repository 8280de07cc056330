package com.eldero.mall.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Choosing a tab shows the fragment added under that tab's tag in the container and takes the
 * previous tab's fragment off the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentTabHostTest {

    public static class PageFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView view = new TextView(getActivity());
            view.setText(getArguments().getString("name"));
            return view;
        }
    }

    @Test
    public void switchesTheShownFragmentByTag() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentTabHost tabHost = new FragmentTabHost(activity);
        tabHost.setId(android.R.id.tabhost);
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        FrameLayout realContent = new FrameLayout(activity);
        realContent.setId(View.generateViewId());
        column.addView(realContent);
        FrameLayout tabContent = new FrameLayout(activity);
        tabContent.setId(android.R.id.tabcontent);
        column.addView(tabContent);
        TabWidget tabWidget = new TabWidget(activity);
        tabWidget.setId(android.R.id.tabs);
        column.addView(tabWidget);
        tabHost.addView(column);

        FragmentManager fm = activity.getSupportFragmentManager();
        tabHost.setup(activity, fm, realContent.getId());
        tabHost.addTab(tabHost.newTabSpec("home").setIndicator("首页"), PageFragment.class, args("home"));
        tabHost.addTab(tabHost.newTabSpec("cart").setIndicator("购物车"), PageFragment.class, args("cart"));
        activity.setContentView(tabHost);
        shadowOf(Looper.getMainLooper()).idle();

        assertShown(fm, realContent, "home");
        assertTrue(fm.findFragmentByTag("cart") == null);

        tabHost.setCurrentTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        fm.executePendingTransactions();
        assertShown(fm, realContent, "cart");
        assertTrue(fm.findFragmentByTag("home").isDetached());

        tabHost.setCurrentTabByTag("home");
        shadowOf(Looper.getMainLooper()).idle();
        fm.executePendingTransactions();
        assertShown(fm, realContent, "home");
        assertTrue(fm.findFragmentByTag("cart").isDetached());
    }

    private static Bundle args(String name) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        return bundle;
    }

    private static void assertShown(FragmentManager fm, FrameLayout container, String tag) {
        Fragment fragment = fm.findFragmentByTag(tag);
        assertFalse(fragment.isDetached());
        assertEquals(1, container.getChildCount());
        assertEquals(tag, ((TextView) container.getChildAt(0)).getText().toString());
    }
}
