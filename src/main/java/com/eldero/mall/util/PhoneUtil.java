package com.eldero.mall.util;

/**
 * Phone number checks for the login, register and password screens.
 */
public class PhoneUtil {

    /**
     * A mainland China mobile number: 11 digits, "1" then 3-9, then nine more digits; no spaces,
     * dashes or +86 prefix.
     */
    public static boolean isMobile(String phone) {
        // matches must cover the whole string, so a 12th digit or a leading "+86" fails.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * The same rule as isMobile: only mobile numbers can receive the SMS code.
     */
    public static boolean isValidPhone(String phone) {
        return isMobile(phone);
    }
}
