package com.zg.android_utils.util_common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Conversions between millisecond timestamps, dates and formatted text.
 */
public class DateUtil {

    private static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static String timeStamp2Date(long timeMillis) {
        return timeStamp2Date(timeMillis, null);
    }

    /**
     * A null or empty format uses yyyy-MM-dd HH:mm:ss.
     */
    public static String timeStamp2Date(long timeMillis, String format) {
        if (format == null || format.isEmpty()) {
            format = DEFAULT_FORMAT;
        }
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(timeMillis));
    }

    /**
     * Parses the text with the format and returns the time in seconds, or "" if it does not parse.
     */
    public static String date2TimeStamp(String date, String format) {
        try {
            return String.valueOf(new SimpleDateFormat(format, Locale.CHINA).parse(date).getTime() / 1000);
        } catch (ParseException e) {
            return "";
        }
    }

    public static String dateToString(Date date, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }
}
