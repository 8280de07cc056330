package com.eldero.mall.ui.brand;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.testing.MallServerRule;
import com.eldero.mall.ui.event.EventActivity;
import com.eldero.mall.ui.web.NormalWebActivity;
import com.eldero.mall.util.CommonUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The brand hall (link 50/50): brand events and the categories that have brands; a brand opens its page. */
@RunWith(RobolectricTestRunner.class)
public class BrandActivityTest {

    @Rule
    public MallServerRule server = new MallServerRule();

    @Test
    public void theHallListsBrandEventsAndCategoriesWithBrandsAndOpensThem() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Starts the brand hall the way a 50/50 link does, then feeds the started intent into a
        // real BrandActivity, so the routing is covered too.
        CommonUtils.startActivityByType("50", "50", home, null, "");
        final BrandActivity activity = Robolectric.buildActivity(BrandActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // Each adapter is set from a server reply, so asserting before both are in would read a
        // null adapter.
        MallServerRule.waitFor(() -> activity.categoryListView.getAdapter() != null && activity.eventListView.getAdapter() != null);
        assertEquals(2, activity.eventListView.getAdapter().getCount());
        assertEquals(2, activity.categoryListView.getAdapter().getCount());

        // Event row 0 must open EventActivity with its id as the eventId extra.
        activity.eventListView.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EventActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("E2001", next.getStringExtra("eventId"));

        // A category row holds its own brand grid; its first brand opens a web page titled with
        // the brand name at the server's /brand/<id>.html.
        View category = activity.categoryListView.getAdapter().getView(0, null, activity.categoryListView);
        assertEquals("家居家纺", ((TextView) category.findViewById(R.id.brand_cat_name)).getText().toString());
        ((GridView) category.findViewById(R.id.brand_grid)).performItemClick(null, 0, 0);
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NormalWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("雅居家纺", next.getStringExtra("title"));
        assertEquals(server.server.baseUrl() + "/brand/B101.html", next.getStringExtra("web_url"));
    }
}
