// Stand-in for the Wholeally QySDK: events of a logged-in session.
package com.wholeally.qysdk.event;

public interface QySessionEvent {
    void onDisConnect();

    void onAlarm(String alarm);

    void onChannelStatus(String channel, int status, String extra);

    void onDeviceStatus(String device, int status, String extra);
}
