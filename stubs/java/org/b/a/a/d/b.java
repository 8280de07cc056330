// Stand-in for the obfuscated app-update library (org.b.a.a), which no registry serves: only the members this app calls.
package org.b.a.a.d;

// Update info built from the server's reply.
public class b {
    private String versionName;
    private String content;
    private String url;
    private boolean forced;
    private boolean ignored;

    public b(String response) {
    }

    // Whether the update is forced.
    public boolean a() {
        return forced;
    }

    public void a(String content) {
        this.content = content;
    }

    public void a(boolean ignored) {
        this.ignored = ignored;
    }

    // The time of the check: kept by nothing here.
    public void a(long checkTime) {
    }

    public void b(String url) {
        this.url = url;
    }

    public void b(boolean forced) {
        this.forced = forced;
    }

    public void c(String versionName) {
        this.versionName = versionName;
    }

    public String f() {
        return versionName;
    }

    // What the new version brings.
    public String c() {
        return content;
    }

    // Where the APK is downloaded from.
    public String d() {
        return url;
    }

    // Whether the user asked to be reminded later: the update is not offered now.
    public boolean e() {
        return ignored;
    }
}
