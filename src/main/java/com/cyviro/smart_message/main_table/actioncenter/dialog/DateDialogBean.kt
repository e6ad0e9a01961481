/*
 * Builds the date-range choices for the action dialogs and computes start and end dates for
 * rolling day ranges. dateLabelList is a computed property, so every read rebuilds five IdNameBean
 * entries from the current clock, pairing fixed ids and names with labels such as today's date,
 * the week number or the month. getRoundStartEndByDays returns a map keyed by ROUND_KEY_START and
 * ROUND_KEY_END, and getLastWeekStartEnd calls it with a negative ROUND_DAYS_WEEK.
 */
package com.cyviro.smart_message.main_table.actioncenter.dialog

import com.cyviro.smart_message.main_table.actioncenter.model.ActionAllResponse
import com.zg.android_utils.util_common.DateFormatUtil

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap

/**
 * 时间javaBean
 */
object DateDialogBean {

    val dateLabelList: List<ActionAllResponse.IdNameBean> get() {
        val date = SimpleDateFormat("M月d日").format(System.currentTimeMillis()) + DateFormatUtil.getWeekDay(System.currentTimeMillis())
        val endTime = System.currentTimeMillis()
        // 90 * 24 * 3600 is 7,776,000 as an Int, and multiplying by 1000L widens it to a Long of
        // 7,776,000,000 ms, ninety days back.
        val startTime = endTime - 90 * 24 * 3600 * 1000L
        val twoDay = SimpleDateFormat("M月d日").format(startTime) + "至" + SimpleDateFormat("M月d日").format(endTime)
        var list = ArrayList<ActionAllResponse.IdNameBean>();
        val idNameBean = ActionAllResponse.IdNameBean(id = "7", name = "全部", label = twoDay)
        val idNameBean1 = ActionAllResponse.IdNameBean(id = "1", name = "今天", label = date)
        val idNameBean2 = ActionAllResponse.IdNameBean(id = "3", name = "本周", label = "${getWeeksOfYear()}周")
        // In week 1 the previous number is 0, so the label drops the number and keeps only the
        // week suffix.
        val idNameBean3 = ActionAllResponse.IdNameBean(id = "4", name = "上一周", label = "${if ((getWeeksOfYear()!! - 1) <= 0) "" else (getWeeksOfYear()!! - 1)}周")
        val idNameBean4 = ActionAllResponse.IdNameBean(id = "5", name = "本月", label = "${getMonthOfYear()}月")
        list.add(idNameBean)
        list.add(idNameBean1);
        list.add(idNameBean2);
        list.add(idNameBean3);
        list.add(idNameBean4);
        return list;
    }

    /**
     * 获取今年是第几周
     */
    fun getWeeksOfYear(): Int? {
        return Calendar.getInstance()[Calendar.WEEK_OF_YEAR]
    }

    /**
     * 获取月份
     */
    fun getMonthOfYear(): Int? {
        // Calendar.MONTH counts from 0, so January's 0 becomes 1.
        return Calendar.getInstance()[Calendar.MONTH] + 1;
    }

    /**
     * 上一周开始和结束日期 [start]开始 [end]结束
     */
    fun getLastWeekStartEnd(): Map<String, Date> {
        return getRoundStartEndByDays(-ROUND_DAYS_WEEK)
    }

    fun getRoundStartEndByDays(days: Int?): Map<String, Date> {
        var result = HashMap<String, Date>()
        var cD = Calendar.getInstance();
        // End is today at 23:59:59. The same calendar is then reset to today at 00:00:00 and
        // shifted; for example, days = -7 gives midnight seven days ago. A null days value throws
        // at the assertion.
        cD.set(cD[Calendar.YEAR], cD[Calendar.MONTH], cD[Calendar.DATE], 23, 59, 59)
        result[ROUND_KEY_END] = cD.time

        cD.set(cD[Calendar.YEAR], cD[Calendar.MONTH], cD[Calendar.DATE], 0, 0, 0)
        cD.add(Calendar.DATE, days!!)
        result[ROUND_KEY_START] = cD.time

        return result
    }

    val ROUND_KEY_START = "start"

    val ROUND_KEY_END = "end"

    val ROUND_DAYS_YEAR = 365

    val ROUND_DAYS_QUARTER = 180

    val ROUND_DAYS_MONTH = 30

    val ROUND_DAYS_WEEK = 7
}
