/*
 * Static fields shared by every screen in the process, in separately named groups. Nothing here
 * clears them, so each bitmap stays referenced until its field is overwritten. TextActivity writes
 * selectedBitmap, and each new StickerView reads it once in its constructor.
 */
package com.gardabex.creaivecollege.helpers;

import android.graphics.Bitmap;

/**
 * Photos decoded by the editor screens and read by the frame fragments, plus the sticker or text
 * bitmap handed to the sticker view.
 */
public class DefaultImages {

    public static Bitmap firstBitmap;
    public static Bitmap secondBitmap;
    public static Bitmap thirdBitmap;

    public static Bitmap firstImage;
    public static Bitmap secondImage;
    public static Bitmap thirdImage;
    public static Bitmap fourthImage;

    public static Bitmap first;
    public static Bitmap second;
    public static Bitmap third;
    public static Bitmap fourth;
    public static Bitmap fifth;

    public static Bitmap image1;
    public static Bitmap image2;
    public static Bitmap image3;
    public static Bitmap image4;
    public static Bitmap image5;

    /** The sticker or text bitmap handed to the sticker view. */
    public static Bitmap selectedBitmap;
}
