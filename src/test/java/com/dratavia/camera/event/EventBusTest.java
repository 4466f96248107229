/*
 * Checks that the app bus hands subclasses of BasePostEvent to a subscriber of the base type. The
 * Recorder is shared with MainActivityTest.
 */
package com.dratavia.camera.event;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    /** Records the code and bundle of each event that the app's bus delivers to it. */
    public static class Recorder {
        /**
         * Holds code and Bundle in turn for each delivered event.
         */
        public final List<Object> events = new ArrayList<>();

        /**
         * greenrobot EventBus delivers subclasses to a superclass subscriber, and by default it
         * does so on the posting thread, so all four posts are recorded before unregister.
         */
        public void onEvent(BasePostEvent event) {
            events.add(event.eventCode);
            events.add(event.bundle);
        }
    }

    @Test
    public void eventsReachSubscriber() {
        Recorder recorder = new Recorder();
        Bundle bundle = new Bundle();
        EventBus.getEventBus().register(recorder);
        EventBus.getEventBus().post(new OrderPostEvent(1, bundle));
        EventBus.getEventBus().post(new FavoritePostEvent(2));
        EventBus.getEventBus().post(new DianZanPostEvent(3, bundle));
        EventBus.getEventBus().post(new SearchPostEvent(bundle));
        EventBus.getEventBus().unregister(recorder);
        // The Bundle's text becomes B for a stable string; FavoritePostEvent carries no Bundle,
        // and SearchPostEvent arrives with code 0.
        assertEquals("[1, B, 2, null, 3, B, 0, B]", recorder.events.toString().replace(bundle.toString(), "B"));
    }
}
