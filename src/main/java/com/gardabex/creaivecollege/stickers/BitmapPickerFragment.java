/*
 * Shows a grid of fixed drawables and, on a tap, decodes the chosen one at reduced size and stores
 * it in the static DefaultImages.selectedBitmap. It then closes the host activity with RESULT_OK.
 * The result carries no intent data, so the caller has to read the bitmap from DefaultImages.
 */
package com.gardabex.creaivecollege.stickers;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.gardabex.creaivecollege.R;
import com.gardabex.creaivecollege.helpers.DefaultImages;

public class BitmapPickerFragment extends Fragment {
    Bitmap selectedBitmap;

    /**
     * Order matters: the click handler indexes this array by the tapped grid position, so it must
     * stay the array given to the adapter.
     */
    Integer[] drawableIds = {
            R.drawable.bf1,
            R.drawable.bf2,
            R.drawable.bf3,
            R.drawable.bf4,
            R.drawable.bf5,
            R.drawable.bf6,
            R.drawable.bf7,
            R.drawable.bf8,
            R.drawable.bf9,
            R.drawable.bf10,
            R.drawable.bf11,
            R.drawable.c1,
            R.drawable.bf12,
            R.drawable.bf13,
            R.drawable.c2,
            R.drawable.bf14,
            R.drawable.bf15,
            R.drawable.bf16
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.recent_frag, container, false);
        StickerFragmentF.ImageAdapter imageAdapter = new StickerFragmentF.ImageAdapter(getActivity(), drawableIds);
        GridView imagegrid = (GridView) view.findViewById(R.id.gridView);
        imagegrid.setAdapter(imageAdapter);

        imagegrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(
                    AdapterView<?> parent, View v, int position, long id) {
                int resId = BitmapPickerFragment.this.drawableIds[position];

                // decode at half resolution
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A sample size of 2 halves each side, so a 400 by 400 image becomes 200 by 200
                // and needs about a quarter of the memory.
                options.inSampleSize = 2;
                selectedBitmap = BitmapFactory.decodeResource(getResources(), resId, options);
                // The static field is the only channel for the picked image, so it is set before
                // finish() ends the activity.
                DefaultImages.selectedBitmap = selectedBitmap;
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        });
        return view;
    }
}
