/*
 * onCreate shows SharedBitmaps.selectedBitmap as the background and decodes the first path in the
 * intent's "selected_images" list into the movable photo. It sends all four toolbar buttons to one
 * shared click listener. The text and sticker buttons start child screens for a result. On
 * RESULT_OK, onActivityResult adds a StickerView, which reads DefaultImages.selectedBitmap in its
 * constructor. Done hides every sticker frame, copies the root layout's drawing cache into
 * SharedBitmaps.collageBitmap and moves to SaveActivity. Back and the arrow button both move to
 * MainActivity, and every move finishes this screen.
 */
package com.gardabex.creaivecollege.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.gardabex.creaivecollege.R;
import com.gardabex.creaivecollege.helpers.ActivityNavigator;
import com.gardabex.creaivecollege.helpers.SharedBitmaps;
import com.gardabex.creaivecollege.helpers.TouchImageView;
import com.gardabex.creaivecollege.stickers.StickerView;

import java.util.ArrayList;

/**
 * Editor for one photo. It shows the chosen background behind the photo and layers sticker and
 * text views on top. It captures the whole root layout as one bitmap for the save screen.
 */
public class BackgroundsActivity extends Activity {

    /**
     * Toolbar buttons and the background view, looked up in onCreate. Each button's id picks its
     * case in toolbarClickListener.
     */
    ImageView
            fontsButton,
            photosButton,
            bgImage,
            doneButton,
            arrowBackButton;
    /**
     * The photo, which one finger drags and two fingers zoom inside its slot.
     */
    TouchImageView photoImage;
    /**
     * Everything drawn inside this layout ends up in the Done capture: the background, the photo
     * and the stickers.
     */
    LinearLayout rootLayout;
    /**
     * Parent of every added sticker. refreshOverlays walks its children, and a touch on it hides
     * their frames.
     */
    RelativeLayout textImageLayout;
    /**
     * Holds only the sticker added last. Earlier ones are reached through the children of
     * textImageLayout.
     */
    StickerView stickerView;
    /**
     * Ids for added sticker views. They start here and rise by one per sticker, so the first is
     * 1000 and the second 1001.
     */
    int nextId = 1000;

    //REFRESH OVERLAY EVENT
    private void refreshOverlays() {
        // Calls hideControls on every StickerView child and skips other child types. It runs
        // before capture and on any touch or sticker tap.
        for (int i = 0; i < textImageLayout.getChildCount(); i++) {
            if (textImageLayout.getChildAt(i) instanceof StickerView) {
                ((StickerView) textImageLayout.getChildAt(i)).hideControls();
            }
        }
    }

    /**
     * Shared by all four toolbar buttons. A click from any other id matches no case and does
     * nothing.
     */
    private View.OnClickListener toolbarClickListener = new View.OnClickListener() {

        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btndone:
                    // The order matters. Enable the cache, hide the sticker controls so they stay
                    // out of the image, then copy the cache. The copy is taken before the cache is
                    // disabled, because disabling it releases the cached bitmap.
                    rootLayout.setDrawingCacheEnabled(true);
                    refreshOverlays();
                    SharedBitmaps.collageBitmap = Bitmap.createBitmap(rootLayout.getDrawingCache());
                    rootLayout.setDrawingCacheEnabled(false);
                    // navigate finishes this activity, so the edit is not on the back stack once
                    // the save screen opens.
                    ActivityNavigator.navigate(BackgroundsActivity.this, SaveActivity.class);
                    break;
                case R.id.arrowBackBtn:
                    ActivityNavigator.navigate(BackgroundsActivity.this, MainActivity.class);
                    break;
                case R.id.photosImg:
                    Intent intent = new Intent(getApplicationContext(), StickersActivity.class);
                    // Request code 33332 marks the sticker picker and must match the check in
                    // onActivityResult.
                    startActivityForResult(intent, 33332);
                    break;
                case R.id.userFonts:
                    Intent intent1 = new Intent(BackgroundsActivity.this, TextActivity.class);
                    // Request code 5 marks text entry and must match the check in
                    // onActivityResult.
                    startActivityForResult(intent1, 5);
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Sticker (33332) and text (5) results both add a new StickerView on top of the text and
        // image layer with the next id. Tapping any sticker calls hideControls on all of them.
        if ((requestCode == 33332 || requestCode == 5) && resultCode == Activity.RESULT_OK) {
            stickerView = new StickerView(BackgroundsActivity.this);
            // The StickerView constructor gives it a WRAP_CONTENT size. With no placement rules,
            // the RelativeLayout puts it at the top left until it is dragged.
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
        // Back always goes to MainActivity.
        ActivityNavigator.navigate(BackgroundsActivity.this, MainActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android throws once the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_backgrounds);

        // Each cast must match the view type declared in activity_backgrounds, or it throws
        // ClassCastException.
        bgImage = (ImageView) findViewById(R.id.imgbg);
        photoImage = (TouchImageView) findViewById(R.id.imageView1);
        doneButton = (ImageView) findViewById(R.id.btndone);
        photosButton = (ImageView) findViewById(R.id.photosImg);
        rootLayout = (LinearLayout) findViewById(R.id.rl);
        arrowBackButton = (ImageView) findViewById(R.id.arrowBackBtn);
        fontsButton = (ImageView) findViewById(R.id.userFonts);
        textImageLayout = (RelativeLayout) findViewById(R.id.textImage);

        // The background was stored by the frame menu before this screen was opened.
        bgImage.setImageBitmap(SharedBitmaps.selectedBitmap);

        Bundle extras = getIntent().getExtras();
        // The intent must carry "selected_images" with at least one path. decodeFile gives null
        // for a path it cannot decode, which leaves the photo slot empty.
        ArrayList<String> imagesPathList = extras.getStringArrayList("selected_images");
        photoImage.setImageBitmap(BitmapFactory.decodeFile(imagesPathList.get(0)));

        //Toast to instruct to use fingers
        Toast.makeText(this, "Use Fingers to adjust the image", Toast.LENGTH_LONG).show();

        doneButton.setOnClickListener(toolbarClickListener);
        arrowBackButton.setOnClickListener(toolbarClickListener);
        photosButton.setOnClickListener(toolbarClickListener);
        fontsButton.setOnClickListener(toolbarClickListener);
        // This fires only for touches that no child handles. A StickerView consumes its own
        // touches, so touching a sticker never reaches this listener.
        textImageLayout.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                refreshOverlays();
                // Returning false keeps the touch from being consumed, so other touch handling
                // still receives it.
                return false;
            }
        });
    }
}
