/*
 * Extends the base biometrics task with a screen-off watch: start registers a receiver for the
 * screen-off action and then runs the base start, and stop unregisters it and then runs the base
 * stop. When the receiver gets that action it forwards to the callback of the shared screen state
 * controller, if one is set.
 */
package com.alibaba.security.biometrics.build;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.alibaba.security.biometrics.ALBiometricsEventListener;
import com.alibaba.security.biometrics.service.model.params.ALBiometricsParams;
import com.alibaba.security.biometrics.theme.ALBiometricsConfig;
import com.alibaba.security.common.utils.LocalBroadcastManagerUtils;

/**
 * 息屏监听任务
 */
public class ScreenOffBiometricsTask extends BaseBiometricsTask {

    /**
     * A single final instance, so the object registered in start is the same one removed in stop;
     * checking the action again in onReceive ignores any other intent.
     */
    private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                ScreenStateController screenStateController =
                        ServiceLocator.get(ScreenStateController.class);
                if (screenStateController.callback != null) {
                    screenStateController.callback.onScreenOff();
                }
            }
        }
    };

    /**
     * 开始人脸刷脸
     *
     * @param activity                    activity
     * @param bioBizParams                人脸参数
     * @param bioConfig                   人脸配置
     * @param ABBiometricsEventListener 人脸回调
     * @return boolean 是否开始成功
     */
    @Override
    public final boolean start(Activity activity, ALBiometricsParams bioBizParams,
                               ALBiometricsConfig bioConfig, ALBiometricsEventListener ABBiometricsEventListener) {
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        //监听息屏广播
        LocalBroadcastManagerUtils.getInstance(activity).registerReceiver(screenOffReceiver, intentFilter);
        // Registration happens before the base start runs, and the base result is returned
        // unchanged.
        return super.start(activity, bioBizParams, bioConfig, ABBiometricsEventListener);
    }

    /**
     * 停止刷脸
     *
     * @return boolean 是否停止成功
     */
    @Override
    public final boolean stop() {
        // Unregisters through the inherited context field rather than the activity passed to
        // start.
        LocalBroadcastManagerUtils.getInstance(context).unregisterReceiver(screenOffReceiver);
        return super.stop();
    }
}
