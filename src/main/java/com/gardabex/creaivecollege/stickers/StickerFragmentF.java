/*
 * The constructor supplies five ids, and ImageAdapter turns any id array into grid cells. A cell
 * is built only when the grid offers no view to reuse. The picture is set on every call, so a
 * recycled cell shows the id for its new position.
 */
package com.gardabex.creaivecollege.stickers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.gardabex.creaivecollege.R;

/**
 * Sticker page with the stickers bf1 to bf5. The tap handling comes from BitmapPickerFragment,
 * and this class also holds the grid adapter every sticker page uses.
 */
public class StickerFragmentF extends BitmapPickerFragment {

    public StickerFragmentF() {
        drawableIds = new Integer[]{
                R.drawable.bf1,
                R.drawable.bf2,
                R.drawable.bf3,
                R.drawable.bf4,
                R.drawable.bf5
        };
    }

    /**
     * One square ImageView per drawable id, in the order of the array, so a grid position is also
     * an index into it.
     */
    public static class ImageAdapter extends BaseAdapter {
        private Context context;
        /**
         * The caller's array as given; the grid follows its length and order.
         */
        private Integer[] drawableIds;

        public ImageAdapter(Context context, Integer[] drawableIds) {
            this.context = context;
            this.drawableIds = drawableIds;
        }

        @Override
        public int getCount() {
            return drawableIds.length;
        }

        @Override
        public Object getItem(int position) {
            return drawableIds[position];
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item id, so ids do not stay stable if the array changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView;
            if (convertView == null) {
                // 96dp square cells, e.g. 192 px at density 2.0.
                int size = (int) (96 * context.getResources().getDisplayMetrics().density);
                imageView = new ImageView(context);
                imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
                // FIT_CENTER keeps a sticker's aspect ratio inside the square cell.
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                // A reused cell already has its size and scale type, so only the picture changes
                // below.
                imageView = (ImageView) convertView;
            }
            imageView.setImageResource(drawableIds[position]);
            return imageView;
        }
    }
}
