/*
 * Sets two texts and a gravity on one CustomToast, then checks that the toast's text view shows
 * only the second text and that the gravity reads back as CENTER.
 */
package com.eldero.mall.base.widget;

import static org.junit.Assert.assertEquals;

import android.view.Gravity;
import android.widget.TextView;

import com.eldero.mall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomToastTest {

    @Test
    public void aReusedToastShowsTheLatestTextAtTheGivenGravity() {
        CustomToast toast = new CustomToast(RuntimeEnvironment.getApplication());
        toast.setText("已加入购物车");
        toast.setText("网络不给力");
        toast.setGravity(Gravity.CENTER);

        TextView text = (TextView) toast.getView().findViewById(R.id.toast_text);
        assertEquals("网络不给力", text.getText().toString());
        assertEquals(Gravity.CENTER, toast.getGravity());
    }
}
