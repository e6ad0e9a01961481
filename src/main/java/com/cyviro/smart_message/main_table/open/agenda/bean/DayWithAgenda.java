/*
 * Data bean pairing the schldate string with a num value; lists of these are what MonthAgendaUtil
 * stores and returns.
 */
package com.cyviro.smart_message.main_table.open.agenda.bean;

public class DayWithAgenda {

    private String schldate;
    private Integer num;


    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public String getSchldate() {
        return schldate;
    }

    public void setSchldate(String schldate) {
        this.schldate = schldate;
    }
}
