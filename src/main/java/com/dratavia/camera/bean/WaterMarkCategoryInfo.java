/*
 * One watermark category's name, Serializable so it fits in a Bundle.
 */
package com.dratavia.camera.bean;

import java.io.Serializable;

public class WaterMarkCategoryInfo implements Serializable {

    public String category;
}
