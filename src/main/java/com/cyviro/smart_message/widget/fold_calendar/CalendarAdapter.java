/*
 * Single-method contract that returns the View for one CalendarBean, given a reusable convertView
 * and its parent.
 */
package com.cyviro.smart_message.widget.fold_calendar;

import android.view.View;
import android.view.ViewGroup;

public interface CalendarAdapter {

    View getView(View convertView, ViewGroup parent, CalendarBean bean);
}
