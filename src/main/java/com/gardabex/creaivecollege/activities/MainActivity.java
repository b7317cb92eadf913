/*
 * Builds a home screen of five four-column grids of frame thumbnails, each filled by an
 * ItemAdapter over its own MenuItem list, and opens an editing screen chosen by the tapped grid
 * and position. onCreate inflates the layout and sets the toolbar, then calls setupRecyclerViews
 * before setupItemClickListeners, because the listeners attach to the RecyclerView fields that the
 * first call fills. A tap in the first grid decodes a drawable from imageIds into
 * SharedBitmaps.selectedBitmap before starting InstaCustomGallery. Taps in the other four grids
 * put a grid number and a frameFrag string into the intent. The activity also requests storage
 * permissions at startup, confirms before closing on back, and shows an interstitial ad as soon as
 * one loads.
 */
package com.gardabex.creaivecollege.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.gardabex.creaivecollege.R;
import com.gardabex.creaivecollege.helpers.ItemClickHelper;
import com.gardabex.creaivecollege.helpers.SharedBitmaps;
import com.gardabex.creaivecollege.stickers.ItemAdapter;
import com.gardabex.creaivecollege.stickers.MenuItem;

public class MainActivity extends AppCompatActivity implements InterstitialAdListener {

    /**
     * onAdLoaded calls show on this field, and onDestroy destroys it only when it is non-null.
     */
    private InterstitialAd interstitialAd;

    RecyclerView oneList;
    RecyclerView twoList;
    RecyclerView threeList;
    RecyclerView fourList;
    RecyclerView fiveList;

    /**
     * A tap position in the first grid indexes this array directly, so that grid's adapter must
     * not offer more than these ten items. For example, position 0 decodes f1 and position 2
     * decodes f5.
     */
    public Integer[] imageIds = {
            R.drawable.f1, R.drawable.f3,
            R.drawable.f5, R.drawable.f6, R.drawable.f11, R.drawable.f12,
            R.drawable.f13, R.drawable.f17, R.drawable.f18, R.drawable.f19};

    /**
     * Each of the five grids goes through the same three steps. The field-to-id pairing matters:
     * twoList is bound to rcy_rechage_paybills and threeList to rcy_book_online, and the listeners
     * later send twoList taps to InstaCustomGallery2 and threeList taps to InstaCustomGallery3.
     */
    private void setupRecyclerViews() {

        oneList = (RecyclerView) findViewById(R.id.rcy_money_trnsfr);
        threeList = (RecyclerView) findViewById(R.id.rcy_book_online);
        twoList = (RecyclerView) findViewById(R.id.rcy_rechage_paybills);
        fourList = (RecyclerView) findViewById(R.id.rcy_speciality_store);
        fiveList = (RecyclerView) findViewById(R.id.rcy_five);

        // With nested scrolling off, a grid does not pass nested scroll events to a scrolling
        // parent.
        oneList.setNestedScrollingEnabled(false);
        twoList.setNestedScrollingEnabled(false);
        threeList.setNestedScrollingEnabled(false);
        fourList.setNestedScrollingEnabled(false);
        fiveList.setNestedScrollingEnabled(false);

        // A span count of 4 puts four thumbnails in each row, so the eight entries that twoList
        // handles fill two rows.
        oneList.setLayoutManager(new GridLayoutManager(this, 4));
        twoList.setLayoutManager(new GridLayoutManager(this, 4));
        threeList.setLayoutManager(new GridLayoutManager(this, 4));
        fourList.setLayoutManager(new GridLayoutManager(this, 4));
        fiveList.setLayoutManager(new GridLayoutManager(this, 4));

        oneList.setAdapter(new ItemAdapter(MenuItem.getOneImageItems(), this));
        twoList.setAdapter(new ItemAdapter(MenuItem.getTwoImageItems(), this));
        threeList.setAdapter(new ItemAdapter(MenuItem.getThreeImageItems(), this));
        fourList.setAdapter(new ItemAdapter(MenuItem.getFourImageItems(), this));
        fiveList.setAdapter(new ItemAdapter(MenuItem.getFiveImageItems(), this));

    }

