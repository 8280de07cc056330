/*
 * Drives the category fragment end to end under Robolectric against the server rule. It hosts the
 * fragment in a bare activity and waits for the top-level and sub-category lists to load. It then
 * taps the first child cell of the first sub-category. Finally it opens the search-result screen
 * that the tap started and checks that its goods belong to that child category only.
 */
package com.eldero.mall.ui.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.bean.product.SimpleGoods;
import com.eldero.mall.testing.MallServerRule;
import com.eldero.mall.ui.search.SearchResultActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {

    @Rule
    public MallServerRule server = new MallServerRule();

    @Test
    public void aSubCategoryTapListsTheGoodsOfThatCategory() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final CategoryFragment fragment = new CategoryFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        // executePendingTransactions runs the queued add at once, so fragment.getView() is
        // non-null on the next lines; after commit alone the add is only scheduled.
        host.getSupportFragmentManager().executePendingTransactions();

        final LinearLayout bigContent = (LinearLayout) fragment.getView().findViewById(R.id.big_category_content);
        final ListView listView = (ListView) fragment.getView().findViewById(R.id.listview);
        // Both lists fill asynchronously from the server, so waitFor polls until there are 3 big
        // categories and 2 sub-categories; reading the adapters earlier could see them empty.
        MallServerRule.waitFor(() -> bigContent.getChildCount() == 3 && listView.getAdapter().getCount() == 2);
        assertEquals("家居生活", ((TextView) bigContent.getChildAt(0).findViewById(R.id.category_name)).getText().toString());

        // first sub-category (厨房用品), its first child (锅具)
        View row = listView.getAdapter().getView(0, null, listView);
        assertEquals("厨房用品", ((TextView) row.findViewById(R.id.category_name)).getText().toString());
        GridView grid = (GridView) row.findViewById(R.id.small_gridview);
        ListAdapter gridAdapter = grid.getAdapter();
        View cell = gridAdapter.getView(0, null, grid);
        assertEquals("锅具", ((TextView) cell.findViewById(R.id.name)).getText().toString());
        // The cell was never attached to a window, but performClick still runs its click listener,
        // which is what starts the search screen.
        cell.performClick();

        // getNextStartedActivity pops the intent the click recorded; the category id travels as
        // the string extra "categoryId".
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("111", intent.getStringExtra("categoryId"));

        // Starting the search screen with the captured intent replays exactly what the tap asked
        // for.
        final SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        final ListView goods = (ListView) result.findViewById(R.id.search_result_list);
        MallServerRule.waitFor(() -> goods.getAdapter().getCount() > 0);
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < goods.getAdapter().getCount(); i++) {
            ids.add(((SimpleGoods) goods.getAdapter().getItem(i)).getGoodsId());
        }
        // the wok and the vacuum cup are pots (111); the knife set (112) is not
        assertTrue(ids.containsAll(Arrays.asList(1001, 1010)));
        // containsAll keeps the check true if the category gains more goods; only the goods of the
        // sibling category is checked for absence.
        assertFalse(ids.contains(1002));
    }
}
