/*
 * Bus event carrying an event code and an optional Bundle payload; the one-argument form leaves
 * the bundle unset.
 */
package com.dratavia.camera.event;

import android.os.Bundle;

public class OrderPostEvent extends BasePostEvent {

	public OrderPostEvent(int eventCode, Bundle bundle) {
		this.eventCode = eventCode;
		this.bundle = bundle;
	}
	
	public OrderPostEvent(int eventCode) {
		this.eventCode = eventCode;
	}
	
}
