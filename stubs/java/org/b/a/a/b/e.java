// Stand-in for the obfuscated app-update library (org.b.a.a), which no registry serves: only the members this app calls.
package org.b.a.a.b;

import java.io.File;

import org.b.a.a.d.b;

// Update download callback.
public interface e {
    // Started.
    void a();

    void a(long total, long current);

    // Failed.
    void a(int code, String message, b update);

    // Finished into the given file.
    void a(File file, b update);
}
