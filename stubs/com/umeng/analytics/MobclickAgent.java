// Stand-in for the Umeng analytics SDK, which no registry here serves: it sends nothing and logs
// each call under the tag "MobclickAgent", so that a run shows what the app reported.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;

public class MobclickAgent {

    private static UmengOnlineConfigureListener sListener;

    private static void log(String call, Object... args) {
        Log.i("MobclickAgent", call + Arrays.toString(args));
    }

    public static void openActivityDurationTrack(boolean track) { log("openActivityDurationTrack", track); }

    public static void setDebugMode(boolean debug) { log("setDebugMode", debug); }

    public static void setSessionContinueMillis(long millis) { log("setSessionContinueMillis", millis); }

    public static void setCatchUncaughtExceptions(boolean enabled) { log("setCatchUncaughtExceptions", enabled); }

    public static void setOnlineConfigureListener(UmengOnlineConfigureListener listener) {
        log("setOnlineConfigureListener", listener);
        sListener = listener;
    }

    /** No online configuration exists here, so a kept listener receives an empty one. */
    public static void updateOnlineConfig(Context context) {
        log("updateOnlineConfig", context);
        if (sListener != null) {
            sListener.onDataReceived(new JSONObject());
        }
    }

    public static void onKillProcess(Context context) { log("onKillProcess", context); }

    public static void onPageStart(String page) { log("onPageStart", page); }

    public static void onPageEnd(String page) { log("onPageEnd", page); }

    public static void onResume(Context context) { log("onResume", context); }

    public static void onPause(Context context) { log("onPause", context); }

    public static void onEvent(Context context, String event) { log("onEvent", context, event); }

    public static void onEvent(Context context, String event, HashMap<String, String> map) { log("onEvent", context, event, map); }
}
