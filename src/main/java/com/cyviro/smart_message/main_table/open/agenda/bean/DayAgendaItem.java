/*
 * Data bean for one schedule entry. Some getters turn raw fields into display values. The deadline
 * is parsed as "yyyy-MM-dd HH:mm" and shown as hour and minute. The creator name is blanked for
 * the logged-in user. Missing status and posted values read as 1.
 */
package com.cyviro.smart_message.main_table.open.agenda.bean;

import cache.PrefManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import util.StringUtils;

public class DayAgendaItem {

    private Long zgScheduleId;
    private String title;

    private String deadlineTime;
    private String createUser;
    private String createUserName;
    private Integer isRead;
    private Integer status;
    private Integer isPosted;

    public Long getZgScheduleId() {
        return zgScheduleId;
    }

    public void setZgScheduleId(Long zgScheduleId) {
        this.zgScheduleId = zgScheduleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDeadlineTime() {
        return deadlineTime;
    }

    public String getDeadTimeHourMinute() {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        // 统一日期分隔符，以便按 yyyy-MM-dd 解析
        if (deadlineTime.contains("/")) {
            // The dashed form is written back to the field, so getDeadlineTime returns it
            // afterwards too.
            deadlineTime = deadlineTime.replace("/" ,"-");
        }
        // For a deadline ending in 14:30 this yields "14:30". A string that fails to parse becomes
        // 0, which formats as the epoch time in the device's zone.
        return format.format(getLongTime(deadlineTime));
    }

    public void setDeadlineTime(String deadlineTime) {
        this.deadlineTime = deadlineTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getCreateUserName() {
        // When the logged-in IM account equals createUser the method returns "", so the user's own
        // entries show no creator name.
        if (PrefManager.getUserMessage().getImAccount().equals(createUser)) {
            return "";
        }
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public Integer getIsRead() {
        return isRead;
    }

    public boolean getIsReadBoolean(){
        // This unboxes isRead and is true only when it equals 1; any other value counts as unread.
        return isRead == 1;
    }

    public void setIsRead(Integer isRead) {
        this.isRead = isRead;
    }


    /**
     * Gives epoch milliseconds for a "yyyy-MM-dd HH:mm" string, or 0 for empty text or text that
     * fails to parse; the return in the finally block supplies the result on both paths.
     */
    private Long getLongTime(String time){
        if (StringUtils.isEmpty(time)) {
            return 0L;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;
        try {
            date = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }finally {
            return date == null ? 0L : date.getTime();
        }
    }

    public Integer getStatus() {
        // A missing status reads as 1.
        return status == null ? 1 : status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getIsPosted() {
        // A missing posted flag reads as 1.
        return isPosted == null ? 1 : isPosted;
    }

    public void setIsPosted(Integer isPosted) {
        this.isPosted = isPosted;
    }
}
