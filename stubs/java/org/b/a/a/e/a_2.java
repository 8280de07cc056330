// Stand-in for the obfuscated app-update library (org.b.a.a), which no registry serves: only the members this app calls.
package org.b.a.a.e;

import org.b.a.a.d.b;

// Update strategy: whether to prompt for the given update, and two further switches.
public interface a_2 {
    boolean a(b update);

    boolean a();

    boolean b();
}
