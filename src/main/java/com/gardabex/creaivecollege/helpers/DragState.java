/*
 * Only two static fields, which keep their views until they are overwritten.
 */
package com.gardabex.creaivecollege.helpers;

import android.widget.ImageView;

/**
 * The slot whose long press started the current drag.
 */
public class DragState {

    public static ImageView draggedView;
    public static ImageView draggedImage;
}
