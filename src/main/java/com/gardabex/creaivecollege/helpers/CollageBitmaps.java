/*
 * Plain static fields visible to every screen. Each keeps its bitmap in memory until it is
 * overwritten.
 */
package com.gardabex.creaivecollege.helpers;

import android.graphics.Bitmap;

/**
 * Photos shown in the slots of the three- and four-photo collage fragments.
 */
public class CollageBitmaps {

    public static Bitmap bitmap1;
    public static Bitmap bitmap2;
    public static Bitmap bitmap3;
    public static Bitmap bitmap4;
}
