/*
 * Handles a successful page reply for MyCrdtActivity: it stops listView's spinner, parses the
 * reply as CrdtListDto and passes crdtList to crdtAdapter.addData. Load-more stays on only for
 * rtnCode 0 with at least PAGE_SIZE items. An empty list, a nonzero rtnCode (which also shows
 * rtnMsg) or a null DTO disables it.
 */
package com.eldero.mall.ui.mine.wallet;

import com.eldero.mall.bean.custom.CrdtListDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;

/**
 * Crdt列表的网络请求成功后的处理
 */
class CrdtListSuccessCallback implements RequestManager.StringCallback {
    final MyCrdtActivity activity;

    CrdtListSuccessCallback(MyCrdtActivity activity) {
        this.activity = activity;
    }

    /**
     * Stopping the spinner before parsing closes it on every branch. crdtAdapter must already
     * exist.
     */
    @Override
    public void onSuccess(String s) {
        //关闭刷新框
        activity.listView.stopLoadMore();

        //解析JSON为消息列表
        CrdtListDto dto = JsonParser.fromJson(s, CrdtListDto.class);

        //通信解析没有异常
        if (dto != null) {
            //业务处理成功时根据响应的结果显示结果
            if (dto.getRtnCode() == 0) {

                //检查列表是否有内容
                if (dto.getCrdtList() != null && dto.getCrdtList().size() > 0) {
                    //添加新数据到适配器
                    activity.crdtAdapter.addData(dto.getCrdtList());

                    //更新列表的参数
                    activity.listView.setPullLoadEnable(dto.getCrdtList().size() >= MyCrdtActivity.PAGE_SIZE);
                } else {
                    // rtnCode 0 with no crdtList items means nothing is left to fetch, so paging
                    // stops.
                    activity.listView.setPullLoadEnable(false);
                }
            }
            //业务处理失败时直接显示失败信息
            else {
                //显示失败信息
                activity.showMessage(dto.getRtnMsg());

                //更新列表的参数
                activity.listView.setPullLoadEnable(false);
            }
        }
        //通信数据解析出现异常时
        else {
            //更新列表的参数
            activity.listView.setPullLoadEnable(false);
        }
    }
}
