// Stand-in for ShareSDK's WeChat platform: its name (see Platform: sharing reports an error, nothing is sent).
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME);
    }
}
