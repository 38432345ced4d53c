/*
 * Checks the lunar month and day names that Lauar returns for Gregorian dates around month ends, a
 * new year and a leap month.
 */
package com.evvitec.launcherforwearosv2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauarTest {
    private final Lauar lauar = new Lauar();

    /**
     * Joins the month name and the day name, so each assertion covers both calls for the same
     * date.
     */
    private String lunar(int year, int month, int day) {
        return lauar.getChineseMonth(year, month, day) + lauar.getChineseDay(year, month, day);
    }

    @Test
    public void lunarMonthsAndDaysAroundLeapMonthsAndMonthEnds() {
        // Days ten, eleven, twenty and twenty-one are where the spelled form of the day changes.
        assertEquals("冬月初八", lunar(2026, 12, 16));
        assertEquals("冬月初十", lunar(2026, 12, 18));
        assertEquals("冬月十一", lunar(2026, 12, 19));
        assertEquals("冬月二十", lunar(2026, 12, 28));
        assertEquals("冬月廿一", lunar(2026, 12, 29));
        // The last day of a thirty-day twelfth month, followed by the first day of the new year.
        assertEquals("腊月三十", lunar(2024, 2, 9));
        assertEquals("正月初一", lunar(2024, 2, 10));
        assertEquals("二月三十", lunar(2023, 3, 21));
        // In 2023 a leap second month follows the thirtieth of the ordinary second month, and the
        // third month begins on April 20.
        assertEquals("闰二月初一", lunar(2023, 3, 22));
        assertEquals("三月初一", lunar(2023, 4, 20));
    }
}
