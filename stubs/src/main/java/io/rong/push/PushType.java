// Stand-in for RongCloud push: the vendor push channels.
package io.rong.push;

public enum PushType {
    RONG, HUAWEI, XIAOMI, MEIZU, OPPO, VIVO, GOOGLE_FCM
}
