/*
 * Its constructor sets the inherited fields to a count of 5, with BackgroundsActivity5 as the
 * editor.
 */
package com.gardabex.creaivecollege.activities;

/**
 * Picker for exactly five device photos. It opens BackgroundsActivity5 with the chosen paths and
 * the frame key it was given.
 */
public class InstaCustomGallery5 extends InstaCustomGallery {

    public InstaCustomGallery5() {
        photoCount = 5;
        editorClass = BackgroundsActivity5.class;
    }
}
