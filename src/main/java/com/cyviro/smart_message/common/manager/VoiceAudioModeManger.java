/*
 * Switches voice playback between the loudspeaker and the earpiece using the proximity sensor.
 * register gets the AudioManager and SensorManager and attaches the sensor listener. Each reading
 * is compared with the sensor's maximum range: far selects the speaker, near selects the earpiece.
 * Each change is also reported to the optional onSpeakerListener. Readings are ignored unless the
 * "voice_earphone_speaker" preference is true. audioManager is only set in register, so register
 * must run before any reading arrives, and unregister stops the updates.
 */
package com.cyviro.smart_message.common.manager;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Build;

import cache.PrefManager;

import com.cyviro.smart_message.App;

/**
 * 功能描述: 处理不同音频模式下的声音播放
 */
public class VoiceAudioModeManger {

    private SensorManager sensorManager;
    private Sensor mProximiny;// 距离传感器


    private AudioManager audioManager;
    private onSpeakerListener mOnSpeakerListener;


    /**
     * 注册监听
     */
    public void register() {
        audioManager = (AudioManager) App.getInstance().getSystemService(Context.AUDIO_SERVICE);
        sensorManager = (SensorManager) App.getInstance().getSystemService(Context.SENSOR_SERVICE);

        // mDistanceSensorListener is a field initializer, so it is already set when register runs.
        if (sensorManager != null && mDistanceSensorListener != null) {
            mProximiny = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);//距离传感器
            // SENSOR_DELAY_NORMAL is enough here because only near and far matter.
            sensorManager.registerListener(mDistanceSensorListener, mProximiny, SensorManager.SENSOR_DELAY_NORMAL);//注册监听
        }

    }


    public void unregister() {
        if (sensorManager != null && mDistanceSensorListener != null) {

            // Detaches the listener from every sensor; the audio mode and speaker state last set
            // stay as they were.
            sensorManager.unregisterListener(mDistanceSensorListener);   //注销监听
        }
    }

    /**
     * 功能描述: 对接听筒情况有变化的时候进行回调
     */
    public interface onSpeakerListener {

        /**
         * 功能描述: 扬声器播放和听筒播放变化时
         * 输入参数: flag true: 扬声器； false 听筒
         * 返回值: void
         */
        void onSpeakerChanged(boolean flag);
    }

    public void setOnSpeakerListener(onSpeakerListener listener) {
        // A null listener is ignored, so an earlier one stays registered.
        if (listener != null) {
            mOnSpeakerListener = listener;
        }
    }


    private SensorEventListener mDistanceSensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // values[0] is the distance in centimetres; only its relation to the maximum range is
            // used.
            float distance = event.values[0];  // 获取距离传感器返回的距离 返回单位cm


            // Read on every event, so switching the preference takes effect without registering
            // again.
            if (!PrefManager.getBoolean("voice_earphone_speaker", false)) {
                // 没有把声音打开
                return;
            }

            // Example: with a maximum range of 5, a reading of 5 selects the speaker, while 0 or 3
            // selects the earpiece.
            if (distance >= mProximiny.getMaximumRange()) {//可以获取它所能测量到的最大值:mProximiny.getMaximumRange()
                setSpeakerPhoneOn(true);
                if (mOnSpeakerListener != null) {
                    mOnSpeakerListener.onSpeakerChanged(true);
                }
            } else {
                setSpeakerPhoneOn(false);
                if (mOnSpeakerListener != null) {
                    mOnSpeakerListener.onSpeakerChanged(false);
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };


    /**
     * 功能描述: 调整播放方式//设置播放模式
     */
    private void setSpeakerPhoneOn(boolean on) {
        if (on) {
            audioManager.setSpeakerphoneOn(true);
            //音频模式
            audioManager.setMode(AudioManager.MODE_NORMAL);

            // Sets music volume to its own current level with no flags, so the level is kept and
            // no volume UI is shown.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                    audioManager.getStreamVolume(AudioManager.STREAM_MUSIC),
                    0);
        } else {

            audioManager.setSpeakerphoneOn(false);

            // API 21 and later use MODE_IN_COMMUNICATION, older versions MODE_IN_CALL; both raise
            // the voice-call stream to its maximum for the earpiece.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
                        audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL),
                        0);
            } else {
                audioManager.setMode(AudioManager.MODE_IN_CALL);
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
                        audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL),
                        0);
            }
        }
    }

}
