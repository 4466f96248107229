/*
 * Keeps the running Application in a static field and sets up analytics once, when the process
 * starts.
 */
package com.dratavia.camera.application;

import android.app.Application;

import com.dratavia.camera.util.UmengAnalysisHelper;

public class MainApplication extends Application {

    private static MainApplication instance;

    /**
     * Returns null until onCreate has run.
     */
    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        UmengAnalysisHelper.setCommonConfig();
        UmengAnalysisHelper.setUpdateOnlineConfig(this);
    }
}
