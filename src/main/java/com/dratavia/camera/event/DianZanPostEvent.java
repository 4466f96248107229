/*
 * Carries an integer event code and, when the two-argument constructor is used, a Bundle, both
 * stored in BasePostEvent fields.
 */
package com.dratavia.camera.event;

import android.os.Bundle;

public class DianZanPostEvent extends BasePostEvent {
    public DianZanPostEvent(int eventCode, Bundle bundle) {
        super();
        this.eventCode = eventCode;
        this.bundle = bundle;
    }

    public DianZanPostEvent(int eventCode) {
        super();
        this.eventCode = eventCode;
    }
}
