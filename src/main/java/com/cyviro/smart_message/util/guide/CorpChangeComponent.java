/*
 * Supplies the guide library with the overlay view for the company-switch hint, and fixed anchor,
 * fit-position and offset values that the library uses to place that view beside the highlighted
 * target.
 */
package com.cyviro.smart_message.util.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.binioter.guideview.Component;
import com.cyviro.smart_message.R;

/**
 * 企业切换的引导 View
 */
public class CorpChangeComponent implements Component {
    public CorpChangeComponent() {

    }

    @Override
    public View getView(LayoutInflater inflater) {
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.view_meng_ban_corp_change, null);
        // Setting a listener, even an empty one, makes the layout clickable, so taps on the hint
        // are consumed by it.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return layout;
    }

    @Override
    public int getAnchor() {
        return 4;
    }

    @Override
    public int getFitPosition() {
        return 16;
    }

    @Override
    public int getXOffset() {
        return 20;
    }

    @Override
    public int getYOffset() {
        return -5;
    }
}
