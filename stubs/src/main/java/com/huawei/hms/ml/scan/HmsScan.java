// Stand-in for Huawei ScanKit: one decoded barcode (its text and where it was found).
package com.huawei.hms.ml.scan;

import android.graphics.Rect;

public class HmsScan {
    public static final int QRCODE_SCAN_TYPE = 1;

    public final String originalValue;
    public final int scanType;
    private final Rect borderRect;

    public HmsScan(String originalValue, int scanType, Rect borderRect) {
        this.originalValue = originalValue;
        this.scanType = scanType;
        this.borderRect = borderRect;
    }

    public String getOriginalValue() {
        return originalValue;
    }

    public Rect getBorderRect() {
        return borderRect;
    }
}
