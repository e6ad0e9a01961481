/*
 * Decides when and where automatic clock-in may run for the logged-in user. getCanAutoClockTime
 * and autoClockTimeSpace both require the per-user setting to equal "open". They then load that
 * user's windows, either stored JSON or the defaults, place them on today's date and compare the
 * given timestamp against them. Two private checks read the single stored AutoClockResult, so a
 * completed on-work or off-work clock-in for today and this account stops further attempts.
 * isInWorkAround tests a position against four fixed sites, and hasAutoClockLimit and
 * getAutoClockUserId gate the feature on a corporate membership with corpId "6".
 */
package com.cyviro.smart_message.auto_clock;

import android.content.Context;
import android.text.format.DateFormat;

import cache.PrefManager;
import cache.bean.CompanyUserMessage;
import cache.bean.UserMessage;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import util.StringUtils;

public class AutoClockUtil {
    /**
     * Each site has an id, address text, centre latitude and longitude and a radius in metres;
     * isInWorkAround returns the id, address and centre of the site that matches.
     */
    private static String idAoCheng = "1178669458475945985";
    private static String locationAoCheng = "示例地址A";
    private static String idXiQing = "1344096917853519874";
    private static String locationXiQing = "示例地址B";
    private static String idJingHai = "1440924132850491393";
    private static String locationJingHai = "示例地址C";

    private static String idXingXian = "1363397806992867329";
    private static String locationXingXian = "示例地址D";

    private static double mLantitudeAoCheng = 39.082065141297230;
    private static double mLongtitudeAoCheng = 117.175935751313820;
    private static int radiusAoCheng = 300;

    private static double mLantitudeXiQing = 38.9786571100766;
    private static double mLongtitudeXiqing = 117.26633501952998;
    private static int radiusXiQing = 500;

    private static double mLantitudeJingHai = 38.97350737155966;
    private static double mLongtitudeJingHai = 117.01632078592614;
    private static int radiusJingHai = 500;

    private static double mLantitudeXingXian = 38.67079011045986;
    private static double mLongtitudeXingXian = 111.11965899630964;
    private static int radiusXingXian = 500;


    /**
     * Used only to turn a latitude in degrees into radians for Math.cos.
     */
    private static double PI = 3.14159265;//圆周率

