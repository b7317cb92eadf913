/*
 * Runs the five-photo collage editor with the same flow as the four-photo screen. The "frameFrag"
 * key picks one of five frame fragments for fr_addFragment, and the five paths in
 * "selected_images" are decoded into static DefaultImages fields. The toolbar can mirror the frame
 * or open the sticker and text pickers, and Done snapshots rootLayout into
 * SharedBitmaps.collageBitmap for SaveActivity. A rewarded video ad is requested in onCreate,
 * shown each time the sticker button is pressed, and requested again when it is closed. Choosing a
 * frame thumbnail also hides bgImage.
 */
package com.gardabex.creaivecollege.activities;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.gardabex.creaivecollege.R;
import com.gardabex.creaivecollege.stickers.StickerView;
import com.gardabex.creaivecollege.imageedit.FiveImageFragmentOne;
import com.gardabex.creaivecollege.imageedit.FiveImageFragmentTwo;
import com.gardabex.creaivecollege.imageedit.FiveImageFragmentThree;
import com.gardabex.creaivecollege.imageedit.ImageSlotFragment4;
import com.gardabex.creaivecollege.imageedit.ImageSlotFragment5;
import com.gardabex.creaivecollege.helpers.ActivityNavigator;
import com.gardabex.creaivecollege.helpers.SharedBitmaps;
import com.gardabex.creaivecollege.helpers.DefaultImages;

import java.util.ArrayList;

/**
 * Of the RewardedVideoAdListener callbacks, only onRewardedVideoAdClosed does any work.
 */
public class BackgroundsActivity5 extends Activity implements View.OnClickListener, RewardedVideoAdListener {

    //view elements
    ImageView
            fontsButton,
            photosButton,
            backgroundsButton,
            bgImage,
            doneButton,
            backgroundImage,
            arrowBackButton,
            bgsButton;

    LinearLayout rootLayout;
    HorizontalScrollView bgScroll;
    RelativeLayout textImageLayout;
    StickerView stickerView;
    FrameLayout fragmentContainer;
    /**
     * Has no default; onCreate sets it from the Intent before the first loadFrame call.
     */
    String frameKey;
    FragmentTransaction transaction;

    /**
     * Assigned in onCreate before any toolbar listener is attached, so it exists by the time the
     * photosImg case calls show().
     */
    private RewardedVideoAd rewardAd;

    private boolean isFlipped = true;
    private boolean isReset = true;
    int nextId = 1000; //next id for added sticker views


    //load 5 image frame and replace fragment
    private void loadFrame() {
        // Keys frame5_1 to frame5_5 each map to one fragment; any other key leaves the current
        // fragment in place.
        if (frameKey.equals("frame5_1")) {
            replaceFragment(new FiveImageFragmentOne());

        } else if (frameKey.equals("frame5_2")) {
            replaceFragment(new FiveImageFragmentTwo());

        } else if (frameKey.equals("frame5_3")) {
            replaceFragment(new FiveImageFragmentThree());

        } else if (frameKey.equals("frame5_4")) {
            replaceFragment(new ImageSlotFragment4());

        }else if (frameKey.equals("frame5_5")) {
            replaceFragment(new ImageSlotFragment5());
        }

    }

