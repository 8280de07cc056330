// Stand-in for the obfuscated app-update library (org.b.a.a), which no registry serves: only the members this app calls.
package org.b.a.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.b.a.a.d.b;
import org.b.a.a.d.c;
import org.b.a.a.d.d;
import org.b.a.a.e.a_2;

// One update check on the reply the app fetched: the parser turns it into update info, the checker
// says whether it is newer than the installed app, the strategy whether to ask the user (a(b)) and
// whether to install the downloaded APK (a()). The check callback hears the outcome: a(b) update
// found, b() none (or the user asked to be reminded later), a() the user declined, a(int, String)
// the reply could not be read. The download callback follows the APK download.
public class a {
    private d parser;
    private c checker;
    private a_2 strategy;
    private org.b.a.a.b.c checkCallback;
    private org.b.a.a.b.e downloadCallback;
    private final Handler main = new Handler(Looper.getMainLooper());

    public static a a() {
        return new a();
    }

    public a a(d parser) {
        this.parser = parser;
        return this;
    }

    public a a(c checker) {
        this.checker = checker;
        return this;
    }

    public a a(a_2 strategy) {
        this.strategy = strategy;
        return this;
    }

    public a a(org.b.a.a.b.c checkCallback) {
        this.checkCallback = checkCallback;
        return this;
    }

    public a a(org.b.a.a.b.e downloadCallback) {
        this.downloadCallback = downloadCallback;
        return this;
    }

    // Runs the check on the reply.
    public void a(Activity activity, String response) {
        b update;
        try {
            update = parser.a(response);
        } catch (RuntimeException e) {
            checkCallback.a(1, String.valueOf(e));
            return;
        }
        if (update == null || !checker.a(update) || update.e()) {
            checkCallback.b();
            return;
        }
        checkCallback.a(update);
        if (strategy.a(update)) {
            ask(activity, update);
        } else {
            download(activity, update);
        }
    }

    private void ask(final Activity activity, final b update) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + update.f())
                .setMessage(update.c())
                .setCancelable(!update.a())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(activity, update);
                    }
                });
        if (!update.a()) {
            builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    checkCallback.a();
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    checkCallback.a();
                }
            });
        }
        org.b.a.a.f.e.a(builder.create());
    }

    // Downloads the APK on a background thread into the app's cache folder; the callbacks arrive
    // on the main thread.
    private void download(final Activity activity, final b update) {
        final File file = new File(new File(activity.getCacheDir(), "update"), "update_" + update.f() + ".apk");
        downloadCallback.a();
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(update.d()).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(30000);
                    int status = conn.getResponseCode();
                    if (status < 200 || status >= 300) {
                        failed(status, "HTTP " + status, update);
                        return;
                    }
                    final long total = conn.getContentLength();
                    file.getParentFile().mkdirs();
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buf = new byte[8192];
                        long read = 0;
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            read += n;
                            final long current = read;
                            main.post(new Runnable() {
                                public void run() {
                                    downloadCallback.a(total, current);
                                }
                            });
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    main.post(new Runnable() {
                        public void run() {
                            downloadCallback.a(file, update);
                            if (strategy.a()) {
                                install(activity, file);
                            }
                        }
                    });
                } catch (IOException | RuntimeException e) {
                    file.delete();
                    failed(-1, String.valueOf(e), update);
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }, "org.b.a.a.a").start();
    }

    private void failed(final int code, final String message, final b update) {
        main.post(new Runnable() {
            public void run() {
                downloadCallback.a(code, message, update);
            }
        });
    }

    private static void install(Activity activity, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no installer on this device
        }
    }
}
