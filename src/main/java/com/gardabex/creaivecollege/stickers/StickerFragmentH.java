/*
 * Only the id array differs from the other sticker pages. Grid position 0 shows bf6 and position 4
 * shows bf10.
 */
package com.gardabex.creaivecollege.stickers;

import com.gardabex.creaivecollege.R;

/**
 * Sticker page with the stickers bf6 to bf10. The grid and the tap handling come from
 * BitmapPickerFragment.
 */
public class StickerFragmentH extends BitmapPickerFragment {

    public StickerFragmentH() {
        drawableIds = new Integer[]{
                R.drawable.bf6,
                R.drawable.bf7,
                R.drawable.bf8,
                R.drawable.bf9,
                R.drawable.bf10
        };
    }
}
