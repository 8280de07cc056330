/*
 * Dialog button handler whose behaviour depends on type. For type 10, positive closes the dialog
 * and resets the spec selection to an empty value, and negative closes it and passes "0". For any
 * other type, positive opens webUrl when it is not empty and leaves the dialog open, and negative
 * closes it and passes an empty value.
 */
package com.eldero.mall.ui.group;

import android.view.View;

import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.widget.dialog.DialogClickListener;

class GroupDialogClickListener implements DialogClickListener {

  final GroupDetailActivity activity;

  final int type;

  GroupDialogClickListener(GroupDetailActivity activity, int type) {
    this.activity = activity;
    this.type = type;
  }

  @Override public void onPositiveClick(View v) {
    if (type == 10) {
      activity.dismissDialog();
      activity.updateSpecSelection("");
    } else {
      if (!StringUtils2.isEmpty(activity.webUrl)) {
        Navigator.openWebPage(activity, activity.webUrl, "", false);
      }
    }
  }

  @Override public void onNegativeClick(View v) {
    activity.dismissDialog();
    if (type == 10) {
      activity.updateSpecSelection("0");
    } else {
      activity.updateSpecSelection("");
    }
  }
}
