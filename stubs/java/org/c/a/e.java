// Stand-in for the obfuscated file downloader (org.c.a), which no registry serves: only the members this app calls.
package org.c.a;

// Used by the app only as a lock.
public class e {
}
