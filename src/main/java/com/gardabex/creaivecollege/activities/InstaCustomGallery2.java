/*
 * The constructor only fills in two inherited settings: a photo count of 2 and the editor class to
 * open.
 */
package com.gardabex.creaivecollege.activities;

/**
 * Picker for exactly two device photos. It opens BackgroundsActivity2 with the chosen paths and
 * the frame key it was given.
 */
public class InstaCustomGallery2 extends InstaCustomGallery {

    public InstaCustomGallery2() {
        photoCount = 2;
        editorClass = BackgroundsActivity2.class;
    }
}
