/*
 * A CommonDialog shows the message it was built with and, on either button, closes and calls the
 * matching listener method once. The same dialog can be shown again after closing.
 */
package com.eldero.mall.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.eldero.mall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonDialogTest {

    @Test
    public void showsItsMessageAndReportsTheButtonAfterClosing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final StringBuilder calls = new StringBuilder();
        CommonDialog.DialogClickListener listener = new CommonDialog.DialogClickListener() {
            @Override
            public void onConfirm(View view) {
                calls.append("confirm;");
            }

            @Override
            public void onCancel(View view) {
                calls.append("cancel;");
            }
        };

        // The message given to the constructor fills the common_dialog_message view.
        CommonDialog dialog = new CommonDialog(activity, "确定退出登录？", listener);
        dialog.show();
        assertEquals("确定退出登录？",
                ((TextView) dialog.findViewById(R.id.common_dialog_message)).getText().toString());
        dialog.findViewById(R.id.common_dialog_confirm).performClick();
        // Confirm closes the dialog and calls only onConfirm.
        assertFalse(dialog.isShowing());
        assertEquals("confirm;", calls.toString());

        // The same instance is shown again, so the cancel tap below is the second call in the log.
        dialog.show();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.common_dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("confirm;cancel;", calls.toString());
    }
}
