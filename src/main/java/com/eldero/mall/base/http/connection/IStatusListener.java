/*
 * Callback contract for network request failures (timeout, connection error, unparseable
 * response), each with an operation code and message.
 */
package com.eldero.mall.base.http.connection;

public interface IStatusListener {
    /**
     * 网络请求超时
     */
    void onTimeOut(int operationCode, String message);
    /**
     * 网络连接错误
     */
    void onConnError(int operationCode, String message);
    /**
     * 从服务器发回的数据解析出错
     */
    void onDataParseError(int operationCode, String message);
}
