/*
 * Checks the generic list adapter with two anonymous subclasses over the same list and the keyword
 * row layout, one overriding convert and one bindView. It checks the item count, items by
 * position, the row text written by whichever hook is overridden, reuse of a row passed back in,
 * and that a later addition to the list shows in the count.
 */
package com.eldero.mall.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.mall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseListAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void countsItsDataAndBindsEachRowThroughConvertOrBindView() {
        // A resizable copy, because the test adds to the list later and Arrays.asList alone has a
        // fixed size.
        List<String> names = new ArrayList<>(Arrays.asList("微信", "QQ"));
        BaseListAdapter<String> convertAdapter = new BaseListAdapter<String>(context, names, R.layout.search_key_word_item) {
            @Override
            public void convert(ViewHolder holder, String item, int position) {
                holder.setText(R.id.key_word_text, position + ":" + item);
            }
        };
        BaseListAdapter<String> bindViewAdapter = new BaseListAdapter<String>(context, names, R.layout.search_key_word_item) {
            @Override
            public void bindView(ViewHolder holder, String item, int position) {
                holder.setText(R.id.key_word_text, item);
            }
        };
        ListView parent = new ListView(context);

        assertEquals(2, convertAdapter.getCount());
        assertEquals("QQ", convertAdapter.getItem(1));
        // With no row to reuse, getView inflates a new one; convert writes the position and the
        // item, so position 1 gives "1:QQ".
        View row = convertAdapter.getView(1, null, parent);
        assertEquals("1:QQ", ((TextView) row.findViewById(R.id.key_word_text)).getText().toString());
        // A recycled row is rebound, not inflated again.
        View recycled = convertAdapter.getView(0, row, parent);
        assertSame(row, recycled);
        // The reused row now shows position 0, so convert ran again on the same view.
        assertEquals("0:微信", ((TextView) recycled.findViewById(R.id.key_word_text)).getText().toString());

        View other = bindViewAdapter.getView(0, null, parent);
        assertEquals("微信", ((TextView) other.findViewById(R.id.key_word_text)).getText().toString());

        // The count follows the list passed to the constructor, so adding here raises it to 3.
        names.add("微博");
        assertEquals(3, convertAdapter.getCount());
    }
}
