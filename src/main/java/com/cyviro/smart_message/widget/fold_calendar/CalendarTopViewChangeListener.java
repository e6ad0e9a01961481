/*
 * Callback that receives the CalendarTopView whose layout changed.
 */
package com.cyviro.smart_message.widget.fold_calendar;

public interface CalendarTopViewChangeListener {

    void onLayoutChange(CalendarTopView topView);
}
