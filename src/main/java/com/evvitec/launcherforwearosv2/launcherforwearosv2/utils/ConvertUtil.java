/*
 * Parses text into a float, double or int. When the text is null or empty, or fails to parse, the
 * caller's default comes back instead, so callers never see a parse exception.
 */
package com.evvitec.launcherforwearosv2.launcherforwearosv2.utils;

import android.text.TextUtils;

public class ConvertUtil {

    //String -> Float
    public static float convertToFloat(String src, float def) {
        if (TextUtils.isEmpty(src) ) {
            return def;
        }
        try {
            // For example "1.5" gives 1.5f, while "abc" throws here and falls through to def.
            return Float.parseFloat(src);
        } catch (Exception e) {}
        return def;
    }

    //String -> Double
    public static double convertToDouble(String src, double def) {
        if (TextUtils.isEmpty(src) ) {
            return def;
        }
        try {
            return Double.parseDouble(src);
        } catch (Exception e) {}
        return def;
    }

    //String -> Int
    public static int convertToInt(String src, int def) {

        if (TextUtils.isEmpty(src) ) {
            return def;
        }
        try {
            return Integer.parseInt(src);
        } catch (Exception e) {}
        return def;
    }

}
