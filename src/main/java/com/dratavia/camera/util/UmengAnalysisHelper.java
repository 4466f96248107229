/*
 * Static wrappers around the MobclickAgent analytics calls. Each passes its arguments straight to
 * the agent, except where noted.
 */
package com.dratavia.camera.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import java.util.HashMap;

public class UmengAnalysisHelper {

	public static void setCommonConfig() {
		// Turns off automatic activity duration tracking and debug mode, continues a session
		// across gaps of up to 30 seconds (30000 ms), and turns crash capture on.
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.setDebugMode(false);
		MobclickAgent.setSessionContinueMillis(30 * 1000l);
		MobclickAgent.setCatchUncaughtExceptions(true);
	}

	public static void setUpdateOnlineConfig(Context ctx) {
		MobclickAgent.updateOnlineConfig(ctx);
	}

	public static void setOnlineConfigureListener(UmengOnlineConfigureListener umOCL) {
		// A null listener is ignored rather than passed to the agent.
		if (umOCL != null) {
			MobclickAgent.setOnlineConfigureListener(umOCL);
		}
	}

	public static void onKillProcess(Context ctx) {
		MobclickAgent.onKillProcess(ctx);
	}

	public static void onPageStart(String className) {
		MobclickAgent.onPageStart(className);
	}

	public static void onPageEnd(String className) {
		MobclickAgent.onPageEnd(className);
	}

	public static void onResume(Context ctx) {
		MobclickAgent.onResume(ctx);
	}

	public static void onPause(Context ctx) {
		MobclickAgent.onPause(ctx);
	}

	public static void onEvent(Context ctx, String analysisStr) {
		// Custom events are dropped while Loger.DEVELOPER_MODE is set, so development runs send
		// none of them.
		if (!Loger.DEVELOPER_MODE) {
			MobclickAgent.onEvent(ctx, analysisStr);
		}
	}

	public static void onEvent(Context ctx, String analysisStr, HashMap<String, String> analysisMap) {
		if (!Loger.DEVELOPER_MODE) {
			MobclickAgent.onEvent(ctx, analysisStr, analysisMap);
		}
	}

}