    /**
     * 是否在打卡可操作的时间范围之内
     */
    public static DayTimeBean getCanAutoClockTime(Context context, long currentTime) {
        DayTimeBean dayTimeBean = new DayTimeBean();
        // When the setting is not "open", the bean is returned with only autoClock set to false.
        boolean isOpen = PrefManager.getAutoClockSet(PrefManager.getUserMessage().getId()).equals("open");
        if (!isOpen) {
            dayTimeBean.setAutoClock(false);
            return dayTimeBean;
        }
        // Holds the current wall-clock date, so every window below is placed on today even if
        // currentTime falls on another day.
        Calendar calendar = Calendar.getInstance();
        //是否可以继续自动打卡 默认不可以
        boolean autoClock = false;
        //自动打卡时间设置
        String autoClockTimeSpaceS = PrefManager.getAutoClockTimeSpaceSet(PrefManager.getUserMessage().getId());
        AutoClockTimeSpace autoClockTimeSpace;
        if (StringUtils.isEmpty(autoClockTimeSpaceS)) {//默认设置
            autoClockTimeSpace = new AutoClockTimeSpace(
                    "08",
                    "00",
                    "09",
                    "05",
                    "17",
                    "00",
                    "21",
                    "00");
        } else {
            // Keys missing from the stored JSON stay null and fall back to the defaults in the
            // getters.
            autoClockTimeSpace = new Gson().fromJson(autoClockTimeSpaceS, AutoClockTimeSpace.class);
        }
        //上班打卡时间段 hour:08 min:00表示，8点之后都可以
        calendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(autoClockTimeSpace.getOnWorkStartHour()));
        calendar.set(Calendar.MINUTE, Integer.valueOf(autoClockTimeSpace.getOnWorkStartMinute()));
        // MILLISECOND is never reset, so each boundary keeps the current millisecond; called at
        // 07:30:12.345, onWorkTimeStart becomes today 08:00:00.345 with the defaults.
        calendar.set(Calendar.SECOND, 0);
        long onWorkTimeStart = calendar.getTimeInMillis();
        calendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(autoClockTimeSpace.getOnWorkEndHour()));
        calendar.set(Calendar.MINUTE, Integer.valueOf(autoClockTimeSpace.getOnWorkEndMinute()));
        calendar.set(Calendar.SECOND, 0);
        long onWorkTimeEnd = calendar.getTimeInMillis();
        //下班打卡时间段 hour:17 min:00表示 17点到21点
        calendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(autoClockTimeSpace.getOffWorkStartHour()));
        calendar.set(Calendar.MINUTE, Integer.valueOf(autoClockTimeSpace.getOffWorkStartMinute()));
        calendar.set(Calendar.SECOND, 0);
        long offWorkTimeStart = calendar.getTimeInMillis();
        calendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(autoClockTimeSpace.getOffWorkEndHour()));
        calendar.set(Calendar.MINUTE, Integer.valueOf(autoClockTimeSpace.getOffWorkEndMinute()));
        calendar.set(Calendar.SECOND, 0);
        long offWorkTimeEnd = calendar.getTimeInMillis();
        // True for the usual same-day order with on-work first; false when the off-work window
        // starts earlier in the day than on-work, which the else branch handles.
        boolean onWorkTimeBeforeOffWork = onWorkTimeStart < offWorkTimeStart;

        if (onWorkTimeBeforeOffWork) {
            // Before on-work start, for example 07:30 with the defaults: start time is the future
            // 08:00 and autoClock is true unless today's on-work record exists.
            if (currentTime < onWorkTimeStart) {//设定打卡时间之前
                //表示是上班打卡时间
                dayTimeBean.setStartAutoClockTimeLong(onWorkTimeStart);
                autoClock = !hasFinishAutoOnWorkClock(currentTime);
                //在上班或者下班打卡时间段内
                dayTimeBean.setInOnOrOffWorkClockTimeSpace(false);
            } else if (currentTime < onWorkTimeEnd) {//设定上班打卡的时间之内
                // Inside the on-work window, for example 08:30: start immediately at currentTime.
                dayTimeBean.setStartAutoClockTimeLong(currentTime);
                //在上班或者下班打卡时间段内
                dayTimeBean.setInOnOrOffWorkClockTimeSpace(true);
                autoClock = !hasFinishAutoOnWorkClock(currentTime);
            } else if (currentTime <= offWorkTimeStart) {//在上班下班打卡时间之间
                // Between the windows, for example 12:00 with the defaults: start at 17:00 as an
                // off-work clock-in. A missed on-work clock-in is not retried after 09:05.
                dayTimeBean.setStartAutoClockTimeLong(offWorkTimeStart);
                //表示是下班班打卡时间
                dayTimeBean.setOffWorkClock(true);
                //在上班或者下班打卡时间段内
                dayTimeBean.setInOnOrOffWorkClockTimeSpace(false);
                if (hasFinishAutoOffWorkClock(currentTime)) {//已经自动下班打卡成功
                    autoClock = false;
                } else {//没有自动下班打卡成功
                    autoClock = true;
                }

            } else if (currentTime > offWorkTimeEnd) {//设定下班打卡时间之后
                // After 21:00 with the defaults nothing is scheduled, and neither start time nor
                // the off-work flag is set.
                autoClock = false;
            } else {//下班打卡到配的时间之内
                // Within the off-work window, both ends inclusive, for example 18:00: start at
                // currentTime as off-work.
                dayTimeBean.setStartAutoClockTimeLong(currentTime);
                //表示是下班班打卡时间
                dayTimeBean.setOffWorkClock(true);
                //在上班或者下班打卡时间段内
                dayTimeBean.setInOnOrOffWorkClockTimeSpace(true);
                if (hasFinishAutoOffWorkClock(currentTime)) {//已经自动下班打卡成功
                    autoClock = false;
                } else {//没有自动下班打卡成功
                    autoClock = true;
                }
            }
        } else {//设置的时间下班时间早于上班时间 例如  上班时间  7:00-8:05  下班时间 1:00-1:05
            // Example from the comment above, on-work 07:00–08:05 and off-work 01:00–01:05: at
            // 02:00 the next step is the on-work start at 07:00.
            if ((currentTime > offWorkTimeEnd) && (currentTime < onWorkTimeStart)) {
                //在上班和下班时间段之间
                dayTimeBean.setStartAutoClockTimeLong(onWorkTimeStart);
                autoClock = !hasFinishAutoOnWorkClock(currentTime);
                //在上班或者下班打卡时间段内
                dayTimeBean.setInOnOrOffWorkClockTimeSpace(false);
            } else if (currentTime <= offWorkTimeEnd) {//下班打卡时间范围内
                // Before the off-work start, for example 00:30, wait for 01:00; from 01:00 to
                // 01:05 start at once.
                if (currentTime < offWorkTimeStart) {
                    dayTimeBean.setStartAutoClockTimeLong(offWorkTimeStart);
                    //表示是下班班打卡时间
                    dayTimeBean.setOffWorkClock(true);
                    //在上班或者下班打卡时间段内
                    dayTimeBean.setInOnOrOffWorkClockTimeSpace(false);
                    autoClock = !hasFinishAutoOffWorkClock(currentTime);

                } else {
                    dayTimeBean.setStartAutoClockTimeLong(currentTime);
                    //表示是下班班打卡时间
                    dayTimeBean.setOffWorkClock(true);
                    //在上班或者下班打卡时间段内
                    dayTimeBean.setInOnOrOffWorkClockTimeSpace(true);
                    autoClock = !hasFinishAutoOffWorkClock(currentTime);

                }
            } else if (currentTime > onWorkTimeEnd) {
                // After the on-work end, 08:05 in the example, nothing remains for today.
                autoClock = false;
            } else {//上班打卡时间之内
                dayTimeBean.setStartAutoClockTimeLong(currentTime);
                //在上班或者下班打卡时间段内
                dayTimeBean.setInOnOrOffWorkClockTimeSpace(true);
                autoClock = !hasFinishAutoOnWorkClock(currentTime);
            }
        }

        dayTimeBean.setAutoClock(autoClock);
        //年月日时分秒，后续要用于打卡的话，需要把这些数据更新，不然可能不是合法的值
        dayTimeBean.setYear(calendar.get(Calendar.YEAR));
        dayTimeBean.setMonth(calendar.get(Calendar.MONTH));
        dayTimeBean.setDay(calendar.get(Calendar.DAY_OF_MONTH));
        // Calendar.HOUR is the 0–11 field, which is why the AM flag is stored alongside it.
        dayTimeBean.setHour(calendar.get(Calendar.HOUR));
        dayTimeBean.setMin(calendar.get(Calendar.MINUTE));
        dayTimeBean.setSecond(calendar.get(Calendar.SECOND));
        if (calendar.get(Calendar.AM_PM) == Calendar.AM)
            dayTimeBean.setAm(true);
        else
            dayTimeBean.setAm(false);
        // Reflects the device's 12/24-hour setting; this is the only use of context.
        dayTimeBean.setIs24(DateFormat.is24HourFormat(context));
        return dayTimeBean;
    }

    /**
     * 自动打卡的时间段 2-上班打卡时间段内且上班未自动打卡  5-其他情况  -1-关闭了自动打卡
     */
    public static int autoClockTimeSpace(long currentTime) {
        // Returns -1 when the setting is not "open", 2 when inside the on-work window with no
        // on-work record for today, and 5 in every other case; the off-work window and the
        // reversed layout are not considered here.
        boolean isOpen = PrefManager.getAutoClockSet(PrefManager.getUserMessage().getId()).equals("open");
        if (!isOpen) {//关闭
            return -1;
        }
        //自动打卡时间设置
        String autoClockTimeSpaceS = PrefManager.getAutoClockTimeSpaceSet(PrefManager.getUserMessage().getId());
        AutoClockTimeSpace autoClockTimeSpace;
        if (StringUtils.isEmpty(autoClockTimeSpaceS)) {//默认设置
            autoClockTimeSpace = new AutoClockTimeSpace(
                    "08",
                    "00",
                    "09",
                    "05",
                    "17",
                    "00",
                    "21",
                    "00");
        } else {
            autoClockTimeSpace = new Gson().fromJson(autoClockTimeSpaceS, AutoClockTimeSpace.class);
        }
        //上班打卡时间段 hour:08 min:00表示，8点之后都可以
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(autoClockTimeSpace.getOnWorkStartHour()));
        calendar.set(Calendar.MINUTE, Integer.valueOf(autoClockTimeSpace.getOnWorkStartMinute()));
        calendar.set(Calendar.SECOND, 0);
        long onWorkTimeStart = calendar.getTimeInMillis();

        calendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(autoClockTimeSpace.getOnWorkEndHour()));
        calendar.set(Calendar.MINUTE, Integer.valueOf(autoClockTimeSpace.getOnWorkEndMinute()));
        calendar.set(Calendar.SECOND, 0);
        long onWorkTimeEnd = calendar.getTimeInMillis();
        // Both ends are exclusive, unlike getCanAutoClockTime; with the defaults 08:30 and no
        // record gives 2, while 09:10 gives 5.
        if ((currentTime > onWorkTimeStart && currentTime < onWorkTimeEnd)) {//上班
            if (!hasFinishAutoOnWorkClock(currentTime)) {
                return 2;
            }
        }
        return 5;
    }

    /**
     * 上班是否有自动打卡过了
     */
    private static boolean hasFinishAutoOnWorkClock(long currentTime) {
        // Only one result is stored, so a record left from another day or account reads as not
        // done.
        String currentDay = new SimpleDateFormat("yyyy-MM-dd").format(currentTime);
        String autoClockResultS = PrefManager.getAutoClockResult();
        if (StringUtils.isEmpty(autoClockResultS)) {
            return false;
        }
        AutoClockResult autoClockResult = new Gson().fromJson(autoClockResultS, AutoClockResult.class);
        // Gson.fromJson can return null, for example for the JSON literal null.
        if (autoClockResult == null) {
            return false;
        }
        boolean isSameDay = autoClockResult.getDay().equals(currentDay) && autoClockResult.getAccountId().equals(PrefManager.getUserMessage().getId());
        return isSameDay && autoClockResult.isOnWorkClockSuccess();
    }

    //必须下班标志打卡成功之后返回true
    private static boolean hasFinishAutoOffWorkClock(long currentTime) {
        // Same lookup as hasFinishAutoOnWorkClock, but tests the off-work flag.
        String currentDay = new SimpleDateFormat("yyyy-MM-dd").format(currentTime);
        String autoClockResultS = PrefManager.getAutoClockResult();
        if (StringUtils.isEmpty(autoClockResultS)) {
            return false;
        }
        AutoClockResult autoClockResult = new Gson().fromJson(autoClockResultS, AutoClockResult.class);
        if (autoClockResult == null) {
            return false;
        }
        boolean isSameDay = autoClockResult.getDay().equals(currentDay) && autoClockResult.getAccountId().equals(PrefManager.getUserMessage().getId());
        return isSameDay && autoClockResult.isOffWorkClockSuccess();
    }


    /**
     * 是否在工作地点附近一定的范围之内，处在的话，返回对应工作地点的信息，否则返回null
     */
    public static JudgeLocationResult isInWorkAround(double lantitude, double longtitude) {
        // Sites are tested in this fixed order, so a point inside overlapping boxes resolves to
        // the earlier site. The result carries the site's centre, not the caller's coordinates,
        // and null means no site matched.
        if (isInAoChengAround(lantitude, longtitude)) {
            JudgeLocationResult result = new JudgeLocationResult();
            result.setInWorkPlace(true);
            result.setmLantitude(mLantitudeAoCheng);
            result.setmLongtitude(mLongtitudeAoCheng);
            result.setWorkLocation(locationAoCheng);
            result.setWorkPlaceId(idAoCheng);
            return result;
        } else if (isInXiQingAround(lantitude, longtitude)) {
            JudgeLocationResult result = new JudgeLocationResult();
            result.setInWorkPlace(true);
            result.setmLantitude(mLantitudeXiQing);
            result.setmLongtitude(mLongtitudeXiqing);
            result.setWorkLocation(locationXiQing);
            result.setWorkPlaceId(idXiQing);
            return result;
        } else if (isInJingHaiAround(lantitude, longtitude)) {
            JudgeLocationResult result = new JudgeLocationResult();
            result.setInWorkPlace(true);
            result.setmLantitude(mLantitudeJingHai);
            result.setmLongtitude(mLongtitudeJingHai);
            result.setWorkLocation(locationJingHai);
            result.setWorkPlaceId(idJingHai);
            return result;
        } else if (isInXingXianAround(lantitude, longtitude)) {
            JudgeLocationResult result = new JudgeLocationResult();
            result.setInWorkPlace(true);
            result.setmLantitude(mLantitudeXingXian);
            result.setmLongtitude(mLongtitudeXingXian);
            result.setWorkLocation(locationXingXian);
            result.setWorkPlaceId(idXingXian);
            return result;
        } else {
            return null;
        }
    }

    /**
     * 判断是否在奥城打卡点附近
     */
    private static boolean isInAoChengAround(double lantitude, double longtitude) {
        // 0.000008985239722077549 is 1/111293.6361 degrees per metre of latitude. For 300 m that
        // gives about 0.002696°, and at this site cos(39.08°)≈0.776 gives a longitude span of
        // about 0.00347°. The test is a rectangle, so its corners reach about 1.41 times the
        // radius.
        double latitudeRange = 0.000008985239722077549 * radiusAoCheng;//radius单位为米
        double longtitudeRange = (1 / (Math.cos(mLantitudeAoCheng * (PI / 180)) * (111293.63611111112))) * radiusAoCheng;
        Double leftLongtitude = mLongtitudeAoCheng - longtitudeRange;
        Double rightLongtitude = mLongtitudeAoCheng + longtitudeRange;
        if ((mLantitudeAoCheng - latitudeRange) <= lantitude
                && lantitude <= (mLantitudeAoCheng + latitudeRange)
                && leftLongtitude <= longtitude
                && longtitude <= rightLongtitude) {
            return true;//当前在奥城附近
        } else {
            return false;
        }
    }

    private static boolean isInXiQingAround(double lantitude, double longtitude) {
        // Same box test as isInAoChengAround, using this site's centre and its 500 m radius.
        double latitudeRange = 0.000008985239722077549 * radiusXiQing;//radius单位为米
        double longtitudeRange = (1 / (Math.cos(mLantitudeXiQing * (PI / 180)) * (111293.63611111112))) * radiusXiQing;
        Double leftLongtitude = mLongtitudeXiqing - longtitudeRange;
        Double rightLongtitude = mLongtitudeXiqing + longtitudeRange;
        if ((mLantitudeXiQing - latitudeRange) <= lantitude
                && lantitude <= (mLantitudeXiQing + latitudeRange)
                && leftLongtitude <= longtitude
                && longtitude <= rightLongtitude) {
            return true;//当前在西青区附近
        } else {
            return false;
        }
    }

    private static boolean isInJingHaiAround(double lantitude, double longtitude) {
        // Same box test, using this site's centre and its 500 m radius.
        double latitudeRange = 0.000008985239722077549 * radiusJingHai;//radius单位为米
        double longtitudeRange = (1 / (Math.cos(mLantitudeJingHai * (PI / 180)) * (111293.63611111112))) * radiusJingHai;
        Double leftLongtitude = mLongtitudeJingHai - longtitudeRange;
        Double rightLongtitude = mLongtitudeJingHai + longtitudeRange;
        if ((mLantitudeJingHai - latitudeRange) <= lantitude
                && lantitude <= (mLantitudeJingHai + latitudeRange)
                && leftLongtitude <= longtitude
                && longtitude <= rightLongtitude) {
            return true;//当前在静海区附近
        } else {
            return false;
        }
    }

    private static boolean isInXingXianAround(double lantitude, double longtitude) {
        // Same box test, using this site's centre and its 500 m radius.
        double latitudeRange = 0.000008985239722077549 * radiusXingXian;//radius单位为米
        double longtitudeRange = (1 / (Math.cos(mLantitudeXingXian * (PI / 180)) * (111293.63611111112))) * radiusXingXian;
        Double leftLongtitude = mLongtitudeXingXian - longtitudeRange;
        Double rightLongtitude = mLongtitudeXingXian + longtitudeRange;
        if ((mLantitudeXingXian - latitudeRange) <= lantitude
                && lantitude <= (mLantitudeXingXian + latitudeRange)
                && leftLongtitude <= longtitude
                && longtitude <= rightLongtitude) {
            return true;//当前在兴县附近
        } else {
            return false;
        }
    }


    /**
     * 是否有自动打卡权限
     */
    public static boolean hasAutoClockLimit() {
        // True only when the stored user has a corporate membership whose corpId is "6"; a null
        // user or an empty or null list gives false.
        UserMessage userMessage = PrefManager.getUserMessage();
        if (userMessage == null) {
            return false;
        }
        List<CompanyUserMessage> uses = userMessage.getCorpUsers();
        if (uses == null || uses.size() == 0) {
            return false;
        }
        for (CompanyUserMessage u : uses) {
            if (u.getCorpId().equals("6")) {
                return true;
            }
        }
        return false;

    }

    /**
     * 自动打卡账户id
     */
    public static String getAutoClockUserId() {
        // Returns the id of the first membership with corpId "6", or "" when there is no user, no
        // memberships or no such entry.
        UserMessage userMessage = PrefManager.getUserMessage();
        if (userMessage == null) {
            return "";
        }
        List<CompanyUserMessage> uses = userMessage.getCorpUsers();
        if (uses == null || uses.size() == 0) {
            return "";
        }
        for (CompanyUserMessage u : uses) {
            if (u.getCorpId().equals("6")) {
                return u.getId();
            }
        }
        return "";
    }
}
