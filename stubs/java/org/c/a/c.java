// Stand-in for the obfuscated file downloader (org.c.a), which no registry serves: only the members this app calls.
package org.c.a;

// Download listener. Callbacks arrive on the main thread.
public interface c {
    // Download started; the argument is the request's state code (0).
    void a(int state);

    // Progress: percent done, bytes read, total bytes (-1 when unknown).
    void a(int percent, long current, long total);

    // Connected; the reply is being read.
    void a();

    // Cancelled. This downloader has no cancel, so it is never called here.
    void b();

    // Completed: the file is in place.
    void c();

    // Failed.
    void a(d error);
}
