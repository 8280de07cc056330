/*
 * Reply bean that adds the server's current time, as an unparsed string, to Dto's return code and
 * message.
 */
package com.eldero.mall.bean.live;

import com.eldero.mall.bean.Dto;

/**
 * 服务器当前时间，格式 yyyy-MM-dd...
 */
public class SystemTime extends Dto {

    private static final long serialVersionUID = 1L;

    private String currentTime;

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }
}