    /**
     * Replaces the container's fragment and records the change on the back stack; onBackPressed
     * does not call super, so the back key never pops these entries.
     */
    private void replaceFragment(Fragment frag) {
        transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.fr_addFragment, frag);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(null);
        transaction.commit();
    }


    /**
     * Hides the controls of every StickerView that is a direct child of textImageLayout and skips
     * any other child.
     */
    private void refreshOverlays() {
        for (int i = 0; i < textImageLayout.getChildCount(); i++) {
            if (textImageLayout.getChildAt(i) instanceof StickerView) {
                ((StickerView) textImageLayout.getChildAt(i)).hideControls();


            }
        }
    }


    private View.OnClickListener toolbarClickListener = new View.OnClickListener() {

        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btnbgs:
                    bgScroll.setVisibility(View.VISIBLE);
                    break;
                case R.id.btndone:
                    bgScroll.setVisibility(View.GONE);
                    // Controls are hidden after the cache is enabled and before it is read, so
                    // sticker handles are left out of the snapshot; the copy reaches the next
                    // screen through the static field, not the Intent.
                    rootLayout.setDrawingCacheEnabled(true);
                    refreshOverlays();
                    SharedBitmaps.collageBitmap = Bitmap.createBitmap(rootLayout.getDrawingCache());
                    rootLayout.setDrawingCacheEnabled(false);
                    ActivityNavigator.navigate(BackgroundsActivity5.this, SaveActivity.class);
                    break;
                case R.id.arrowBackBtn:
                    bgScroll.setVisibility(View.GONE);
                    ActivityNavigator.navigate(BackgroundsActivity5.this, MainActivity.class);
                    break;
                case R.id.photosImg:
                    // On each press the ad is shown first, then the sticker picker starts with
                    // request code 33332.
                    rewardAd.show();
                    bgScroll.setVisibility(View.GONE);
                    Intent intent = new Intent(getApplicationContext(), StickersActivity.class);
                    startActivityForResult(intent, 33332);
                    break;
                case R.id.userFonts:
                    bgScroll.setVisibility(View.GONE);
                    Intent intent1 = new Intent(BackgroundsActivity5.this, TextActivity.class);
                    // Request code 5 marks a text pick for onActivityResult.
                    startActivityForResult(intent1, 5);
                    break;
                case R.id.btnBackgrounds:
                    bgScroll.setVisibility(View.GONE);
                    isReset = true;
                    // Rotation alternates between 180 and 360 degrees, and 360 looks like 0, so
                    // odd presses mirror the frame and even presses restore it.
                    if (isFlipped) {
                        fragmentContainer.setRotationY(180);
                        isFlipped = false;
                    } else {
                        fragmentContainer.setRotationY(360);
                        isFlipped = true;
                    }
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and RESULT_OK are checked and data is not read; each successful
        // pick adds one StickerView with an id from nextId (1000, then 1001, and so on).
        if (requestCode == 33332 && resultCode == Activity.RESULT_OK) {
            stickerView = new StickerView(BackgroundsActivity5.this);
            textImageLayout.addView(stickerView);
            stickerView.setId(nextId++);
            stickerView.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {

                    // A click on any sticker hides the controls of all stickers, this one
                    // included.
                    refreshOverlays();

                }
            });

        } else if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            stickerView = new StickerView(BackgroundsActivity5.this);
            textImageLayout.addView(stickerView);
            stickerView.setId(nextId++);
            stickerView.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {

                    refreshOverlays();

                }
            });
        }

    }

    @Override
    public void onBackPressed() {
        // Back always opens MainActivity instead of using the default back handling.
        ActivityNavigator.navigate(BackgroundsActivity5.this, MainActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must come before setContentView, since requesting a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_backgrounds5);

        // The listener is set before loadAd so that the load and close callbacks reach this
        // activity.
        rewardAd=MobileAds.getRewardedVideoAdInstance(this);
        rewardAd.setRewardedVideoAdListener(this);
        loadAd();
        // Loading finishes later and is reported through onRewardedVideoAdLoaded, so this check
        // right after loadAd passes only if an ad was already loaded.
        if (rewardAd.isLoaded()) {

            rewardAd.show();
        }

        fragmentContainer = (FrameLayout) findViewById(R.id.fr_addFragment);
        frameKey = getIntent().getStringExtra("frameFrag");
        // commit() only schedules the fragment change, so the fragment attaches after onCreate
        // returns, once the DefaultImages fields below are set.
        loadFrame();


        bgImage = (ImageView) findViewById(R.id.imgbg);

        //initialize views
        backgroundsButton = (ImageView) findViewById(R.id.btnBackgrounds);
        bgsButton = (ImageView) findViewById(R.id.btnbgs);
        doneButton = (ImageView) findViewById(R.id.btndone);
        photosButton = (ImageView) findViewById(R.id.photosImg);
        rootLayout = (LinearLayout) findViewById(R.id.rl);
        arrowBackButton = (ImageView) findViewById(R.id.arrowBackBtn);
        fontsButton = (ImageView) findViewById(R.id.userFonts);
        textImageLayout = (RelativeLayout) findViewById(R.id.textImage);
        bgScroll = (HorizontalScrollView) findViewById(R.id.bgScroll);
        backgroundImage = (ImageView) findViewById(R.id.imgbckgrd);


        Bundle extras = getIntent().getExtras();
        // Five paths are needed; get(4) throws IndexOutOfBoundsException on a shorter list.
        ArrayList<String> imagesPathList = extras.getStringArrayList("selected_images");

        // Each photo goes into a pair of DefaultImages fields; CollageBitmaps is not set here,
        // unlike on the four-photo screen. decodeFile gives null for a file it cannot decode, and
        // that null is stored in both fields.
        DefaultImages.first = DefaultImages.image1 = BitmapFactory.decodeFile(imagesPathList.get(0));
        DefaultImages.second = DefaultImages.image2 = BitmapFactory.decodeFile(imagesPathList.get(1));
        DefaultImages.third = DefaultImages.image3 = BitmapFactory.decodeFile(imagesPathList.get(2));
        DefaultImages.fourth = DefaultImages.image4 = BitmapFactory.decodeFile(imagesPathList.get(3));
        DefaultImages.fifth = DefaultImages.image5 = BitmapFactory.decodeFile(imagesPathList.get(4));


      //BackGround options
        findViewById(R.id.horizColorPicker).setOnClickListener(this);
        findViewById(R.id.attachBG).setOnClickListener(this);
        findViewById(R.id.transparentBG).setOnClickListener(this);
        findViewById(R.id.color1).setOnClickListener(this);
        findViewById(R.id.color1).setOnClickListener(this);
        findViewById(R.id.color2).setOnClickListener(this);

        //button listeners
        bgsButton.setOnClickListener(toolbarClickListener);
        doneButton.setOnClickListener(toolbarClickListener);
        arrowBackButton.setOnClickListener(toolbarClickListener);
        photosButton.setOnClickListener(toolbarClickListener);
        fontsButton.setOnClickListener(toolbarClickListener);
        backgroundsButton.setOnClickListener(toolbarClickListener);

        //Toast to instruct to use fingers
        Toast.makeText(this,"Use Fingers to adjust the image",Toast.LENGTH_LONG).show();


        // Runs for touches that no child consumes, such as touches on empty space; it hides all
        // sticker controls and returns false so the event is not marked as handled.
        textImageLayout.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                refreshOverlays();
                return false;
            }
        });
    }

    /**
     * Each case stores a frame key, swaps in the fragment, and hides both the thumbnail strip and
     * bgImage.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.horizColorPicker:
                frameKey="frame5_1";
                loadFrame();
                bgScroll.setVisibility(View.GONE);
                // bgImage is only ever hidden in this class, so once any frame is picked it stays
                // gone.
                bgImage.setVisibility(View.GONE);
                break;
            case R.id.attachBG:
                frameKey="frame5_2";
                loadFrame();
                bgScroll.setVisibility(View.GONE);
                bgImage.setVisibility(View.GONE);
                break;
            case R.id.transparentBG:
                frameKey="frame5_3";
                loadFrame();
                bgScroll.setVisibility(View.GONE);
                bgImage.setVisibility(View.GONE);
                break;
            case R.id.color1:
                frameKey="frame5_4";
                loadFrame();
                bgScroll.setVisibility(View.GONE);
                bgImage.setVisibility(View.GONE);
                break;
            case R.id.color2:
                frameKey="frame5_5";
                loadFrame();
                bgScroll.setVisibility(View.GONE);
                bgImage.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The reward and the other load and display events are ignored; only the close callback below
     * has a body.
     */
    @Override
    public void onRewarded(RewardItem reward) {

    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    /**
     * Requests the next ad once this one is closed, so a later sticker press has a new ad to show.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadAd();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    /**
     * Requests a rewarded video for this ad unit with a default AdRequest. It runs from onCreate
     * and again from onRewardedVideoAdClosed().
     */
    private void loadAd() {
        rewardAd.loadAd("ca-app-pub-3940256099942544/5224354917",new AdRequest.Builder().build());
    }
}
