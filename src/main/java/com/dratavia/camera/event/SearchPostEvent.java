/*
 * Bus event carrying only an optional Bundle; the no-argument form leaves it unset.
 */
package com.dratavia.camera.event;

import android.os.Bundle;

public class SearchPostEvent extends BasePostEvent {

	public SearchPostEvent(Bundle bundle){
		this.bundle = bundle;
	}
	
	public SearchPostEvent(){
	}
}
