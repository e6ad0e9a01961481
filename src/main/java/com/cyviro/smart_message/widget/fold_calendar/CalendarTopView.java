/*
 * Contract for a calendar top view that reports its selected position and item height, and accepts
 * a layout-change listener.
 */
package com.cyviro.smart_message.widget.fold_calendar;

public interface CalendarTopView {

    void setCaledarTopViewChangeListener(CalendarTopViewChangeListener caledarTopViewChangeListener);

    int[] getCurrentSelectPositon();

    int getItemHeight();
}
