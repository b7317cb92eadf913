/*
 * Every slot that should accept drops uses this listener. On a drop, it checks that the drag's
 * local state is an ImageView other than the target. It then copies both pictures through
 * pictureOf and swaps them. Any other event or state returns false and changes nothing.
 */
package com.gardabex.creaivecollege.helpers;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.DragEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Drop side of the slots' long-press drag: dropping one slot on another swaps their pictures.
 * The dragged slot travels as the drag's local state.
 */
public class ImageDragListener implements View.OnDragListener {

    @Override
    public boolean onDrag(View v, DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                // Accept the drag so this slot receives the drop.
                return true;
            case DragEvent.ACTION_DROP:
                Object dragged = event.getLocalState();
                // A slot dropped on itself returns false, as does a drag whose local state is not
                // an ImageView, such as one started elsewhere with null state.
                if (dragged instanceof ImageView && dragged != v && v instanceof ImageView) {
                    ImageView source = (ImageView) dragged;
                    ImageView target = (ImageView) v;
                    // Both pictures are taken before either slot changes.
                    Drawable sourcePicture = pictureOf(source);
                    Drawable targetPicture = pictureOf(target);
                    source.setImageDrawable(targetPicture);
                    target.setImageDrawable(sourcePicture);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * A slot's picture, as a new drawable when it is a bitmap: an image view reuses the drawable
     * made by setImageBitmap and clears its bitmap when given another drawable.
     */
    private static Drawable pictureOf(ImageView view) {
        Drawable picture = view.getDrawable();
        if (picture instanceof BitmapDrawable) {
            return new BitmapDrawable(view.getResources(), ((BitmapDrawable) picture).getBitmap());
        }
        // A non-bitmap drawable, or null for an empty slot, passes through unchanged. Swapping
        // with an empty slot therefore empties the source.
        return picture;
    }
}
