package event;

import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import bridge.Callback;

/**
 * Sends native events to the page: each event goes to the port the page registered for it
 * (WebloaderControl.addPort, e.g. "OnPageResume" or "OnRefreshDate" + micro-app id). An event no
 * page registered for is dropped.
 */
public class AutoCallbackEvent {

    private final WebView webView;
    private final HashMap<String, String> portMap;

    public AutoCallbackEvent(WebView webView, HashMap<String, String> portMap) {
        this.webView = webView;
        this.portMap = portMap;
    }

    /**
     * True when the page has registered for the event typeName.
     */
    public boolean isRegist(String typeName) {
        return portMap.containsKey(typeName);
    }

    private void send(String typeName, Object data) {
        String port = portMap.get(typeName);
        if (port == null) {
            return;
        }
        Callback callback = new Callback(webView, port);
        if (data == null) {
            callback.applySuccess();
        } else {
            callback.applySuccess(data);
        }
    }

    public void onPageResume() {
        send("OnPageResume", null);
    }

    public void onPagePause() {
        send("OnPagePause", null);
    }

    /**
     * The system back key while the page has taken it over (systemClick.hookSystemBack).
     */
    public void onClickBack(Map<String, Object> params) {
        send("OnClickBack", params);
    }

    /**
     * The back button of the native title bar.
     */
    public void onClickNbBack() {
        send("OnClickNbBack", null);
    }

    /**
     * Result of a page opened with page.open (openStatus).
     */
    public void onPageResult(Map<String, Object> params) {
        send("OnPageResult", params);
    }

    public void onScanCode(Map<String, Object> params) {
        send("OnScanCode", params);
    }

    public void onTransmitTime(Map<String, Object> params) {
        send("OnTransmitTime", params);
    }

    public void onChooseAddressBook(ArrayList result) {
        send("OnChooseAddressBook", result);
    }

    public void onZhiWenDate(List result) {
        send("OnZhiWenDate", result);
    }

    /**
     * json is the upload progress object (chooseNumber, currentIndex, medias).
     */
    public void onUploadMedia(String json) {
        send("OnUploadMedia", json);
    }

    public void onTitleChanged(Map<String, Object> params) {
        send("OnTitleChanged", params);
    }

    /**
     * New data for a micro app: goes to the port registered as "OnRefreshDate" + microAppId.
     */
    public void onRefreshDate(Map<String, String> params) {
        send("OnRefreshDate" + params.get("microAppId"), params);
    }
}
