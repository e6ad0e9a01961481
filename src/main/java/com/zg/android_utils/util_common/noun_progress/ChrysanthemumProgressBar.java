/*
 * Spinning indeterminate progress bar.
 */
package com.zg.android_utils.util_common.noun_progress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Spinning busy indicator (an indeterminate progress bar).
 */
public class ChrysanthemumProgressBar extends ProgressBar {

    public ChrysanthemumProgressBar(Context context) {
        this(context, null);
    }

    public ChrysanthemumProgressBar(Context context, AttributeSet attrs) {
        // With the default progressBarStyle and indeterminate mode, the bar spins with no progress
        // value.
        super(context, attrs, android.R.attr.progressBarStyle);
        setIndeterminate(true);
    }
}
