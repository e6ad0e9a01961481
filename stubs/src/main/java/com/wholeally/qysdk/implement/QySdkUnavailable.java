// Stand-in for the Wholeally QySDK: the camera platform and its native client are not available here; results are posted to the main thread.
package com.wholeally.qysdk.implement;

import android.os.Handler;
import android.os.Looper;

final class QySdkUnavailable {
    /** Returned for every login, call and connect: the platform could not be reached. */
    static final int ERROR_UNREACHABLE = -1;
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private QySdkUnavailable() {
    }
}
