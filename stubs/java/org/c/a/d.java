// Stand-in for the obfuscated file downloader (org.c.a), which no registry serves: only the members this app calls.
package org.c.a;

// A download error with a code: 1 I/O failure, 2 not a network URL, 3 HTTP error status.
public class d {
    private final int code;

    public d(int code) {
        this.code = code;
    }

    public int a() {
        return code;
    }
}
