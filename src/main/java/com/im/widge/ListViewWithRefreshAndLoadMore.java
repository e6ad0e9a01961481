package com.im.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list that can be pulled at its start (refresh) and/or end (load more), as its mode says.
 */
public class ListViewWithRefreshAndLoadMore extends ListView {
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
    }

    private Mode mode = Mode.DISABLED;

    public ListViewWithRefreshAndLoadMore(Context context) {
        super(context);
    }

    public ListViewWithRefreshAndLoadMore(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }
}
