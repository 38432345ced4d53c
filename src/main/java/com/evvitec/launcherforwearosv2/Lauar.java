/*
 * Converts a Gregorian date into Chinese lunisolar month and day names. Each public method builds
 * an android.icu ChineseCalendar through toChinese and reads one field from it. The month name
 * gets a 闰 prefix for a leap month, and the day name joins a tens prefix to a digit.
 */
package com.evvitec.launcherforwearosv2;

import android.icu.util.ChineseCalendar;

import java.util.GregorianCalendar;

/**
 * 农历：公历日期（月份 1-12）对应的农历月和日
 */
public class Lauar {
    private static final String[] MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] TENS = {"初", "十", "廿"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    public String getChineseMonth(int year, int month, int day) {
        ChineseCalendar chinese = toChinese(year, month, day);
        String leap = chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "";
        // ChineseCalendar.MONTH counts from 0, so 0 selects 正月 and 11 selects 腊月.
        return leap + MONTHS[chinese.get(ChineseCalendar.MONTH)];
    }

    public String getChineseDay(int year, int month, int day) {
        int chineseDay = toChinese(year, month, day).get(ChineseCalendar.DAY_OF_MONTH);
        if (chineseDay == 20) {
            return "二十";
        }
        if (chineseDay == 30) {
            return "三十";
        }
        // Example: day 15 gives (14)/10 = 1 → 十 and 14%10 = 4 → 五, so 十五, and day 10 gives 初十.
        // Days 20 and 30 are returned above because this formula would give 十十 and 廿十.
        return TENS[(chineseDay - 1) / 10] + DIGITS[(chineseDay - 1) % 10];
    }

    private ChineseCalendar toChinese(int year, int month, int day) {
        ChineseCalendar chinese = new ChineseCalendar();
        // 取当天正午，避免时区边界落到前一天
        chinese.setTimeInMillis(new GregorianCalendar(year, month - 1, day, 12, 0).getTimeInMillis());
        return chinese;
    }
}
