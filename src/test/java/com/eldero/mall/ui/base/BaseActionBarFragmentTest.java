package com.eldero.mall.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActionBarFragmentTest {

    /**
     * Configures titleBar inside createContentView, so titleBar must already exist when this is
     * called; the text1 id is the one findView looks up below.
     */
    public static class ContentFragment extends BaseActionBarFragment {
        TextView content;

        @Override
        protected View createContentView(LayoutInflater inflater) {
            titleBar.setTitleText("购物车");
            titleBar.setActionView(android.R.drawable.ic_media_previous);
            content = new TextView(getActivity());
            content.setId(android.R.id.text1);
            return content;
        }
    }

    @Test
    public void putsTheSubclassContentUnderTheTitleBarAndTheBackActionFinishes() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ContentFragment fragment = new ContentFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        // Runs the commit now; commit alone is asynchronous, and the fragment's views would not
        // exist yet for the assertions.
        activity.getSupportFragmentManager().executePendingTransactions();

        assertSame(fragment.content, fragment.findView(android.R.id.text1));
        assertSame(fragment.titleBar, fragment.headerView);
        assertEquals(View.GONE, fragment.wanderOffView.getVisibility());

        // The test expects -2 with the title bar to finish the host activity.
        fragment.onMenuClick(-2, fragment.titleBar);
        assertTrue(activity.isFinishing());
    }
}
