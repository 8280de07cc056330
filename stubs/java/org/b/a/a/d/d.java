// Stand-in for the obfuscated app-update library (org.b.a.a), which no registry serves: only the members this app calls.
package org.b.a.a.d;

// Parses the server's reply into update info.
public interface d {
    b a(String response);
}
