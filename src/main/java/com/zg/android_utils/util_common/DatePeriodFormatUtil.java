package com.zg.android_utils.util_common;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Sorts a time into a period for grouped lists. Returns {period, day, time of day}: the period is
 * 今天, 昨天, 本周, 本月, or the year and month for older times.
 */
public class DatePeriodFormatUtil {

    public static String[] getTimestampString(long timestamp) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(timestamp);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);

        String period;
        boolean sameYear = now.get(Calendar.YEAR) == time.get(Calendar.YEAR);
        if (sameYear && now.get(Calendar.DAY_OF_YEAR) == time.get(Calendar.DAY_OF_YEAR)) {
            period = "今天";
        } else if (yesterday.get(Calendar.YEAR) == time.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == time.get(Calendar.DAY_OF_YEAR)) {
            period = "昨天";
        } else if (sameYear && now.get(Calendar.WEEK_OF_YEAR) == time.get(Calendar.WEEK_OF_YEAR) && !time.after(now)
                && now.getTimeInMillis() - timestamp < 7L * 24 * 60 * 60 * 1000) {
            period = "本周";
        } else if (sameYear && now.get(Calendar.MONTH) == time.get(Calendar.MONTH)) {
            period = "本月";
        } else {
            period = format(timestamp, "yyyy年M月");
        }
        return new String[]{period, format(timestamp, sameYear ? "MM-dd" : "yyyy-MM-dd"), format(timestamp, "HH:mm")};
    }

    private static String format(long timestamp, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(timestamp);
    }
}
