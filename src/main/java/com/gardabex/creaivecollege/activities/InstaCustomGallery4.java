/*
 * Sets the inherited photo count to 4 and the editor class to BackgroundsActivity4; everything
 * else is inherited.
 */
package com.gardabex.creaivecollege.activities;

/**
 * Picker for exactly four device photos. It opens BackgroundsActivity4 with the chosen paths and
 * the frame key it was given.
 */
public class InstaCustomGallery4 extends InstaCustomGallery {

    public InstaCustomGallery4() {
        photoCount = 4;
        editorClass = BackgroundsActivity4.class;
    }
}
