/*
 * Checker whose three methods (a with a response, a, and b) each return true regardless of input;
 * the stored activity reference is never read.
 */
package com.eldero.mall.ui.loading;

class AlwaysAllowChecker implements org.b.a.a.e.a_2 {

    final LoadingActivity activity;

    AlwaysAllowChecker(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(org.b.a.a.d.b response) {
        return true;
    }

    @Override
    public boolean a() {
        return true;
    }

    @Override
    public boolean b() {
        return true;
    }
}
