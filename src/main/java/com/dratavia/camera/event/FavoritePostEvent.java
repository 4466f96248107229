/*
 * Carries an integer event code and, when the two-argument constructor is used, a Bundle, both
 * stored in BasePostEvent fields.
 */
package com.dratavia.camera.event;

import android.os.Bundle;

public class FavoritePostEvent extends BasePostEvent
{

    public FavoritePostEvent(int eventCode, Bundle bundle) {
        super();
        this.eventCode = eventCode;
        this.bundle = bundle;
    }

    public FavoritePostEvent(int eventCode) {
        super();
        this.eventCode = eventCode;
    }

}
