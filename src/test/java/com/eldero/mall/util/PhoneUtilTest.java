/*
 * PhoneUtil.isMobile accepts numbers such as 138… and 199…, isValidPhone 150…; both reject a
 * second digit of 2, a leading 2, ten or twelve digits, a country prefix, spaces, dashes, letters,
 * empty and null.
 */
package com.eldero.mall.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PhoneUtilTest {

    @Test
    public void acceptsElevenDigitMainlandMobileNumbers() {
        assertTrue(PhoneUtil.isMobile("13812345678"));
        assertTrue(PhoneUtil.isMobile("19912345678"));
        assertTrue(PhoneUtil.isValidPhone("15012345678"));
    }

    @Test
    public void rejectsOtherNumbersAndFormats() {
        String[] bad = {"12812345678", "23812345678", "1381234567", "138123456789",
                "+8613812345678", "138 1234 5678", "138-1234-5678", "1381234567a", "", null};
        for (String phone : bad) {
            // The input is the assertion message, so a failure names the number.
            assertFalse(phone, PhoneUtil.isMobile(phone));
            assertFalse(phone, PhoneUtil.isValidPhone(phone));
        }
    }
}
