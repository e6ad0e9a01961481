/*
 * Startup class that hands control to Tinker's loader, passing flags, an application-like class
 * name and the loader class.
 */
package com.cyviro.smart_message;

import com.tencent.tinker.loader.app.TinkerApplication;

public class BaseApplication extends TinkerApplication {

    public BaseApplication() {
        super(15, "xxx.xxx.SampleApplicationLike",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }

}
