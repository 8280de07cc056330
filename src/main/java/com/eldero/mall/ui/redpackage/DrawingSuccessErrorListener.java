/*
 * Handles a failed DrawingSuccessActivity request by hiding the activity's loading indicator, so
 * the indicator shown at request start does not stay on screen.
 */
package com.eldero.mall.ui.redpackage;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class DrawingSuccessErrorListener implements RequestManager.ErrorCallback {

    final DrawingSuccessActivity activity;

    DrawingSuccessErrorListener(DrawingSuccessActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
    }

}
