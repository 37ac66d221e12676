/*
 * Parses timestamps in three forms into epoch milliseconds and formats dates, both with the
 * default locale.
 */
package com.ss.union.game.sdk.shared.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * Epoch seconds (10 digits), epoch milliseconds (13 digits) or "yyyy-MM-dd HH:mm:ss", as
     * milliseconds; anything else throws.
     */
    public static long parseTime(String time) throws ParseException {
        if (time != null && time.matches("\\d{10}")) {
            return Long.parseLong(time) * 1000L;
        }
        if (time != null && time.matches("\\d{13}")) {
            return Long.parseLong(time);
        }
        // A null time becomes the text "null" here, so it fails to parse and throws
        // ParseException. Ten digits such as "1234567890" match the first branch instead and give
        // 1234567890000.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(String.valueOf(time)).getTime();
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
