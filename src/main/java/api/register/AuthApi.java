package api.register;

import bridge.Callback;
import bridge.IBridgeImpl;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

import mellelin.R;

import view.IQuickFragment;

/**
 * Admission of a page to the bridge: until config succeeds, JSBridge lets the page call only
 * this namespace.
 */
public class AuthApi implements IBridgeImpl {

    public static String RegisterName = "auth";

    /**
     * data {"verificationCode": "..."} must carry the verification code of the page's QuickBean.
     */
    public static void config(IQuickFragment quickFragment, WebView webView, JSONObject data, Callback callback) {
        String code = data == null ? "" : data.optString("verificationCode");
        if (quickFragment.getQuickBean() != null && code.equals(quickFragment.getQuickBean().getVerificationCode())) {
            quickFragment.getWebloaderControl().setHasConfig(true);
            callback.applySuccess();
        } else {
            quickFragment.getWebloaderControl().setHasConfig(false);
            callback.applyFail(quickFragment.getPageControl().getContext().getString(R.string.api_no_authority));
        }
    }
}
