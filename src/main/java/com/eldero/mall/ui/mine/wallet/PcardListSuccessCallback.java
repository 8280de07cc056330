/*
 * Handles a successful page reply for MyPcardActivity: it stops listView's spinner, parses the
 * reply as PcardListDto and passes pcardList to pcardAdapter.addData. Load-more stays on only when
 * rtnCode is 0 and the page holds at least PAGE_SIZE items. An empty list, a nonzero rtnCode
 * (which also shows rtnMsg) or a null DTO turns it off.
 */
package com.eldero.mall.ui.mine.wallet;

import com.eldero.mall.bean.custom.PcardListDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;

/**
 * Pcard列表的网络请求成功后的处理
 */
class PcardListSuccessCallback implements RequestManager.StringCallback {
    final MyPcardActivity activity;

    PcardListSuccessCallback(MyPcardActivity activity) {
        this.activity = activity;
    }

    /**
     * The spinner is stopped first so that it closes on every path. pcardAdapter must exist before
     * a page arrives.
     */
    @Override
    public void onSuccess(String s) {
        //关闭刷新框
        activity.listView.stopLoadMore();

        //解析JSON为消息列表
        PcardListDto dto = JsonParser.fromJson(s, PcardListDto.class);

        //通信解析没有异常
        if (dto != null) {
            //业务处理成功时根据响应的结果显示结果
            if (dto.getRtnCode() == 0) {

                //检查列表是否有内容
                if (dto.getPcardList() != null && dto.getPcardList().size() > 0) {

                    //添加新数据到适配器
                    activity.pcardAdapter.addData(dto.getPcardList());

                    //更新列表的参数
                    activity.listView.setPullLoadEnable(dto.getPcardList().size() >= MyPcardActivity.PAGE_SIZE);
                }

                //列表没有内容时
                else {
                    // An empty or missing pcardList with rtnCode 0 marks the end of the data.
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
