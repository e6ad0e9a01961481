package com.im.event_bus;

/**
 * Determines in which thread an event handler method is called.
 */
public enum ThreadMode {
    /**
     * Called in the thread that posts the event.
     */
    PostThread,

    /**
     * Called in Android's main (UI) thread.
     */
    MainThread,

    /**
     * Called in a background thread.
     */
    BackgroundThread,

    /**
     * Called in a separate thread, independent of the posting thread and the main thread.
     */
    Async
}
