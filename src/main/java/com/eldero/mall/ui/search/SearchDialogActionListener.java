/*
 * Button handler for SearchActivity's confirmation dialog: the positive button dismisses the
 * dialog and then notifies the activity, and the negative button does nothing.
 */
package com.eldero.mall.ui.search;

import android.view.View;

import com.eldero.mall.widget.dialog.DialogClickListener;

class SearchDialogActionListener implements DialogClickListener {

    final SearchActivity activity;

    SearchDialogActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveClick(View view) {
        activity.confirmDialog.dismiss();
        activity.onDialogConfirmed();
    }

    @Override
    public void onNegativeClick(View view) {
    }

}
