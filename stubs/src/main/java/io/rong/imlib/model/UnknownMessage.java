// Stand-in for RongCloud IMLib: a received payload whose object name has no registered class; keeps the raw JSON.
package io.rong.imlib.model;

import android.os.Parcel;

public class UnknownMessage extends MessageContent {
    private final byte[] raw;

    public UnknownMessage() {
        raw = new byte[0];
    }

    public UnknownMessage(byte[] data) {
        raw = data == null ? new byte[0] : data;
    }

    @Override
    public byte[] encode() {
        return raw;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }

    public static final Creator<UnknownMessage> CREATOR = new Creator<UnknownMessage>() {
        @Override
        public UnknownMessage createFromParcel(Parcel source) {
            return new UnknownMessage(source.createByteArray());
        }

        @Override
        public UnknownMessage[] newArray(int size) {
            return new UnknownMessage[size];
        }
    };
}
