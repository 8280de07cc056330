/*
 * SingleSelectCheckBoxs creates one CheckBox child per item in list order, keeps at most one
 * checked, and reports every tap's index to its listener, including a tap on the box already
 * selected.
 */
package com.eldero.mall.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SingleSelectCheckBoxsTest {

    @Test
    public void aTapSelectsOnlyThatItemAndReportsItsIndex() {
        Context context = RuntimeEnvironment.getApplication();
        SingleSelectCheckBoxs boxes = new SingleSelectCheckBoxs(context);
        final StringBuilder selected = new StringBuilder();
        boxes.setOnSelectListener(new SingleSelectCheckBoxs.OnSelectListener() {
            @Override
            public void onSelected(int selectIndex) {
                selected.append(selectIndex).append(';');
            }
        });
        // setItems adds a box for each of the three strings; child 1 carries the second.
        boxes.setItems(Arrays.asList("连衣裙", "手机", "面膜"));
        assertEquals(3, boxes.getChildCount());
        assertEquals("手机", ((CheckBox) boxes.getChildAt(1)).getText().toString());

        // Tapping 2 then 1 moves the check; tapping 1 again leaves it checked rather than
        // unchecking it.
        boxes.getChildAt(2).performClick();
        boxes.getChildAt(1).performClick();
        boxes.getChildAt(1).performClick();

        // Every tap is reported, so the repeated tap on 1 appears twice.
        assertEquals("2;1;1;", selected.toString());
        assertFalse(((CheckBox) boxes.getChildAt(0)).isChecked());
        assertTrue(((CheckBox) boxes.getChildAt(1)).isChecked());
        assertFalse(((CheckBox) boxes.getChildAt(2)).isChecked());
    }
}
