/*
 * Implements interface a_2 by returning true from all three of its methods, whatever configuration
 * is passed in.
 */
package com.eldero.mall.ui.main;

import org.b.a.a.d.b;
import org.b.a.a.e.a_2;

class PermissionCheckCallback implements a_2 {
    private final MainActivity activity;

    PermissionCheckCallback(MainActivity activity) {
        this.activity = activity;
    }

    public boolean a(b updateConfiguration) {
        return true;
    }

    public boolean a() {
        return true;
    }

    public boolean b() {
        return true;
    }
}
