/*
 * Base fragment that takes a Uri and hands it to the subclass through initFragment. It also runs a
 * delayed, one-time text double-click guide. onCreate takes the Uri from a setUri call, the saved
 * state or the activity intent, and onViewCreated sets up the guide handler and calls
 * initFragment. addGuideViewHandlerMessage schedules the guide hook 500 ms later,
 * getClickGuideViewUtil shows the guide and turns it off, and onDestroyView drops pending
 * messages. uploadMessageToRobot posts a group message to the robot service.
 */
package com.im.base;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cache.PrefManager;

import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.interface_base_package.RobotInterface;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;
import com.zg.android_utils.guide_util.double_click.ClickGuideViewUtil;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class UriFragmentIM extends IMBaseFragment {
    private Uri mUri;
    private boolean mViewCreated;
    private boolean showTextDoubleClickGuideView;

    public Handler guideViewHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A Uri given by setUri before onCreate is kept as it is.
        if (mUri == null) {
            if (savedInstanceState == null) {
                mUri = getActivity().getIntent().getData();
            } else {
                // Read with the same key onSaveInstanceState writes.
                mUri = savedInstanceState.getParcelable("RONG_URI");
            }
        }
        // Set in onCreate, so any later setUri call runs initFragment at once.
        mViewCreated = true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no Uri, neither the guide handler nor initFragment is set up.
        final boolean initFragment = (getUri() != null);
        if (initFragment) {
            // 引导只显示一次，已显示过时保存的版本号为 "v3.2.2"
            showTextDoubleClickGuideView = !(PrefManager.getTextDoubleMengBanStatus(false, "").equals("v3.2.2"));
            initGuideViewHandler();

            initFragment(getUri());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Clears pending messages before the view goes so the guide hook does not fire without it.
        removeGuideViewHandler();
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("RONG_URI", getUri());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreUI() {
        // Reruns initFragment with the current Uri when there is one.
        if (getUri() != null) {
            initFragment(getUri());
        }
    }

    protected abstract void initFragment(Uri uri);

    public Uri getUri() {
        return mUri;
    }

    public void setUri(Uri mUri) {
        this.mUri = mUri;
        // Before onCreate the Uri is only stored.
        if (mViewCreated) {
            initFragment(mUri);
        }
    }

    /**
     * @describe 发送消息给机器人
     */
    public void uploadMessageToRobot(List<String> chatAccountIds, String messageContent, String groupId) {
        // LinkedHashMap keeps the keys in insertion order.
        Map<String, Object> paramMap = new LinkedHashMap<>();
        paramMap.put("groupId", groupId);
        paramMap.put("chatAccountIds", chatAccountIds);
        paramMap.put("content", messageContent);

        // onBackpressureBuffer buffers results the subscriber cannot yet take; onFail ignores
        // errors.
        RetrofitHandler.getService(RobotInterface.class)
                .uploadMessageToRobot(paramMap)
                .onBackpressureBuffer()
                .subscribe(new DefaultSubscriber<JsonObjectResult<String>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<String> t) {
                        super.onSuccess(t);
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }

    public void initGuideViewHandler() {
        // No handler is made when the guide is off, so addGuideViewHandlerMessage then does
        // nothing.
        if (!showTextDoubleClickGuideView) {
            return;
        }
        // Bound to the current thread's looper; every message runs the guide hook, whatever its
        // what value.
        guideViewHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                ifHasTextInViewShowDoubleClickGuide();
            }
        };
    }

    public void addGuideViewHandlerMessage() {
        if (guideViewHandler != null && showTextDoubleClickGuideView) {
            // Restarts the delay instead of stacking: calls at 0 and 300 ms give one hook run at
            // 800 ms.
            removeGuideViewHandler();
            Message message = guideViewHandler.obtainMessage();
            message.what = 110;
            guideViewHandler.sendMessageDelayed(message, 500L);
        }
    }

    public void removeGuideViewHandler() {
        if (guideViewHandler != null) {
            // A null token removes every pending callback and message.
            guideViewHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 显示文字双击引导view
     */
    protected void ifHasTextInViewShowDoubleClickGuide() {

    }

    public void getClickGuideViewUtil(Activity activity, View targetView, String content, int topMargin, int leftMargin, int rightMargin, int bottomMargin) {
        // Cancels pending checks and clears the flag so no more are scheduled; the PrefManager
        // call passes true and the same string onViewCreated compares against.
        removeGuideViewHandler();
        showTextDoubleClickGuideView = false;
        PrefManager.getTextDoubleMengBanStatus(true, "v3.2.2");
        new ClickGuideViewUtil().showClickActionGuideView(activity, targetView, content, true, topMargin, leftMargin, rightMargin, bottomMargin);
    }

}
