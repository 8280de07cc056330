// Stand-in for the obfuscated app-update library (org.b.a.a), which no registry serves: only the members this app calls.
package org.b.a.a.d;

// Decides whether the given update is newer than the installed app.
public interface c {
    boolean a(b update);
}
