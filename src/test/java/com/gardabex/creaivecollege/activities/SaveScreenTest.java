/*
 * Tests the screen that shows the captured collage and saves, shares or leaves it. Each test puts
 * a blue 300 × 200 bitmap in SharedBitmaps.collageBitmap before building SaveActivity, which shows
 * that same bitmap. Save writes a PNG to a folder on external storage and hands it to the media
 * scanner. Scanner stands in for the media store provider and records which paths are scanned.
 * Share writes a JPEG and starts a chooser. Back opens a thank-you dialog whose three buttons
 * rate, show more apps or quit.
 */
package com.gardabex.creaivecollege.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;

import com.gardabex.creaivecollege.MediaStoreFixture;
import com.gardabex.creaivecollege.R;
import com.gardabex.creaivecollege.helpers.SharedBitmaps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

/** The save screen (SaveActivity), opened after an editor's Done with the collage captured. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveScreenTest {

    /** The device's media store as the media scanner reaches it: records each scanned file. */
    public static class Scanner extends MediaStoreFixture {
        /**
         * The list is static because Robolectric creates the provider instance. The save test
         * clears it first, so its first entry is that test's file.
         */
        static final ArrayList<String> scanned = new ArrayList<>();

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // The scanner passes the file path as the call's arg, so that is what gets recorded.
            scanned.add(arg);
            Bundle out = new Bundle();
            // The returned URI is numbered by scan count: the first scan gets uriOf(1).
            out.putParcelable(Intent.EXTRA_STREAM, MediaStoreFixture.uriOf(scanned.size()));
            return out;
        }
    }

    private static SaveActivity openWithCollage() {
        // The bitmap has to be in place before the activity is built, because the screen reads it
        // during setup.
        SharedBitmaps.collageBitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        SharedBitmaps.collageBitmap.eraseColor(Color.BLUE);
        SaveActivity activity = Robolectric.buildActivity(SaveActivity.class).setup().get();
        ImageView shown = (ImageView) activity.findViewById(R.id.imgfinal);
        // assertSame shows the screen displays the shared bitmap object itself.
        assertSame(SharedBitmaps.collageBitmap, ((BitmapDrawable) shown.getDrawable()).getBitmap());
        return activity;
    }

    @Test
    public void saveWritesTheShownCollageAsPngAndScansIt() throws Exception {
        // Registering under MediaStore.AUTHORITY makes scanner calls into the media store reach
        // Scanner.
        Robolectric.setupContentProvider(Scanner.class, MediaStore.AUTHORITY);
        Scanner.scanned.clear();
        SaveActivity activity = openWithCollage();
        ImageView shown = (ImageView) activity.findViewById(R.id.imgfinal);

        activity.findViewById(R.id.btnsave).performClick();
        // The loop waits up to 100 × 50 ms = 5 s for the toast and idles the main looper each
        // time, so work posted back from the save can run.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Image Saved Successfully", ShadowToast.getTextOfLatestToast());
        // The first dialog shown was the saving progress dialog, and it has to be closed by the
        // time the toast appears.
        assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing()); // "Image saving" progress
        android.app.AlertDialog done = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        assertEquals("Are you see the saved Image ?", Shadows.shadowOf(done).getMessage());

        File[] saved = new File(Environment.getExternalStorageDirectory(), "Creative Collage Frames").listFiles();
        assertEquals(1, saved.length);
        // The file name must be exactly thirteen digits followed by ".png".
        assertTrue(saved[0].getName().matches("\\d{13}\\.png"));
        // The scanned path is compared in canonical form, so the assertion holds only if the code
        // passes the canonical path.
        assertEquals(saved[0].getCanonicalPath(), Scanner.scanned.get(0));
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        // The screen's picture of the collage, at the size it is shown.
        assertEquals(shown.getWidth(), png.getWidth());
        assertEquals(shown.getHeight(), png.getHeight());
        assertEquals(Color.BLUE, png.getPixel(png.getWidth() / 2, png.getHeight() / 2));
    }

    @Test
    public void shareWritesJpegAndOffersItToOtherApps() {
        SaveActivity activity = openWithCollage();

        activity.findViewById(R.id.btnshare).performClick();
        // Share always writes to this one fixed file name, so a later share replaces the earlier
        // file.
        File jpeg = new File(Environment.getExternalStorageDirectory(), "Creative Collage Frames.jpg");
        Bitmap written = BitmapFactory.decodeFile(jpeg.getPath());
        int centre = written.getPixel(written.getWidth() / 2, written.getHeight() / 2);
        // JPEG is lossy, so the centre pixel is checked to be nearly blue within a tolerance
        // rather than exactly Color.BLUE.
        assertTrue(Color.blue(centre) > 240 && Color.red(centre) < 16 && Color.green(centre) < 16);

        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared URI must end in the written file's name, which ties the chooser to the JPEG
        // just checked.
        assertEquals(jpeg.getName(), stream.getLastPathSegment());
    }

    /** Back shows the thank-you dialog; presses one of its buttons. */
    private static void pressThankYouButton(SaveActivity activity, int which) {
        // Each call presses back again, so each button is tested on a newly shown dialog.
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void backThanksAndOffersQuitRateAndMoreApps() {
        SaveActivity activity = openWithCollage();

        // The negative button opens the store page and shows the rating toast.
        pressThankYouButton(activity, DialogInterface.BUTTON_NEGATIVE);
        Intent rate = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.collagemaker", rate.getDataString());
        assertEquals("Thank you for your Rating", ShadowToast.getTextOfLatestToast());

        pressThankYouButton(activity, DialogInterface.BUTTON_NEUTRAL);
        Intent more = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Developer", more.getDataString());
        // More apps leaves the screen open; only the positive button finishes it.
        assertFalse(activity.isFinishing());

        pressThankYouButton(activity, DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }
}
