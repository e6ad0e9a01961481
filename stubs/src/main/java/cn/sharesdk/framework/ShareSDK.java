// Stand-in for ShareSDK: hands out share targets by name (see Platform: sharing reports an error, nothing is sent).
package cn.sharesdk.framework;

public class ShareSDK {
    private ShareSDK() {
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
