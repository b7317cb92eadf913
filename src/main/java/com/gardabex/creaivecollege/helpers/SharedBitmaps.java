package com.gardabex.creaivecollege.helpers;

import android.graphics.Bitmap;

/**
 * Bitmaps passed from one screen to the next.
 */
public class SharedBitmaps {

    /** Background chosen in the frame menu for the one-photo editor. */
    public static Bitmap selectedBitmap;

    /** Photo picked from the gallery. */
    public static Bitmap pickedBitmap;

    /** The editor's capture taken on Done, shown by the save screen. */
    public static Bitmap collageBitmap;
}
