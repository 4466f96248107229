package com.dratavia.camera.event;

/**
 * Delivery thread mode for subscriber invocation.
 */
public enum ThreadMode {

    /**
     * Event handler method will be called in the posting thread.
     */
    PostThread,

    /**
     * Event handler method will be called in android main thread aka UI thread.
     */
    MainThread,

    /**
     * Event handler method will be called in a background thread.
     */
    BackgroundThread,

    /**
     * Event handler method will be called in a separate thread.
     */
    Async
}
