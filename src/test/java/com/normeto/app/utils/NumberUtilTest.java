/*
 * phoneHide keeps the first three and last four digits of an 11-digit number and stars the four
 * between them; a 6-digit input gives an empty string.
 */
package com.normeto.app.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NumberUtilTest {

    @Test
    public void phoneHideMasksTheFourDigitsAfterThePrefix() {
        assertEquals("138****5678", NumberUtil.phoneHide("13812345678"));
        assertEquals("", NumberUtil.phoneHide("123456"));
    }
}
