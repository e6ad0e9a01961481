// Stand-in for the Wholeally QySDK: stream events of a connected player.
package com.wholeally.qysdk.event;

public interface QyPlayerEvent {
    void onDisConnect();

    void onVideoDataCallBack(int dataType, int width, long timestamp, byte[] data, int size);

    void onAudioDataCallBack(int dataType, int samples, int bits, int channel, int sampleSize, byte[] data, int size);

    void onYuvDataCallBack(int frameType, long timestamp, byte[] data, int width, int height, int stride);
}
