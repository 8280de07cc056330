package com.eldero.mall.testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.eldero.mall.config.AppConfig;
import com.eldero.mall.stubserver.MallServer;

import java.util.concurrent.Callable;

import org.junit.rules.ExternalResource;

/** Starts the stand-in mall server on a free local port and points the app's server setting at it. */
public class MallServerRule extends ExternalResource {

    public MallServer server;

    @Override
    protected void before() throws Throwable {
        // Port 0 lets the system pick a free port, so tests don't clash. The server checks signs
        // with the app's current signKey.
        server = MallServer.start(0, AppConfig.signKey);
        AppConfig.apiHost = "http://127.0.0.1";
        AppConfig.apiPort = String.valueOf(server.port());
        // Web and API settings all point at this one server.
        AppConfig.webHost = AppConfig.baseUrl = AppConfig.webBaseUrl = server.baseUrl();
        // the activities reload res/raw/system while no config URL is known
        AppConfig.configUrl = server.baseUrl();
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (replies arrive on it from Volley's threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The limit is ten seconds. Each round runs the main looper's pending tasks, then sleeps
        // 20 ms so Volley's threads can progress.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in 10 s");
    }
}
