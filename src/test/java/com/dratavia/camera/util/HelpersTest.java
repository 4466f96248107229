/*
 * Checks analytics helper rules through the count of MobclickAgent log lines. Events are dropped
 * in developer mode, and a null online-config listener keeps the earlier one.
 */
package com.dratavia.camera.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static int reports() {
        // A count, not content, because earlier tests may have logged already.
        return ShadowLog.getLogsForTag("MobclickAgent").size();
    }

    @Test
    public void eventsReportedOnlyOutsideDeveloperMode() {
        int before = reports();
        // Both onEvent overloads must stay silent while the flag is set.
        Loger.DEVELOPER_MODE = true;
        UmengAnalysisHelper.onEvent(context, "shot");
        UmengAnalysisHelper.onEvent(context, "shot", new HashMap<String, String>());
        // Reset at once, since the flag is static and shared with other tests.
        Loger.DEVELOPER_MODE = false;
        assertEquals(before, reports());
        UmengAnalysisHelper.onEvent(context, "shot");
        UmengAnalysisHelper.onEvent(context, "shot", new HashMap<String, String>());
        assertEquals(before + 2, reports());
    }

    @Test
    public void nullListenerKeepsEarlierOne() {
        // A one-slot array, because the lambda can only capture an effectively final variable.
        JSONObject[] received = new JSONObject[1];
        UmengAnalysisHelper.setOnlineConfigureListener(data -> received[0] = data);
        UmengAnalysisHelper.setOnlineConfigureListener(null);
        // The update delivers data to whichever listener is kept, so a non-null result proves the
        // first one survived.
        UmengAnalysisHelper.setUpdateOnlineConfig(context);
        assertNotNull(received[0]);
    }
}
