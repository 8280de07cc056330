/*
 * Key names for location preference entries, plus the key that MySharePreference passes to
 * SimpleCrypto.
 */
package com.eldero.mall.base.storage.sharepreference;

public class SharePreferenceConfig
{
    public static final String LOCATION = "location";
    public static final String PROVINCE = "province";
    public static final String AREA = "area";
    public static final String CITY = "city";

    /**
     * 秘钥
     */
    public static final String SECRET_KEY = "YOUR_SECRET_KEY";

}
