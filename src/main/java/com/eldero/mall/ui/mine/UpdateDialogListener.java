/*
 * Implements the three callbacks of its interface by returning true from each one, unconditionally
 * and whatever update info is passed.
 */
package com.eldero.mall.ui.mine;

class UpdateDialogListener implements org.b.a.a.e.a_2 {
    final SettingActivity activity;

    UpdateDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(org.b.a.a.d.b updateInfo) {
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
