/*
 * ConfirmDialog wraps Android dialogs that the test reaches through ShadowDialog.getLatestDialog
 * rather than through its own API. Its show and dismiss pair and its showCancelable and
 * dismissCancelable pair each reuse one dialog across calls, and the cancelable one reports a
 * back-press cancel to its LoadingDialogListener. The six-argument show opens a choice dialog
 * whose positive button closes it and calls the listener.
 */
package com.eldero.mall.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.eldero.mall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {

    @Test
    public void showAndDismissTheLoadingDialogThroughTheCallersNames() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConfirmDialog confirmDialog = new ConfirmDialog(activity);

        confirmDialog.show();
        // The loading dialog is created inside ConfirmDialog, so the test takes the latest dialog
        // Robolectric recorded.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        confirmDialog.dismiss();
        assertFalse(loading.isShowing());

        // Showing again reopens the same Dialog object; a new one would leave loading hidden.
        confirmDialog.show();
        assertTrue(loading.isShowing());
    }

    @Test
    public void theCancelableDialogReportsABackPressToItsListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConfirmDialog confirmDialog = new ConfirmDialog(activity);
        final int[] backClicks = {0};
        confirmDialog.setLoadingDialogListener(new ConfirmDialog.LoadingDialogListener() {
            @Override
            public void onBackClick() {
                backClicks[0]++;
            }
        });

        confirmDialog.showCancelable();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // cancel is what a back press does on a cancelable dialog.
        loading.cancel();
        // Dialog.cancel delivers its cancel callback through a message on the main looper, so the
        // looper must run before the count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, backClicks[0]);
        assertFalse(loading.isShowing());

        // showCancelable reopens the same dialog after the cancel.
        confirmDialog.showCancelable();
        assertTrue(loading.isShowing());
        confirmDialog.dismissCancelable();
        assertFalse(loading.isShowing());
        // Closing through dismissCancelable is not a back press, so the count stays at 1.
        assertEquals(1, backClicks[0]);
    }

    @Test
    public void theChoiceDialogShowsItsTextsAndReportsTheButtonAfterClosing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final StringBuilder calls = new StringBuilder();
        DialogClickListener listener = new DialogClickListener() {
            @Override
            public void onPositiveClick(View v) {
                calls.append("positive;");
            }

            @Override
            public void onNegativeClick(View v) {
                calls.append("negative;");
            }
        };

        // The arguments are title, message, positive text, negative text, a flag and the listener;
        // each text lands in its own view, checked below.
        new ConfirmDialog(activity).show("温馨提示", "确认收货吗？", "确定", "取消", true, listener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("温馨提示", ((TextView) dialog.findViewById(R.id.new_dialog_title)).getText().toString());
        assertEquals("确认收货吗？", ((TextView) dialog.findViewById(R.id.new_dialog_notify)).getText().toString());
        assertEquals("确定", ((TextView) dialog.findViewById(R.id.positive_button)).getText().toString());

        // The positive button closes the dialog and calls onPositiveClick once.
        dialog.findViewById(R.id.positive_button).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("positive;", calls.toString());
    }
}
