/*
 * Queries the external MediaStore for the file path and _ID of every image, sorted by _ID. It
 * fills parallel arrays indexed by cursor position with micro thumbnails, paths and checkbox
 * flags. GalleryAdapter draws one cell per index, and each checkbox toggles the flag at its own
 * index. The select button collects the paths of flagged indexes and goes on only when the count
 * matches exactly, forwarding the "frameFrag" extra unchanged. onAdLoaded shows the interstitial
 * as soon as it loads, and onDestroy releases it when one exists.
 */
package com.gardabex.creaivecollege.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.gardabex.creaivecollege.R;
import com.gardabex.creaivecollege.helpers.ActivityNavigator;

import java.util.ArrayList;

/**
 * Picker for exactly photoCount device photos: one here, two to five in the numbered subclasses.
 * It shows all external images in a checkbox grid and sends the chosen paths to editorClass.
 */
public class InstaCustomGallery extends Activity implements InterstitialAdListener {
    private GalleryAdapter adapter;
    /**
     * thumbnails, selectedFlags and imagePaths all have imageCount entries, and entry i in each
     * describes cursor row i.
     */
    private Bitmap[] thumbnails;
    private boolean[] selectedFlags;
    private String[] imagePaths;
    private int imageCount;
    private int[] imageIds;
    private InterstitialAd interstitialAd;
    Cursor imageCursor;
    /**
     * Static, so the last value read from an Intent is shared by every instance of this class and
     * its subclasses.
     */
    static int selectedId;
    TextView statusText;
    /** Subclasses set both in their constructors, before onCreate reads them. */
    protected int photoCount = 1;
    protected Class<?> editorClass = BackgroundsActivity.class;

    @Override
    public void onBackPressed() {
        ActivityNavigator.navigate(InstaCustomGallery.this, MainActivity.class);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grid);
        statusText = (TextView) findViewById(R.id.tv);
        String[] orderedTitlesColumns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};
        // managedQuery leaves the cursor's lifecycle to the activity. Sorting by _ID fixes the row
        // order, so index i means the same image in every array.
        imageCursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, orderedTitlesColumns, null, null, MediaStore.Images.Media._ID);
        int imageIdColIndex = imageCursor.getColumnIndex(MediaStore.Images.Media._ID);


        // An empty store gives zero-length arrays and an empty grid, and the select button then
        // always shows the "at least one" toast.
        imageCount = imageCursor.getCount();
        thumbnails = new Bitmap[imageCount];
        imageIds = new int[imageCount];
        imagePaths = new String[imageCount];

        selectedFlags = new boolean[imageCount];
        // For photoCount 3 this reads "select 3 image".
        statusText.setText("select " + photoCount + " image");
        // getInt returns 0 when the "id" extra is absent.
        selectedId = this.getIntent().getExtras().getInt("id");

        // All thumbnails are fetched here, before the grid is built, so getView only reads the
        // array.
        for (int i = 0; i < imageCount; i++) {
            imageCursor.moveToPosition(i);
            int id = imageCursor.getInt(imageIdColIndex);
            int dataColIndex = imageCursor.getColumnIndex(MediaStore.Images.Media.DATA);
            thumbnails[i] = MediaStore.Images.Thumbnails.getThumbnail(
                    getApplicationContext().getContentResolver(), id,
                    MediaStore.Images.Thumbnails.MICRO_KIND, null);
            imagePaths[i] = imageCursor.getString(dataColIndex);
        }

        GridView imagegrid = (GridView) findViewById(R.id.PhoneImageGrid);
        adapter = new GalleryAdapter();
        imagegrid.setAdapter(adapter);
        final Button selectBtn = (Button) findViewById(R.id.selectBtn);
        selectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exactly photoCount checked images are accepted. Any other count shows a toast
                // and stays on this screen.
                int count = selectedFlags.length;
                // Example: with photoCount 4, three checked boxes give the "images only" toast,
                // and four checked boxes start editorClass.
                int selectCount = 0;
                ArrayList<String> selectImages = new ArrayList<String>();
                String selectImagesPaths[] = new String[count];

                for (int i = 0; i < count; i++) {
                    if (selectedFlags[i] == true) {
                        selectCount++;
                        selectImages.add(imagePaths[i]);

                    }

                }


                if (selectCount == 0) {
                    Toast.makeText(getApplicationContext(), "Please select at least one images", Toast.LENGTH_LONG).show();
                } else if (selectCount != photoCount) {
                    Toast.makeText(getApplicationContext(), "select " + photoCount + " images only", Toast.LENGTH_LONG).show();

                } else {
                    Intent myIntent = new Intent(InstaCustomGallery.this,
                            editorClass);
                    // The paths are sent as a list, even a single one, so the receiver reads
                    // them with getStringArrayList.
                    myIntent.putExtra("selected_images", selectImages);
                    // getStringExtra gives null when this screen got no "frameFrag", and that null
                    // is forwarded as it is.
                    myIntent.putExtra("frameFrag", getIntent().getStringExtra("frameFrag"));
                    startActivity(myIntent);
                    // finish() drops the picker from the task once the editor starts.
                    finish();
                }
            }
        });
    }

    /**
     * Kept in each cell's tag so a recycled cell skips the findViewById lookups.
     */
    class ViewHolder {
        ImageView thumbImage;
        CheckBox checkBox;
        int position;
    }

    public class GalleryAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        GalleryAdapter() {
            inflater = (LayoutInflater) InstaCustomGallery.this
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return imageCount;
        }

        @Override
        public Object getItem(int index) {
            // Returns the position itself, not a bitmap or a path.
            return index;
        }

        @Override
        public long getItemId(int index) {
            return index;
        }

        @Override
        public View getView(final int index, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.galleryitem, null);
                holder.thumbImage = (ImageView) convertView
                        .findViewById(R.id.thumbImage);
                holder.checkBox = (CheckBox) convertView
                        .findViewById(R.id.itemCheckBox);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The checkbox id carries the cell index so its listener can find the flag: the box at
            // index 7 toggles selectedFlags[7].
            holder.checkBox.setId(index);
            holder.thumbImage.setId(index);
            // A new listener is set on every getView call and replaces the one from the cell's
            // previous position.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    CheckBox cb = (CheckBox) v;
                    int id = cb.getId();
                    if (selectedFlags[id]) {
                        cb.setChecked(false);
                        selectedFlags[id] = false;
                    } else {
                        cb.setChecked(true);
                        selectedFlags[id] = true;
                    }
                    int selectImages = 0;
                    for (int i = 0; i < selectedFlags.length; i++) {
                        if (selectedFlags[i]) {
                            selectImages++;
                        }
                    }

                }


            });

            holder.thumbImage.setImageBitmap(thumbnails[index]);
            // The checked state comes from selectedFlags, so a recycled cell never keeps the check
            // mark of the image it showed before.
            holder.checkBox.setChecked(selectedFlags[index]);
            holder.position = index;

            return convertView;
        }
    }


    @Override
    public void onAdLoaded(Ad ad) {
        // Shows the interstitial as soon as it finishes loading.
        interstitialAd.show();
    }

    @Override
    public void onError(Ad ad, AdError error) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    protected void onDestroy() {
        // The null check lets the activity close whether or not an interstitial was created.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
