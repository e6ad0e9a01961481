/*
 * Bridge handlers for camera video, registered under "monitor", that parse a page's JSON argument
 * with Gson into a bean, check its required fields and then either open a video view or report a
 * failure message through the callback. connectMonitorCamera does not reply on success. Instead it
 * stores the callback port under "OnPageResult" on the WebloaderControl before starting the view
 * with INTENT_REQUEST_CODE, so the page is answered when that view returns. playShiLianMonitor
 * starts FullScreenVideoPlayer itself and replies at once.
 */
package api;

import android.content.Intent;
import android.support.v4.app.Fragment;

import bean.VideoPreviewBean;

import bridge.Callback;
import bridge.IBridgeImpl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.sdk.WebView;
import com.zg.android_utils.shilian_video.FullScreenVideoPlayer;
import com.zg.android_utils.shilian_video.bean.MonitorParameterBean;

import control.WebloaderControl;

import mellelin.R;

import java.lang.reflect.Type;

import org.json.JSONObject;

import util.ContextUtil;
import util.LogUtil;
import util.connect_main_module.CoreApiUtil;

import view.IQuickFragment;

/**
 * 摄像头 API
 */

public class Monitor implements IBridgeImpl {

    /**
     * Namespace string for these handlers, also used as the log tag when parsing fails in
     * playShiLianMonitor.
     */
    public static String RegisterName = "monitor";

    /**
     * Requires non-empty code, userId, cameraId and videoType, and also startTime when videoType
     * is "ALARM"; otherwise fails with "参数为空".
     */
    public static void connectMonitorCamera(IQuickFragment quickFragment, WebView webView, JSONObject obj, Callback callback) {
        Type type = new TypeToken<VideoPreviewBean>() {
        }.getType();
        // A null obj becomes the text "null", which Gson turns into a null bean and so the "参数为空"
        // branch; malformed JSON throws here uncaught.
        VideoPreviewBean videoPreviewBean = new Gson().fromJson(String.valueOf(obj), type);
        if (videoPreviewBean != null && !ContextUtil.isEmptyString(videoPreviewBean.getCode()) &&
                !ContextUtil.isEmptyString(videoPreviewBean.getUserId()) &&
                !ContextUtil.isEmptyString(videoPreviewBean.getCameraId()) &&
                !ContextUtil.isEmptyString(videoPreviewBean.getVideoType())) {
            // For example, videoType "ALARM" with an empty startTime fails, while any other type
            // passes startTime through even if it is empty.
            if ("ALARM".equals(videoPreviewBean.getVideoType()) &&
                    ContextUtil.isEmptyString(videoPreviewBean.getStartTime())) {
                callback.applyFail("开始时间为空");
            } else {
                Fragment fragment = quickFragment.getPageControl().getFragment();
                // The port must be registered before the view starts, so that the later activity
                // result can be routed back to this callback.
                quickFragment.getWebloaderControl().addPort("OnPageResult", callback.getPort());
                CoreApiUtil.openShiLianVideoView(fragment, videoPreviewBean.getCode(), videoPreviewBean.getUserId(),
                        videoPreviewBean.getCameraId(), videoPreviewBean.getVideoType(),
                        videoPreviewBean.getStartTime(), WebloaderControl.INTENT_REQUEST_CODE);
            }
        } else {
            callback.applyFail("参数为空");
        }
    }

    /**
     * Checks run in order: missing argument or failed parse, then account and pwd, then ip and
     * port, then at least one channel id; each stage has its own failure string.
     */
    public static void playShiLianMonitor(IQuickFragment quickFragment, WebView webView, JSONObject obj, Callback callback) {
        // A non-null JSONObject prints at least "{}", so in practice this rejects only a null obj.
        if (obj != null && !ContextUtil.isEmptyString(String.valueOf(obj))) {
            MonitorParameterBean shilianCameraParameter = null;
            Type type = new TypeToken<MonitorParameterBean>() {
            }.getType();
            Gson gson = new Gson();
            try {
                // Parse errors are logged and leave the bean null, which the next check reports as
                // shi_lian_para_null.
                shilianCameraParameter = gson.fromJson(String.valueOf(obj), type);
            } catch (Exception e) {
                LogUtil.e(RegisterName, e.getMessage());
            }
            if (shilianCameraParameter == null) {
                callback.applyFail(quickFragment.getPageControl().getContext().getResources().getString(R.string.shi_lian_para_null));
            } else if (!ContextUtil.isEmptyString(shilianCameraParameter.getAccount()) && !ContextUtil.isEmptyString(shilianCameraParameter.getPwd())) {
                if (!ContextUtil.isEmptyString(shilianCameraParameter.getIp()) && !ContextUtil.isEmptyString(shilianCameraParameter.getPort())) {
                    if (shilianCameraParameter.getChannelIds() != null && shilianCameraParameter.getChannelIds().size() != 0) {
                        Intent intent = new Intent(quickFragment.getPageControl().getContext(), FullScreenVideoPlayer.class);
                        intent.putExtra("bundle_camera_parameter", shilianCameraParameter);
                        quickFragment.getPageControl().getContext().startActivity(intent);
                        // Success means only that the player activity was started, not that
                        // playback worked.
                        callback.applySuccess();
                    } else {
                        callback.applyFail(quickFragment.getPageControl().getContext().getResources().getString(R.string.shi_lian_ids_error));
                    }
                } else {
                    callback.applyFail(quickFragment.getPageControl().getContext().getResources().getString(R.string.shi_lian_ip_error));
                }
            } else {
                callback.applyFail(quickFragment.getPageControl().getContext().getResources().getString(R.string.shi_lian_account_error));
            }
        } else {
            callback.applyFail(quickFragment.getPageControl().getContext().getResources().getString(R.string.shi_lian_para_null));
        }
    }
}
