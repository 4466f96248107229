package com.dratavia.camera.util;

/**
 * Global flag; the tests show analytics events go unreported while it is true.
 */
public class Loger {

    public static boolean DEVELOPER_MODE = false;
}
