/*
 * Handles a successful date-page reply for MyAccmActivity: it stops dateListView's spinner, parses
 * the reply as AccmListDto and passes accmList to dateAdapter. Load-more stays enabled only for
 * rtnCode 0 with a full page. An empty page, a nonzero rtnCode (which also shows rtnMsg) or an
 * unparseable reply turns it off.
 */
package com.eldero.mall.ui.mine.wallet;

import com.eldero.mall.bean.custom.AccmListDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;

class AccmPagerSuccessCallback implements RequestManager.StringCallback {
    final MyAccmActivity activity;

    AccmPagerSuccessCallback(MyAccmActivity activity) {
        this.activity = activity;
    }

    /**
     * dateAdapter is used without a null check, so it must exist before any page arrives.
     */
    @Override
    public void onSuccess(String s) {
        //关闭刷新框
        activity.dateListView.stopLoadMore();

        //解析JSON为消息列表
        AccmListDto dto = JsonParser.fromJson(s, AccmListDto.class);

        //通信解析没有异常
        if (dto != null) {
            //业务处理成功时根据响应的结果显示结果
            if (dto.getRtnCode() == 0) {

                //检查列表是否有内容
                if (dto.getAccmList() != null && dto.getAccmList().size() > 0) {

                    //添加新数据到适配器
                    activity.dateAdapter.addData(dto.getAccmList());

                    //更新列表的参数
                    activity.dateListView.setPullLoadEnable(dto.getAccmList().size() >= MyAccmActivity.PAGE_SIZE);
                } else {
                    // Reached when rtnCode is 0 but accmList is null or empty, so paging stops.
                    activity.dateListView.setPullLoadEnable(false);
                }
            }

            //业务处理失败时直接显示失败信息
            else {
                //显示失败信息
                activity.showMessage(dto.getRtnMsg());

                //更新列表的参数
                activity.dateListView.setPullLoadEnable(false);
            }
        }

        //通信数据解析出现异常时
        else {

            //更新列表的参数
            activity.dateListView.setPullLoadEnable(false);
        }
    }
}
