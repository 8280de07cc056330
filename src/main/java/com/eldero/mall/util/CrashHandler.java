package com.eldero.mall.util;

import android.content.Context;
import android.os.Build;
import android.view.View;

import com.eldero.mall.config.AppConfig;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Catches uncaught exceptions. When the config says so (AppConfig.crashToFile, read at crash
 * time because init runs before the config is loaded), the crash is written to a file under
 * AppConfig.logPath; the crash then goes on to the system's handler, which ends the app.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final Context context;
    private final Thread.UncaughtExceptionHandler systemHandler;

    private CrashHandler(Context context, Thread.UncaughtExceptionHandler systemHandler) {
        this.context = context;
        this.systemHandler = systemHandler;
    }

    /**
     * Installs the handler once; the base activities call this on every start, and later calls
     * leave the installed one in place.
     */
    public static void init(Context context) {
        // The handler found here may be the system's or one set by a library. It is kept so the
        // crash still reaches it after the file is written.
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // An installed CrashHandler means init already ran. Wrapping it again would chain two
        // handlers, and each crash would be written twice.
        if (current instanceof CrashHandler) {
            return;
        }
        // The application context is used because the handler lives as long as the process and
        // must not hold on to an activity.
        Thread.setDefaultUncaughtExceptionHandler(
                new CrashHandler(context.getApplicationContext(), current));
    }

    /**
     * Kept here for the home screen's callers; see ViewMeasureUtils.measureView.
     */
    public static void measureView(View view) {
        ViewMeasureUtils.measureView(view);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (AppConfig.crashToFile) {
            writeCrashFile(thread, ex);
        }
        // Null when no default handler was set before init; after the file is written nothing
        // further runs here.
        if (systemHandler != null) {
            systemHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * One file per crash, e.g. crash-20160301-142530.log, holding the app version, the device,
     * the thread and the stack trace.
     */
    private void writeCrashFile(Thread thread, Throwable ex) {
        File dir = new File(AppConfig.logPath);
        // When the log directory cannot be created, the file is skipped, but the crash still goes
        // on to the system handler.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // Locale.US keeps the file name in ASCII digits whatever the device language is.
        // FileWriter truncates, so two crashes in the same second share one file and the second
        // overwrites the first.
        String time = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date());
        PrintWriter writer = null;
        try {
            writer = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".log")));
            writer.println("time: " + time);
            writer.println("version: " + DisplayUtils.getVersionName(context));
            writer.println("device: " + Build.MANUFACTURER + " " + Build.MODEL
                    + ", Android " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")");
            writer.println("thread: " + thread.getName());
            writer.println();
            ex.printStackTrace(writer);
        } catch (IOException e) {
            // A write failure is only printed, so the system handler below is still reached.
            e.printStackTrace();
        } finally {
            if (writer != null) {
                writer.close();
            }
        }
    }
}
