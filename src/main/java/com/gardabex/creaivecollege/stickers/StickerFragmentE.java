/*
 * Only the id array is set here. Its order is the grid order, so position 0 shows bf11 and
 * position 5 shows bf16.
 */
package com.gardabex.creaivecollege.stickers;

import com.gardabex.creaivecollege.R;

/**
 * Sticker page with the stickers bf11 to bf16. The grid and the tap handling come from
 * BitmapPickerFragment.
 */
public class StickerFragmentE extends BitmapPickerFragment {

    public StickerFragmentE() {
        drawableIds = new Integer[]{
                R.drawable.bf11,
                R.drawable.bf12,
                R.drawable.bf13,
                R.drawable.bf14,
                R.drawable.bf15,
                R.drawable.bf16
        };
    }
}
