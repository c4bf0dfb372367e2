/*
 * Fixed constants for this app build: the store id sent with ad requests, the export folder names,
 * and a list of string resource ids.
 */
package com.bramerel.frame.lib;

import com.example.photo_frame_halloween_edition_lib.R;

public class NativeConfig {
    public static final String STORE_NUMBER = "3";
    public static final String FOLDER_ROOT = "Photo_Frame_Pro";
    public static final String FOLDER_NAME = "Art Grid Collage";
    public static final String FOLDER_TEMP = "Photo_Frame_Capture";
    /**
     * String resource ids in a fixed order, with several ids repeated, so both the order and the
     * duplicates must be kept.
     */
    public static int[] urlGetFrameByPosition = new int[]{
            R.string.c,
            R.string.h,
            R.string.a,
            R.string.r,
            R.string.m,
            R.string.dash,
            R.string.g,
            R.string.r,
            R.string.i,
            R.string.d,
            R.string.dash,
            R.string.p,
            R.string.h,
            R.string.o,
            R.string.t,
            R.string.o
    };
}
