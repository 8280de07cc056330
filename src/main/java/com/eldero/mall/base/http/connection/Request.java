/*
 * Sends a JSON body to interfaceUrl by wrapping it in a ConnectionTask and queuing it on the
 * ConnectionLogic singleton. Timeouts and connection errors are forwarded to a caller-supplied
 * Handler as messages with what codes 520 and 500. setHandler must be called before sendRequest.
 */
package com.eldero.mall.base.http.connection;

import android.os.Handler;
import android.util.Log;

import com.eldero.mall.base.utils.LogUtils;

import org.json.JSONObject;

/**
 * 网络请求类
 **/
public class Request implements IStatusListener {
    /**
     * 日志标签名
     */
    private static final String TAG = "engine Request";
    /** 返回处理 用于线程处理 */
    private Handler handler;
    /**
     * 服务器接口地址
     */
    protected String interfaceUrl = null;

    public Request(String url) {
        this.interfaceUrl = url;
    }

    public Request() {
        super();
    }

    /**
     * 发送请求
     */
    public void sendRequest(JSONObject jsonObject) throws Exception {
        // Without a Handler the request is dropped after a log line: no exception is thrown and no
        // callback fires.
        if (handler == null) {
            LogUtils.error(TAG, "the hanler is null. please use setHandler first!");
            return;
        }
        // Concatenating with an empty string turns a null interfaceUrl, as left by the no-arg
        // constructor, into the text "null".
        ConnectionTask ct = new ConnectionTask(this, 10000, handler, interfaceUrl
                + "");
        ct.setDataBuf(jsonObject);
        ConnectionLogic.getInstance().addRequest(ct);
    }

    /**
     * 将处理后返回的消息抛给UI线程进行更新
     *
     * @param handler 更新UI的Handler
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onTimeOut(int operationCode, String message) {
        Log.e(TAG, "message " + message);
        if (handler != null)
            handler.sendMessage(handler.obtainMessage(520, message));
    }

    @Override
    public void onConnError(int operationCode, String message) {
        if (handler != null)
            handler.sendMessage(handler.obtainMessage(500, message));
    }

    @Override
    public void onDataParseError(int operationCode, String message) {
        message.toLowerCase();
    }

}
