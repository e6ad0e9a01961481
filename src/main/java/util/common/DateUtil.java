package util.common;

import java.util.Calendar;

/**
 * Date arithmetic for grouping by month.
 */
public class DateUtil {

    /**
     * Start (00:00:00.000, local time) of the first day of the month; month is 0-based as in
     * Calendar.MONTH.
     */
    public static long getSupportBeginDayofMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
