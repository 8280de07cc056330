// Stand-in for the obfuscated file downloader (org.c.a), which no registry serves: only the members this app calls.
package org.c.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.squareup.a.ad;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// Downloads a request's URL into a file on a background thread with HttpURLConnection.
public class h {
    private final a_2 store;
    private final Handler main = new Handler(Looper.getMainLooper());

    public h(Context context, ad client, a_2 store) {
        this.store = store;
    }

    public void a(final f request, final c listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(request, listener);
            }
        }, "org.c.a.h").start();
    }

    private void download(f request, final c listener) {
        post(new Runnable() {
            public void run() {
                listener.a(0);
            }
        });
        File file = target(request);
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(request.c()).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            int status = conn.getResponseCode();
            if (status < 200 || status >= 300) {
                fail(listener, 3);
                return;
            }
            post(new Runnable() {
                public void run() {
                    listener.a();
                }
            });
            final long total = conn.getContentLength();
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buf = new byte[8192];
                long read = 0;
                int lastPercent = -1;
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    read += n;
                    final int percent = total > 0 ? (int) (read * 100 / total) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        final long current = read;
                        post(new Runnable() {
                            public void run() {
                                listener.a(percent, current, total);
                            }
                        });
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            post(new Runnable() {
                public void run() {
                    listener.c();
                }
            });
        } catch (IOException | RuntimeException ex) {
            file.delete();
            fail(listener, 1);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private File target(f request) {
        if (request.d() != null) {
            return new File(request.d());
        }
        String url = request.c();
        String name = url.substring(url.lastIndexOf('/') + 1);
        int q = name.indexOf('?');
        if (q >= 0) {
            name = name.substring(0, q);
        }
        if (name.isEmpty()) {
            name = "download";
        }
        File dir = store != null ? store.a() : new File(System.getProperty("java.io.tmpdir"));
        return new File(dir, name);
    }

    private void fail(final c listener, final int code) {
        post(new Runnable() {
            public void run() {
                listener.a(new d(code));
            }
        });
    }

    private void post(Runnable r) {
        main.post(r);
    }
}
