/*
 * Holds a process-wide list of per-day agenda entries behind a lazily created singleton.
 * setAgendaData stores the caller's list reference without copying it.
 */
package com.cyviro.smart_message.main_table.open.agenda;

import com.cyviro.smart_message.main_table.open.agenda.bean.DayWithAgenda;

import java.util.ArrayList;
import java.util.List;

public class MonthAgendaUtil {

    private static MonthAgendaUtil instance = null;

    private List<DayWithAgenda> dataList = new ArrayList<>();

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized MonthAgendaUtil getInstance(){
        if (instance == null){
            instance = new MonthAgendaUtil();
        }
        return instance;
    }

    public void setAgendaData(List<DayWithAgenda> data){
        dataList = data;
    }


    public List<DayWithAgenda> getDataList() {
        return dataList;
    }
}
