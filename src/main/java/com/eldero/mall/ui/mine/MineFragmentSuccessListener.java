/*
 * On a successful MineFragment request, hides loading first, then hands the raw, unparsed response
 * string to the fragment's applyCustInfo.
 */
package com.eldero.mall.ui.mine;

import com.eldero.mall.navigation.RequestManager;

class MineFragmentSuccessListener implements RequestManager.StringCallback {
    final MineFragment fragment;

    MineFragmentSuccessListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        fragment.dismissLoading();
        fragment.applyCustInfo(response);
    }
}
