package com.dratavia.camera.event;

/**
 * A single app-wide greenrobot EventBus, so posters and subscribers share one registry.
 */
public class EventBus extends de.greenrobot.event.EventBus {

    private static final EventBus eventBus = new EventBus();

    public static EventBus getEventBus() {
        return eventBus;
    }
}
