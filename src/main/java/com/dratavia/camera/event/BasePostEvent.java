/*
 * Event for the app bus: an integer code for subscribers to switch on, plus a Bundle that may be
 * null.
 */
package com.dratavia.camera.event;

import android.os.Bundle;

public class BasePostEvent {

    public int eventCode;

    public Bundle bundle;

    public BasePostEvent() {
    }

    public BasePostEvent(int eventCode, Bundle bundle) {
        this.eventCode = eventCode;
        this.bundle = bundle;
    }
}
