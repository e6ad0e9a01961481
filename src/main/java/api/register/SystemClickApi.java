/*
 * Lets the page take over the system back button: hookSystemBack stores the Callback's port under
 * "OnClickBack" on WebloaderControl, giveUpSystemBack removes that entry, and both report success
 * at once.
 */
package api.register;

import bridge.Callback;
import bridge.IBridgeImpl;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

import view.IQuickFragment;

public class SystemClickApi implements IBridgeImpl {

    public static  String RegisterName="systemClick";

    public static void hookSystemBack(IQuickFragment fragmentControl, WebView webView, JSONObject data, Callback Callback) {
        fragmentControl.getWebloaderControl().addPort("OnClickBack", Callback.getPort());
        Callback.applySuccess();
    }

    public static void giveUpSystemBack(IQuickFragment fragmentControl, WebView webView, JSONObject data, Callback Callback) {
        fragmentControl.getWebloaderControl().removePort("OnClickBack");
        Callback.applySuccess();
    }

}