    /**
     * setupRecyclerViews must run first, or attach receives null fields.
     */
    private void setupItemClickListeners() {
        ItemClickHelper.attach(oneList).setOnItemClickListener(new ItemClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, int position, View v) {
                Intent i;
                // The decoded bitmap goes through the static SharedBitmaps.selectedBitmap and not
                // through the intent. The intent carries only the position.
                int bgResId = imageIds[position];
                SharedBitmaps.selectedBitmap = BitmapFactory.decodeResource(getResources(), bgResId);
                i = new Intent(getApplicationContext(), InstaCustomGallery.class);
                i.putExtra("id", position);
                // CLEAR_TASK together with NEW_TASK clears the current task, MainActivity
                // included, so back from the gallery does not return here. The other four grids
                // start their screens without these flags.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        }
        );

        ItemClickHelper.attach(twoList).setOnItemClickListener(new ItemClickHelper.OnItemClickListener() {
                                                                        @Override
                                                                        public void onItemClick(RecyclerView recyclerView, int position, View v) {
                                                                            Intent intent;
                                                                            // Positions 0 to 7 are accepted, and a tap anywhere
                                                                            // else does nothing. The "id" extra is always 2, and
                                                                            // position p maps to "frame2_(p+1)"; for example,
                                                                            // position 3 sends "frame2_4".
                                                                            if (position == 0 || position == 1 || position == 2 || position == 3 || position == 4 || position == 5
                                                                                    || position == 6 || position == 7) {
                                                                                intent = new Intent(MainActivity.this, InstaCustomGallery2.class);
                                                                                intent.putExtra("id", 2);
                                                                                if (position == 0) intent.putExtra("frameFrag", "frame2_1");
                                                                                if (position == 1)
                                                                                    intent.putExtra("frameFrag", "frame2_2");
                                                                                if (position == 2)
                                                                                    intent.putExtra("frameFrag", "frame2_3");
                                                                                if (position == 3)
                                                                                    intent.putExtra("frameFrag", "frame2_4");
                                                                                if (position == 4)
                                                                                    intent.putExtra("frameFrag", "frame2_5");
                                                                                if (position == 5)
                                                                                    intent.putExtra("frameFrag", "frame2_6");
                                                                                if (position == 6)
                                                                                    intent.putExtra("frameFrag", "frame2_7");
                                                                                if (position == 7)
                                                                                    intent.putExtra("frameFrag", "frame2_8");
                                                                                startActivity(intent);

                                                                            }
                                                                        }
                                                                    }
        );

        ItemClickHelper.attach(threeList).setOnItemClickListener(new ItemClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, int position, View v) {


                Intent intent;
                // This follows the twoList pattern for positions 0 to 6, with "id" 3 and frames
                // "frame3_1" to "frame3_7"; for example, position 6 sends "frame3_7".
                if (position == 0 || position == 1 || position == 2 || position == 3 || position == 4 || position == 5 || position == 6) {
                    intent = new Intent(MainActivity.this, InstaCustomGallery3.class);
                    intent.putExtra("id", 3);

                    if (position == 0) intent.putExtra("frameFrag", "frame3_1");
                    if (position == 1) intent.putExtra("frameFrag", "frame3_2");
                    if (position == 2) intent.putExtra("frameFrag", "frame3_3");
                    if (position == 3) intent.putExtra("frameFrag", "frame3_4");
                    if (position == 4) intent.putExtra("frameFrag", "frame3_5");
                    if (position == 5) intent.putExtra("frameFrag", "frame3_6");
                    if (position == 6) intent.putExtra("frameFrag", "frame3_7");
                    startActivity(intent);
                }

            }
        }
        );

        ItemClickHelper.attach(fourList).setOnItemClickListener(new ItemClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, int position, View v) {



                Intent intent;
                // Positions 0 to 5 are accepted with "id" 4, and position p sends "frame4_(p+1)".
                if (position == 0 || position == 1 || position == 2 || position == 3 || position == 4 || position == 5) {
                    intent = new Intent(MainActivity.this, InstaCustomGallery4.class);
                    intent.putExtra("id", 4);
                    if (position == 0) intent.putExtra("frameFrag", "frame4_1");
                    if (position == 1) intent.putExtra("frameFrag", "frame4_2");
                    if (position == 2) intent.putExtra("frameFrag", "frame4_3");
                    if (position == 3) intent.putExtra("frameFrag", "frame4_4");
                    if (position == 4) intent.putExtra("frameFrag", "frame4_5");
                    if (position == 5) intent.putExtra("frameFrag", "frame4_6");
                    startActivity(intent);
                }

            }
        }
        );

        ItemClickHelper.attach(fiveList).setOnItemClickListener(new ItemClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, int position, View v) {


                Intent intent;
                // Positions 0 to 4 are accepted with "id" 5; for example, position 4 sends
                // "frame5_5".
                if (position == 0 || position == 1 || position == 2 || position == 3 || position == 4) {
                    intent = new Intent(MainActivity.this, InstaCustomGallery5.class);
                    intent.putExtra("id", 5);
                    if (position == 0) intent.putExtra("frameFrag", "frame5_1");
                    if (position == 1) intent.putExtra("frameFrag", "frame5_2");
                    if (position == 2) intent.putExtra("frameFrag", "frame5_3");
                    if (position == 3) intent.putExtra("frameFrag", "frame5_4");
                    if (position == 4) intent.putExtra("frameFrag", "frame5_5");
                    startActivity(intent);
                }

            }
        }

        );
    }

    @Override
    public void onAdLoaded(Ad ad) {
        interstitialAd.show();
    }

    /**
     * Load errors are ignored. The empty callbacks that follow are required by
     * InterstitialAdListener and take no action.
     */
    @Override
    public void onError(Ad ad, AdError adError) {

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

    /**
     * Each permission is requested only when its result is not PERMISSION_GRANTED. A missing read
     * permission is asked together with write in one request, because an activity drops a second
     * request made while the first is open.
     */
    public void requestStoragePermissions() {
        int check = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (check != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            // The return skips the separate write check, because write was already part of this
            // request.
            return;
        }

        check = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (check != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the activity closes only through "Yes". "No" has a
        // null listener, which only dismisses the dialog.
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Creative  College")
                .setMessage("Are you sure you want to close Creative College?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // finish closes only this activity and leaves the rest of the task in
                        // place.
                        finish();
                    }

                })
                .setNegativeButton("No", null)
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViewById in the setup methods depends on this layout being set first.
        setContentView(R.layout.fragment_home);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        setupRecyclerViews();
        setupItemClickListeners();


        // The title is cleared after setSupportActionBar, so the toolbar shows no title text.
        setTitle("");


        // This runs on every creation, including recreation, and requestStoragePermissions asks
        // only for permissions that are not yet granted.
        requestStoragePermissions();


    }

    @Override
    protected void onDestroy() {
        // The field may still be null here, so it is checked before destroy. The ad is released
        // before the superclass tears the activity down.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }


        super.onDestroy();
    }
}
