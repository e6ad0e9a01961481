// Stand-in for Android-PickerView: a date/time picker with one wheel per field, starting at the current time; OK reports the picked time.
package com.bigkoo.pickerview.view;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder mOptions;
    private final WheelView[] mWheels = new WheelView[6];
    private final Calendar mCalendar = Calendar.getInstance();

    public TimePickerView(TimePickerBuilder builder) {
        super(builder.context, true);
        mOptions = builder;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.addView(button("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(button("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData(v);
                dismiss();
            }
        }), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        for (int i = 0; i < mWheels.length; i++) {
            if (builder.type != null && i < builder.type.length && builder.type[i]) {
                final WheelView wheel = new WheelView(context);
                wheel.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        readWheels();
                        fillWheels();
                    }
                });
                mWheels[i] = wheel;
                wheels.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        root.addView(wheels);
        setContentView(root);
        fillWheels();
    }

    private TextView button(String text, View.OnClickListener listener) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(0xFF057DFF);
        button.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setOnClickListener(listener);
        return button;
    }

    private int first(int field) {
        return field == Calendar.YEAR ? START_YEAR : field == Calendar.DAY_OF_MONTH ? 1 : 0;
    }

    private int last(int field) {
        return field == Calendar.YEAR ? END_YEAR : mCalendar.getActualMaximum(field);
    }

    /** Shows each field's range around the calendar's value (days follow the chosen month). */
    private void fillWheels() {
        for (int i = 0; i < mWheels.length; i++) {
            if (mWheels[i] == null) {
                continue;
            }
            int field = FIELDS[i];
            List<String> items = new ArrayList<>();
            for (int value = first(field); value <= last(field); value++) {
                items.add((field == Calendar.MONTH ? value + 1 : value) + LABELS[i]);
            }
            mWheels[i].setItems(items);
            mWheels[i].setCurrentItem(mCalendar.get(field) - first(field));
        }
    }

    private void readWheels() {
        for (int i = 0; i < mWheels.length; i++) {
            if (mWheels[i] == null) {
                continue;
            }
            int field = FIELDS[i];
            if (field == Calendar.MONTH) {
                mCalendar.set(Calendar.DAY_OF_MONTH, 1);
            }
            int value = first(field) + mWheels[i].getCurrentItem();
            mCalendar.set(field, Math.min(value, last(field)));
        }
    }

    private void returnData(View v) {
        readWheels();
        if (mOptions.timeSelectListener != null) {
            // The Date handed to the listener carries the calendar's current milliseconds. The
            // library parses the wheels' text as "yyyy-MM-dd HH:mm:ss", so its Date always falls
            // on a whole second.
            mOptions.timeSelectListener.onTimeSelect(mCalendar.getTime(), v);
        }
    }
}
