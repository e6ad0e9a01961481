// Stand-in for Huawei ScanKit: options for decoding barcodes from a picture.
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {
    public final boolean photoMode;

    private HmsScanAnalyzerOptions(Creator creator) {
        photoMode = creator.photoMode;
    }

    public static class Creator {
        private boolean photoMode;

        /** true: the bitmap is a still photo (decode harder), not a camera frame. */
        public Creator setPhotoMode(boolean photoMode) {
            this.photoMode = photoMode;
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions(this);
        }
    }
}
