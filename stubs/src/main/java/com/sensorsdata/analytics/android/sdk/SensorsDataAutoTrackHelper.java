// Stand-in for the Sensors Analytics SDK: the click/dialog/list/WebView auto-track hooks. Analytics are not sent, so each hook records nothing; the original call next to each hook still does the work.
package com.sensorsdata.analytics.android.sdk;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

public class SensorsDataAutoTrackHelper {
    private SensorsDataAutoTrackHelper() {
    }

    public static void trackViewOnClick(View view) {
    }

    public static void trackDialog(DialogInterface dialogInterface, int whichButton) {
    }

    public static void trackListView(AdapterView<?> adapterView, View view, int position) {
    }

    public static void trackTabLayoutSelected(Object listener, Object tab) {
    }

    public static void loadUrl2(Object webView, String url) {
    }

    public static void loadDataWithBaseURL2(Object webView, String baseUrl, String data, String mimeType,
            String encoding, String historyUrl) {
    }
}
