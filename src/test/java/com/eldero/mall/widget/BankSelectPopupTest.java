/*
 * Shows a BankSelectPopup built from a style and a layout, checks the window it opens, closes it,
 * then reopens it through setLayout.
 */
package com.eldero.mall.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.eldero.mall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BankSelectPopupTest {

    @Test
    public void showsItsLayoutAtTheBottomWithTheGivenSizeAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The popup inflates the given layout, here the common dialog's, as its content.
        BankSelectPopup popup = new BankSelectPopup(activity, R.style.BottomViewTheme_Defalut, R.layout.common_dialog);
        popup.setAnimationStyle(R.style.BottomToTopAnim);

        popup.show(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        assertTrue(popup.isShowing());
        assertNotNull(popup.getContentView().findViewById(R.id.common_dialog_message));
        // The message view's direct parent is the content view, so findViewById on the popup and
        // on its content reach the same tree.
        assertSame(popup.getContentView(), popup.findViewById(R.id.common_dialog_message).getParent());
        WindowManager.LayoutParams params = popup.getWindow().getAttributes();
        // The window sits at the bottom and takes the width and height passed to show.
        assertEquals(Gravity.BOTTOM, params.gravity);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, params.height);

        popup.close();
        assertFalse(popup.isShowing());

        // setLayout on a closed popup shows it again with the new size: 300 becomes the window
        // width.
        popup.setLayout(300, 200, true);
        assertTrue(popup.isShowing());
        assertEquals(300, popup.getWindow().getAttributes().width);
        // dismiss closes it just as close did.
        popup.dismiss();
        assertFalse(popup.isShowing());
    }
}
