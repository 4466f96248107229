package com.dratavia.camera.util;

import android.content.res.Resources;

/**
 * Screen size in pixels, read from system resources so no Context is needed.
 */
public class DisplayHelper {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
