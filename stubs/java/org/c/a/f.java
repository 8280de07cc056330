// Stand-in for the obfuscated file downloader (org.c.a), which no registry serves: only the members this app calls.
package org.c.a;

// A download request: the URL and the file to write.
public class f {
    private final String url;
    private final String path;

    public f(String url, String path) {
        this.url = url;
        this.path = path;
    }

    public String c() {
        return url;
    }

    // Target file path; null means a file named after the URL in the store's folder.
    public String d() {
        return path;
    }
}
