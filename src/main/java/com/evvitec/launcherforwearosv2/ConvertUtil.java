/*
 * Parses strings into float, double or int values, returning the caller's default instead of
 * throwing when the text is null, empty or not a valid number.
 */
package com.evvitec.launcherforwearosv2;

import android.text.TextUtils;

public class ConvertUtil {

    /**
     * 转换字符串为float型数字
     *
     * @param value       value值
     * @param defaultData 如果失败默认值
     */
    public static float convertToFloat(String value, float defaultData) {
        // TextUtils.isEmpty is true for both null and zero-length input, so neither reaches the
        // parser.
        if (TextUtils.isEmpty(value))
            return defaultData;
        float data;
        try {
            // Float.parseFloat trims surrounding whitespace, so " 1.5" gives 1.5, while "abc"
            // throws and falls back to the default.
            data = Float.parseFloat(value);
        } catch (Exception e) {
            data = defaultData;
        }
        return data;
    }

    public static double convertToDouble(String value, double defaultData) {
        if (TextUtils.isEmpty(value))
            return defaultData;

        double data;

        try {
            data = Double.parseDouble(value);
        } catch (Exception e) {
            data = defaultData;
        }
        return data;
    }

    /**
     * 转换字符串为int型数字
     *
     * @param value       value值
     * @param defaultData 如果失败默认值
     */
    public static int convertToInt(String value, int defaultData) {
        if (TextUtils.isEmpty(value))
            return defaultData;
        int data;
        try {
            // Integer.parseInt rejects whitespace and out-of-range text, so
            // convertToInt("3000000000", -1) returns -1.
            data = Integer.parseInt(value);
        } catch (Exception e) {
            data = defaultData;
        }
        return data;

    }

}
