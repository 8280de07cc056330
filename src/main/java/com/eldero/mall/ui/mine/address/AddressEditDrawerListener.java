/*
 * Keeps the region drawer locked shut except while it is open: opening unlocks it, and closing
 * discards the tentative province, city and district and locks it closed again.
 */
package com.eldero.mall.ui.mine.address;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

class AddressEditDrawerListener implements DrawerLayout.DrawerListener {

    final AddressEditActivity activity;

    AddressEditDrawerListener(AddressEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {
        activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        activity.tempProvince = "";
        activity.tempCity = "";
        activity.tempDistrict = "";
        // LOCK_MODE_LOCKED_CLOSED stops the user swiping the drawer open, so it opens only through
        // code.
        activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }
}
