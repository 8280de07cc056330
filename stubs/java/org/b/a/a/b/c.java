// Stand-in for the obfuscated app-update library (org.b.a.a), which no registry serves: only the members this app calls.
package org.b.a.a.b;

import org.b.a.a.d.b;

// Update check callback.
public abstract class c {
    public c() {
    }

    // The user cancelled.
    public abstract void a();

    // The check failed.
    public abstract void a(int code, String message);

    // No update.
    public abstract void b();

    // An update was found.
    public abstract void a(b update);
}
