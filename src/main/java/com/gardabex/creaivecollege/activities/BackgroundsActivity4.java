/*
 * Runs the four-photo collage editor. onCreate reads the frame key "frameFrag" and the path list
 * "selected_images" from the launching Intent. It decodes four photos into static DefaultImages
 * and CollageBitmaps fields and puts the matching frame fragment into fr_addFragment. The toolbar
 * listener can open the frame strip, mirror the frame, or start the sticker and text pickers; Done
 * snapshots rootLayout into SharedBitmaps.collageBitmap and moves to SaveActivity. Each successful
 * picker result adds a StickerView to textImageLayout, and taps on stickers or on empty space hide
 * the controls of every sticker there. The activity's own onClick handles the six frame thumbnails
 * by changing frameKey and reloading the frame.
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

import com.gardabex.creaivecollege.R;
import com.gardabex.creaivecollege.stickers.StickerView;
import com.gardabex.creaivecollege.imageedit.FourImageSlotsFragment41;
import com.gardabex.creaivecollege.imageedit.CollageFragment42;
import com.gardabex.creaivecollege.imageedit.CollageFragment43;
import com.gardabex.creaivecollege.imageedit.CollageFragment44;
import com.gardabex.creaivecollege.imageedit.CollageFragment45;
import com.gardabex.creaivecollege.imageedit.FourImageFragment;
import com.gardabex.creaivecollege.helpers.ActivityNavigator;
import com.gardabex.creaivecollege.helpers.CollageBitmaps;
import com.gardabex.creaivecollege.helpers.SharedBitmaps;
import com.gardabex.creaivecollege.helpers.DefaultImages;

import java.util.ArrayList;

/**
 * The frame thumbnails in the strip use this class's onClick, while the toolbar buttons use
 * toolbarClickListener, so the two sets of ids never share a handler.
 */
public class BackgroundsActivity4 extends Activity implements View.OnClickListener {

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
    /**
     * True while the frame container is unmirrored; the next Backgrounds press turns it to 180
     * degrees and clears this flag.
     */
    private boolean isFlipped = true;
    private boolean isReset = true;
    /**
     * The default "four1" matches no key in loadFrame; onCreate replaces it from the Intent before
     * the first loadFrame call.
     */
    String frameKey="four1";
    FragmentTransaction transaction;
    FrameLayout fragmentContainer;
    /**
     * Ids for added StickerViews start at 1000 and go up by one per sticker, so the first sticker
     * gets 1000 and the second 1001.
     */
    int nextId = 1000;

//Set Frame
    private void loadFrame() {
        // A key matching none of the six branches leaves whatever fragment is already in the
        // container.
        if (frameKey.equals("frame4_1")) {
            replaceFragment(new FourImageSlotsFragment41());

        } else if (frameKey.equals("frame4_2")) {
            replaceFragment(new CollageFragment42());

        } else if (frameKey.equals("frame4_3")) {
            replaceFragment(new CollageFragment43());

        }else if (frameKey.equals("frame4_4")) {
            replaceFragment(new CollageFragment44());

        }else if (frameKey.equals("frame4_5")) {
            replaceFragment(new CollageFragment45());

        }else if (frameKey.equals("frame4_6")) {
            replaceFragment(new FourImageFragment());
        }

    }

