/*
 * Gson target for the watermark JSON, so field names must match its keys.
 */
package com.dratavia.camera.bean;

import java.util.List;

public class WaterMarkConfigInfo {

    public Content content;

    public static class Content {
        public List<WaterMarkCategoryInfo> photo_watermark;
    }
}
