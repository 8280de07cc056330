/*
 * Success callback for a load-more request. If the host activity is alive, it parses a
 * ShortVideoListDto and, on code 0 with videos, passes them to adapter.b(List). It then calls c()
 * while the g() list is shorter than totalQty, or b() once it is not. Every other outcome calls
 * b().
 */
package com.eldero.mall.ui.short_video;

import com.eldero.mall.bean.short_video.ShortVideoListDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.util.CommonUtils;

class VideoLoadMoreSuccessHandler implements RequestManager.StringCallback {
    final ShortVideoListFragment fragment;
    VideoLoadMoreSuccessHandler(ShortVideoListFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onSuccess(String result) {
        // Returns before touching the adapter when the fragment is detached or its activity is
        // finishing.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        ShortVideoListDto shortVideoListDto = JsonParser.parse(result, ShortVideoListDto.class);
        if (shortVideoListDto != null && shortVideoListDto.rtnCode == 0) {
            if (CommonUtils.isNotEmpty(shortVideoListDto.roomList)) {
                fragment.adapter.b(shortVideoListDto.roomList);
                if (fragment.adapter.g().size() < shortVideoListDto.totalQty) {
                    fragment.adapter.c();
                } else {
                    fragment.adapter.b();
                }
            } else {
                fragment.adapter.b();
            }
        } else {
            fragment.adapter.b();
        }
    }
}
