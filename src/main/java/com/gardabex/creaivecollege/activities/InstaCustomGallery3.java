/*
 * Only the constructor differs from the other picker variants: it sets the count to 3 and picks
 * the matching editor.
 */
package com.gardabex.creaivecollege.activities;

/**
 * Picker for exactly three device photos. It opens BackgroundsActivity3 with the chosen paths and
 * the frame key it was given.
 */
public class InstaCustomGallery3 extends InstaCustomGallery {

    public InstaCustomGallery3() {
        photoCount = 3;
        editorClass = BackgroundsActivity3.class;
    }
}
