package com.eldero.mall.ui.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.testing.MallServerRule;
import com.eldero.mall.ui.main.MainActivity;
import com.eldero.mall.util.CommonUtils;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starting the screens of the Mine tab and the account screens, logging in and out, reading toasts and
 * dialogs, for the tests of this package.
 */
final class MineTestSupport {

    private MineTestSupport() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Logged out: no stored session, no token. */
    static void logOut() {
        // Blank session fields and no token, so no test inherits the login of the one before.
        SessionManager.getInstance().saveLoginInfo(app(), "", "", "");
        CommonUtils.clearLoginToken(app());
    }

    static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(app(), type));
    }

    /** Creates, starts and resumes an activity of the app (with an AppCompat theme). */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // The theme must be set before setup: an AppCompat activity checks its theme in onCreate
        // and fails without one.
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        return controller.setup().get();
    }

    /** The Mine tab inside MainActivity: the tab's fragment when the main screen shows it, else one added to it. */
    static MineFragment showMineTab() {
        // The extra asks the main screen for the Mine tab; if it does not show it, a fragment is
        // added below.
        MainActivity main = start(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("position", 4));
        List<Fragment> shown = main.getSupportFragmentManager().getFragments();
        // getFragments can give null when no fragment has been added.
        if (shown != null) {
            for (Fragment f : shown) {
                // Only a visible MineFragment counts; a hidden one kept by the tab host is
                // skipped.
                if (f instanceof MineFragment && f.isVisible()) {
                    return (MineFragment) f;
                }
            }
        }
        MineFragment fragment = new MineFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        // commit alone is asynchronous; executing now makes the fragment's view exist when it is
        // returned.
        main.getSupportFragmentManager().executePendingTransactions();
        return fragment;
    }

    /** Password login through LoginActivity; returns the screen once it has finished or shown why not. */
    static LoginActivity logIn(String account, String password) throws Exception {
        final LoginActivity login = start(LoginActivity.class,
                new Intent(app(), LoginActivity.class).putExtra("flag", "mineFragment"));
        login.userNameInput.setText(account);
        login.passwordInput.setText(password);
        // Counted before the click, so only a toast shown by this login counts as the refusal.
        final int toasts = ShadowToast.shownToastCount();
        login.loginButton.performClick();
        MallServerRule.waitFor(() -> login.isFinishing() || ShadowToast.shownToastCount() > toasts);
        return login;
    }

    /** A click, then the main looper run (a debounced click re-enables clicks on it). */
    static void click(View view) {
        view.performClick();
        // Runs the posted tasks, the re-enable among them, so a second click on the same view is
        // taken.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the app's confirm dialog when one is showing, else null. */
    static String shownDialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        // The message lives in the app's own dialog layout; a dialog without that view gives null.
        TextView notify = (TextView) dialog.getWindow().findViewById(R.id.new_dialog_notify);
        return notify == null ? null : notify.getText().toString();
    }

    static Intent nextStarted(Activity activity) {
        // Each call takes the next started intent off the queue; null when there is none.
        return shadowOf(activity).getNextStartedActivity();
    }
}
