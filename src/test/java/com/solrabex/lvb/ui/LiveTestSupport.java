package com.solrabex.lvb.ui;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.stubserver.MallServer;
import com.eldero.mall.testing.MallServerRule;
import com.eldero.mall.ui.mine.FastLoginActivity;
import com.eldero.mall.ui.mine.LoginActivity;
import com.solrabex.lvb.im.service.XmppService;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starting the live screens, logging in, driving the chat service and asking the stand-in server, for the tests of this package. */
public final class LiveTestSupport {

    private LiveTestSupport() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Creates, starts and resumes an activity of the app (with the app's AppCompat theme). */
    public static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        primeProgressDrawable();
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup();
    }

    /**
     * The live screens show PageStateManager's loading page, whose ProgressBar takes the
     * platform's default drawable. Under Robolectric here, the first load of that drawable fails
     * from an AppCompat activity (its class comes from a class loader outside the sandbox) and
     * works from a plain one, which also makes the later loads work: one plain ProgressBar first.
     */
    private static void primeProgressDrawable() {
        new ProgressBar(Robolectric.buildActivity(Activity.class).setup().get());
    }

    /** A live screen opened on a room, as the room list opens it. */
    static Intent roomIntent(Class<? extends Activity> type, String roomId) {
        Bundle extra = new Bundle();
        extra.putString("room_id", roomId);
        return new Intent(app(), type).putExtra("extra", extra);
    }

    /** Password login through LoginActivity; waits until the screen has finished. */
    public static void logIn(String account, String password) throws Exception {
        final LoginActivity login = start(LoginActivity.class,
                new Intent(app(), LoginActivity.class).putExtra("flag", "mineFragment")).get();
        ((EditText) login.findViewById(R.id.input_user_name)).setText(account);
        ((EditText) login.findViewById(R.id.input_pwd)).setText(password);
        login.findViewById(R.id.login).performClick();
        MallServerRule.waitFor(() -> login.isFinishing());
    }

    /** Quick login by SMS code through FastLoginActivity, which opens an account for a new phone; waits until the screen has finished. */
    static void quickLogIn(MallServer server, String phone) throws Exception {
        final FastLoginActivity login = start(FastLoginActivity.class, new Intent(app(), FastLoginActivity.class)).get();
        ((EditText) login.findViewById(R.id.fast_login_phone)).setText(phone);
        login.findViewById(R.id.fast_login_get_code).performClick();
        MallServerRule.waitFor(() -> ((TextView) login.findViewById(R.id.fast_login_tips)).getText().toString().startsWith("验证短信已发送至"));
        ((EditText) login.findViewById(R.id.fast_login_code)).setText(server.lastSmsCode(phone));
        login.findViewById(R.id.fast_login_btn).performClick();
        MallServerRule.waitFor(() -> login.isFinishing());
    }

    /**
     * Runs the chat service on the next intent the app started for it (Robolectric starts no
     * service by itself); waits until the app has asked for one.
     */
    static void runNextChatIntent() throws Exception {
        final AtomicReference<Intent> next = new AtomicReference<>();
        MallServerRule.waitFor(() -> {
            Intent intent = shadowOf(app()).getNextStartedService();
            while (intent != null && !XmppService.class.getName().equals(intent.getComponent().getClassName())) {
                intent = shadowOf(app()).getNextStartedService();
            }
            next.set(intent);
            return intent != null;
        });
        Robolectric.buildIntentService(XmppService.class, next.get()).create().startCommand(0, 1);
    }

    /**
     * As MallServerRule.waitFor, with 30 s: the chat goes through a connection and login to the
     * chat server on threads of their own, which a busy machine can slow down.
     */
    static void waitForChat(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("chat condition not met in 30 s");
    }

    /**
     * Posts a request of the app to the stand-in server with the logged-in customer's id, and
     * returns the reply.
     */
    public static String ask(String path, Map<String, Object> params) throws Exception {
        final AtomicReference<String> reply = new AtomicReference<>();
        Map<String, Object> all = new HashMap<>(params);
        all.put("custId", SessionManager.getInstance().getCustId(app()));
        RequestManager.getInstance(app()).postRequest(path, all, null,
                new RequestManager.StringCallback() {
                    @Override
                    public void onSuccess(String json) {
                        reply.set(json);
                    }
                }, null);
        MallServerRule.waitFor(() -> reply.get() != null);
        return reply.get();
    }
}
