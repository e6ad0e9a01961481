package com.cyviro.smart_message;

import android.app.Application;

import com.im.base.RongIM;

/**
 * Starts the IM layer once the user agreed to the services (App.initAgreeService): the IM context and client, then
 * the app's message types, item providers, plugins and the receive listener (RongMessageInit).
 */
public class IMApplication {
    private static final IMApplication INSTANCE = new IMApplication();
    private boolean initialized;

    public static IMApplication getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Application application) {
        if (!initialized) {
            RongIM.init(application);
        }
        initialized = true;
        // again for each Application the process starts (the test host starts one per test): logout and notices use the current one
        RongMessageInit.getInstance().init(application);
    }
}
