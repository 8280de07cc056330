/*
 * Static settings for the Tencent integration: application id, application secret and requested
 * permission scope.
 */
package com.eldero.mall.base.third.tencent;

public class TencentControl {
    public static final String APP_ID = "YOUR_APP_ID";
    public static final String APP_SECRET = "YOUR_APP_SECRET";
    public static final String SCOPE = "get_simple_userinfo";
}
