package com.zg.android_utils.util_common;

import android.content.Context;
import android.util.AttributeSet;

import com.cyviro.smart_message.widget.WheelViewHorizontal;

/**
 * Horizontal picker of text items: the app's WheelViewHorizontal with one blank slot on each
 * side, reporting positions counted from the first real item.
 */
public class HorizontalWheelView extends WheelViewHorizontal {

    public interface OnWheelItemSelectedListener {
        /**
         * The item in the middle changed.
         */
        void onWheelItemChanged(HorizontalWheelView parent, int position);

        /**
         * The wheel came to rest on an item.
         */
        void onWheelItemSelected(HorizontalWheelView parent, int position);
    }

    public HorizontalWheelView(Context context) {
        this(context, null);
    }

    public HorizontalWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOffset(OFF_SET_DEFAULT);
    }

    public void selectIndex(int index) {
        setSeletion(index);
    }

    public void setOnWheelItemSelectedListener(final OnWheelItemSelectedListener listener) {
        if (listener == null) {
            setOnWheelViewListener(null);
            return;
        }
        setOnWheelViewListener(new OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                int position = getSeletedIndex();
                listener.onWheelItemChanged(HorizontalWheelView.this, position);
                listener.onWheelItemSelected(HorizontalWheelView.this, position);
            }
        });
    }
}
