/*
 * Exercises the photo pickers, InstaCustomGallery and its two- to five-photo variants, against the
 * MediaStoreFixture photos, whose colours are known by index. checkAndSelect taps grid check boxes
 * and the select button. It returns the started intent, or null when the picker refused and showed
 * a toast. Check state stays with the open gallery, so later calls toggle boxes that earlier calls
 * left; the tests use this to step from too few photos to too many to the right number. The last
 * two tests follow a picker's intent into its editor and check which photo each slot shows.
 */
package com.gardabex.creaivecollege.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.gardabex.creaivecollege.MediaStoreFixture;
import com.gardabex.creaivecollege.R;
import com.gardabex.creaivecollege.helpers.SharedBitmaps;
import com.gardabex.creaivecollege.imageedit.CollageFragment2;
import com.gardabex.creaivecollege.imageedit.CollageFragment43;
import com.gardabex.creaivecollege.imageedit.FiveImageFragmentTwo;
import com.gardabex.creaivecollege.imageedit.ImageFragment2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoPickerTest {

    /** The fixture's photo colours, by index. */
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.MAGENTA, Color.CYAN};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Opens a picker with the extras the frame menu sends. */
    private static InstaCustomGallery open(Class<? extends InstaCustomGallery> picker, int n, String frameFrag) {
        // The frame menu sends the photo count as id and the frame name as frameFrag.
        return Robolectric.buildActivity(picker,
                new Intent().putExtra("id", n).putExtra("frameFrag", frameFrag)).setup().get();
    }

    /** Clicks the check boxes of the given grid items, then Select; returns the started intent. */
    private static Intent checkAndSelect(InstaCustomGallery gallery, int... items) {
        GridView grid = (GridView) gallery.findViewById(R.id.PhoneImageGrid);
        for (int i : items) {
            // The adapter renumbers the check box's id, so it is found by place in galleryitem.
            ((ViewGroup) grid.getAdapter().getView(i, null, grid)).getChildAt(1).performClick();
        }
        gallery.findViewById(R.id.selectBtn).performClick();
        ShadowLooper.idleMainLooper();
        // Null when the picker started nothing.
        return Shadows.shadowOf(gallery).getNextStartedActivity();
    }

    private static void assertRefused(InstaCustomGallery gallery, Intent started, String toast) {
        assertNull(started);
        assertFalse(gallery.isFinishing());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static int centrePixel(View view) {
        // The view must already be laid out with a nonzero size, or createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    @Test
    public void listsTheMediaStorePhotos() throws Exception {
        MediaStoreFixture.install(folder.getRoot(), 3);
        InstaCustomGallery gallery = Robolectric.buildActivity(InstaCustomGallery.class,
                new Intent().putExtra("id", 0)).setup().get();
        GridView grid = (GridView) gallery.findViewById(R.id.PhoneImageGrid);
        assertEquals(3, grid.getAdapter().getCount());
    }

    @Test
    public void onePhotoPickerAcceptsExactlyOneCheckedPhoto() throws Exception {
        List<String> paths = MediaStoreFixture.install(folder.getRoot(), 3);
        InstaCustomGallery gallery = Robolectric.buildActivity(InstaCustomGallery.class,
                new Intent().putExtra("id", 0)).setup().get();

        // No box checked is refused; then 0 and 2 are checked, making two, which the one-photo
        // picker also refuses.
        assertRefused(gallery, checkAndSelect(gallery), "Please select at least one images");
        assertRefused(gallery, checkAndSelect(gallery, 0, 2), "select 1 images only");

        // A second click on photo 0 unchecks it, leaving photo 2.
        Intent started = checkAndSelect(gallery, 0);
        assertEquals(BackgroundsActivity.class.getName(), started.getComponent().getClassName());
        // Photo 2 is the only path passed on, so the one-photo editor receives a one-element list.
        assertEquals(Arrays.asList(paths.get(2)), started.getStringArrayListExtra("selected_images"));
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void twoToFivePhotoPickersAcceptExactlyTheirCount() throws Exception {
        List<String> paths = MediaStoreFixture.install(folder.getRoot(), 6);
        List<Class<? extends InstaCustomGallery>> pickers = Arrays.asList(InstaCustomGallery2.class,
                InstaCustomGallery3.class, InstaCustomGallery4.class, InstaCustomGallery5.class);
        List<Class<?>> editors = Arrays.asList(BackgroundsActivity2.class, BackgroundsActivity3.class,
                BackgroundsActivity4.class, BackgroundsActivity5.class);
        for (int n = 2; n <= 5; n++) {
            String frame = "frame" + n + "_2";
            InstaCustomGallery gallery = open(pickers.get(n - 2), n, frame);
            String toast = "select " + n + " images only";
            int[] fewer = new int[n - 1];
            // fewer checks photos 1 to n - 1, one short: for n = 3 that is photos 1 and 2.
            for (int i = 0; i < n - 1; i++) fewer[i] = i + 1;
            assertRefused(gallery, checkAndSelect(gallery, fewer), toast);
            // Checking 0 and n on top of those gives n + 1 checked, one too many; for n = 3 that
            // is 0, 1, 2 and 3. Six photos are installed so that index 5 exists when n = 5.
            assertRefused(gallery, checkAndSelect(gallery, 0, n), toast);

            // Unchecking photo 0 leaves photos 1..n, in grid order.
            Intent started = checkAndSelect(gallery, 0);
            assertEquals(editors.get(n - 2).getName(), started.getComponent().getClassName());
            // paths.subList(1, n + 1) is photos 1 to n; for n = 3, paths 1, 2 and 3.
            assertEquals(paths.subList(1, n + 1), started.getStringArrayListExtra("selected_images"));
            assertEquals(frame, started.getStringExtra("frameFrag"));
            assertTrue(gallery.isFinishing());
        }
    }

    @Test
    public void pickerOpensItsEditorWithTheChosenFrameAndPhotos() throws Exception {
        MediaStoreFixture.install(folder.getRoot(), 6);
        // Each row holds a picker, the frame name it is opened with and the fragment class the
        // editor should show for that frame; rows are indexed by n - 2.
        Object[][] cases = {
                {InstaCustomGallery2.class, "frame2_2", ImageFragment2.class},
                {InstaCustomGallery3.class, "frame3_2", CollageFragment2.class},
                {InstaCustomGallery4.class, "frame4_3", CollageFragment43.class},
                {InstaCustomGallery5.class, "frame5_2", FiveImageFragmentTwo.class}};
        for (int n = 2; n <= 5; n++) {
            Object[] c = cases[n - 2];
            @SuppressWarnings("unchecked")
            InstaCustomGallery gallery = open((Class<? extends InstaCustomGallery>) c[0], n, (String) c[1]);
            int[] chosen = new int[n];
            for (int i = 0; i < n; i++) chosen[i] = i + 1;
            Intent started = checkAndSelect(gallery, chosen);

            Activity editor = Robolectric.buildActivity(
                    Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
            ShadowLooper.idleMainLooper();
            Fragment frame = editor.getFragmentManager().findFragmentById(R.id.fr_addFragment);
            assertSame((String) c[1], c[2], frame.getClass());
            // Slot k of the frame shows the k-th chosen photo.
            for (int k = 1; k <= n; k++) {
                // Slot ids are looked up by name, imageView1 upward, so one loop covers every
                // photo count.
                int slot = editor.getResources().getIdentifier("imageView" + k, "id", editor.getPackageName());
                ImageView view = (ImageView) frame.getView().findViewById(slot);
                Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
                // The chosen photos are 1 to n, so slot k expects COLORS[k]: slot 1 green, slot 2
                // blue.
                assertEquals(c[1] + " slot " + k, COLORS[k], shown.getPixel(0, 0));
            }
        }
    }

    @Test
    public void onePhotoFlowShowsBackgroundAndPhotoAndDoneCapturesThemForSaving() throws Exception {
        MediaStoreFixture.install(folder.getRoot(), 3);
        int background = Color.rgb(128, 128, 0);
        // The background is placed in SharedBitmaps by hand, as the frame menu does when a
        // background is tapped, because the picker is opened directly.
        SharedBitmaps.selectedBitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        SharedBitmaps.selectedBitmap.eraseColor(background);
        InstaCustomGallery gallery = Robolectric.buildActivity(InstaCustomGallery.class,
                new Intent().putExtra("id", 0)).setup().get();
        // Photo 2, blue, is the one chosen.
        Intent started = checkAndSelect(gallery, 2);

        Activity editor = Robolectric.buildActivity(BackgroundsActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(background, centrePixel(editor.findViewById(R.id.imgbg)));
        // Both views are drawn at their laid-out size and sampled at the centre, so the check
        // covers what is on screen rather than only the drawable.
        assertEquals(COLORS[2], centrePixel(editor.findViewById(R.id.imageView1)));

        editor.findViewById(R.id.btndone).performClick();
        Intent next = Shadows.shadowOf(editor).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), next.getComponent().getClassName());
        Bitmap collage = SharedBitmaps.collageBitmap;
        View canvas = editor.findViewById(R.id.rl);
        assertEquals(canvas.getWidth(), collage.getWidth());
        // The photo fills the middle, the background shows in the 40dp margin around it.
        assertEquals(COLORS[2], collage.getPixel(collage.getWidth() / 2, collage.getHeight() / 2));
        assertEquals(background, collage.getPixel(5, 5));
    }
}
