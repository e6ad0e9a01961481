/*
 * Wraps one list of DayAgendaItem entries; the list is null until set and is returned by
 * reference, not copied.
 */
package com.cyviro.smart_message.main_table.open.agenda.bean;

import java.util.List;

/**
 * 某一天的日程
 */
public class DayAgenda {

    private List<DayAgendaItem> list;

    public List<DayAgendaItem> getList() {
        return list;
    }

    public void setList(List<DayAgendaItem> list) {
        this.list = list;
    }
}