    /**
     * Each call replaces the container's current fragment and pushes the change onto the back
     * stack; onBackPressed below does not call super, so the back key never pops these entries.
     */
    private void replaceFragment(Fragment frag) {
        transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.fr_addFragment, frag);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(null);
        // commit() only schedules the transaction, so the new fragment is attached after the
        // current method returns; in onCreate that is after the bitmaps below have been decoded.
        transaction.commit();
    }

    //REFRESH OVERLAY EVENT
    private void refreshOverlays() {
        // Only direct children of textImageLayout are checked, and any child that is not a
        // StickerView is skipped.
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
                    // The cache is enabled and the sticker controls are hidden before
                    // getDrawingCache(), so the snapshot shows the stickers without their handles.
                    rootLayout.setDrawingCacheEnabled(true);
                    refreshOverlays();
                    // The image is handed on through the static field, not through the Intent that
                    // ActivityNavigator starts.
                    SharedBitmaps.collageBitmap = Bitmap.createBitmap(rootLayout.getDrawingCache());
                    // Turning the cache off right after the copy means the next Done press builds
                    // a new cache from the layout as it is then.
                    rootLayout.setDrawingCacheEnabled(false);
                    ActivityNavigator.navigate(BackgroundsActivity4.this, SaveActivity.class);
                    break;
                case R.id.arrowBackBtn:
                    bgScroll.setVisibility(View.GONE);
                    ActivityNavigator.navigate(BackgroundsActivity4.this, MainActivity.class);
                    break;
                case R.id.photosImg:
                    bgScroll.setVisibility(View.GONE);
                    Intent intent = new Intent(getApplicationContext(), StickersActivity.class);
                    // Request code 33332 marks a sticker pick for onActivityResult.
                    startActivityForResult(intent, 33332);
                    break;
                case R.id.userFonts:
                    bgScroll.setVisibility(View.GONE);
                    Intent intent1 = new Intent(BackgroundsActivity4.this, TextActivity.class);
                    // Request code 5 marks a text pick for onActivityResult.
                    startActivityForResult(intent1, 5);
                    break;
                case R.id.btnBackgrounds:
                    bgScroll.setVisibility(View.GONE);
                    isReset = true;
                    // Rotation alternates between 180 and 360 degrees, and 360 looks the same as
                    // 0: the first press mirrors the frame, the second restores it, the third
                    // mirrors it again.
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

        // Only the request code and RESULT_OK are tested and data is not read, so a cancelled
        // picker adds nothing; both branches build the same empty StickerView.
        if (requestCode == 33332 && resultCode == Activity.RESULT_OK) {
            stickerView = new StickerView(BackgroundsActivity4.this);
            textImageLayout.addView(stickerView);
            // Postfix increment: this sticker takes the current nextId and the next sticker gets
            // one more.
            stickerView.setId(nextId++);
            stickerView.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {

                    // A click on any sticker hides the controls of every sticker, this one
                    // included.
                    refreshOverlays();


                }
            });

        } else if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            stickerView = new StickerView(BackgroundsActivity4.this);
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
        // Back always opens MainActivity through ActivityNavigator rather than using the default
        // back handling.
        ActivityNavigator.navigate(BackgroundsActivity4.this, MainActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must run before setContentView, because requesting a window feature after content is
        // added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.backgrounds4);

        fragmentContainer = (FrameLayout) findViewById(R.id.fr_addFragment);

        // InstaCustomGallery copies this extra unchanged from its own launching Intent.
        frameKey=getIntent().getStringExtra("frameFrag");
        loadFrame();

        bgImage = (ImageView) findViewById(R.id.imgbg);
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
        // The four get calls below need at least four paths; indexes 0 to 3 feed the first to
        // fourth photo fields, and a shorter list throws IndexOutOfBoundsException.
        ArrayList<String> imagesPathList = extras.getStringArrayList("selected_images");

        // Each decoded photo goes into every DefaultImages and CollageBitmaps field that the frame
        // fragments read.
        CollageBitmaps.bitmap1 = DefaultImages.firstImage = DefaultImages.first = DefaultImages.image1 = BitmapFactory.decodeFile(imagesPathList.get(0));
        CollageBitmaps.bitmap2 = DefaultImages.secondImage = DefaultImages.second = DefaultImages.image2 = BitmapFactory.decodeFile(imagesPathList.get(1));
        CollageBitmaps.bitmap3 = DefaultImages.thirdImage = DefaultImages.third = DefaultImages.image3 = BitmapFactory.decodeFile(imagesPathList.get(2));
        CollageBitmaps.bitmap4 = DefaultImages.fourthImage = DefaultImages.fourth = DefaultImages.image4 = BitmapFactory.decodeFile(imagesPathList.get(3));

        //Toast to instruct to use fingers
        Toast.makeText(this, "Use Fingers to adjust the image", Toast.LENGTH_LONG).show();

        // Each of these six ids sets one frame key in onClick, from frame4_1 for horizColorPicker
        // through frame4_6 for color3.
        findViewById(R.id.horizColorPicker).setOnClickListener(this);
        findViewById(R.id.attachBG).setOnClickListener(this);
        findViewById(R.id.transparentBG).setOnClickListener(this);
        findViewById(R.id.color1).setOnClickListener(this);
        findViewById(R.id.color2).setOnClickListener(this);
        findViewById(R.id.color3).setOnClickListener(this);


        bgsButton.setOnClickListener(toolbarClickListener);
        doneButton.setOnClickListener(toolbarClickListener);
        arrowBackButton.setOnClickListener(toolbarClickListener);
        photosButton.setOnClickListener(toolbarClickListener);
        fontsButton.setOnClickListener(toolbarClickListener);
        backgroundsButton.setOnClickListener(toolbarClickListener);
        // A layout's touch listener runs for touches that no child consumes, such as touches on
        // empty space. It hides every sticker's controls and returns false, so the event is not
        // marked as handled.
        textImageLayout.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                refreshOverlays();
                return false;
            }
        });
    }

    /**
     * Each case stores a frame key, swaps in that frame's fragment and hides the thumbnail strip;
     * ids that are not listed do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.horizColorPicker:
                frameKey="frame4_1";
                loadFrame();
                bgScroll.setVisibility(View.GONE);
                break;

            case R.id.attachBG:
                frameKey="frame4_2";
                loadFrame();
                bgScroll.setVisibility(View.GONE);
                break;

            case R.id.transparentBG:
                frameKey="frame4_3";
                loadFrame();
                bgScroll.setVisibility(View.GONE);
                break;
            case R.id.color1:
                frameKey="frame4_4";
                loadFrame();
                bgScroll.setVisibility(View.GONE);
                break;
            case R.id.color2:
                frameKey="frame4_5";
                loadFrame();
                bgScroll.setVisibility(View.GONE);
                break;
            case R.id.color3:
                frameKey="frame4_6";
                loadFrame();
                bgScroll.setVisibility(View.GONE);
                break;
        }
    }
}
