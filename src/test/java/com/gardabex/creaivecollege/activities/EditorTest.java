/*
 * Drives the two- to five-photo collage editors through Robolectric with solid-colour photos from
 * MediaStoreFixture, so a single pixel's colour identifies the picture in a slot. startEditor
 * resets the static image holders, installs n photos and starts the editor class for n with the
 * intent a picker sends. The slot, showFrame and colorOf helpers then find a slot view in the
 * fragment shown in fr_addFragment, switch frames through the strip and read the colour back. The
 * tests cover every frame, drag-and-drop swapping, moving and zooming by touch, the toolbar and
 * the hand-off to SaveActivity.
 */
package com.gardabex.creaivecollege.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.gardabex.creaivecollege.MediaStoreFixture;
import com.gardabex.creaivecollege.R;
import com.gardabex.creaivecollege.helpers.CollageBitmaps;
import com.gardabex.creaivecollege.helpers.DefaultImages;
import com.gardabex.creaivecollege.helpers.SharedBitmaps;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    /**
     * Photo i of the fixture has COLORS[i], the same order MediaStoreFixture cycles through, so
     * slot i should show COLORS[i] when the photos are passed in order.
     */
    static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.MAGENTA};
    static final int[] SLOTS = {R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4, R.id.imageView5};
    /**
     * Indexed by photo count; entries 0 and 1 are null because these tests only start editors for
     * two to five photos.
     */
    static final Class<?>[] EDITORS = {null, null, BackgroundsActivity2.class, BackgroundsActivity3.class,
            BackgroundsActivity4.class, BackgroundsActivity5.class};
    /** The frames strip's options; the two-photo editor's start at attachBG, the others' at horizColorPicker. */
    static final int[] OPTIONS = {R.id.horizColorPicker, R.id.attachBG, R.id.transparentBG, R.id.color1,
            R.id.color2, R.id.color3, R.id.color4, R.id.color5, R.id.color6};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Opens the n-photo editor as the pickers do, in a fresh process (no photos left from an earlier editor). */
    static Activity openEditor(TemporaryFolder folder, int n, String frame) throws Exception {
        return startEditor(folder, n, frame).get();
    }

    static ActivityController<? extends Activity> startEditor(TemporaryFolder folder, int n, String frame) throws Exception {
        // Every public static field of the two holders is set to null, so no bitmap from an
        // earlier editor in the same JVM is reused.
        for (Class<?> holder : new Class<?>[]{DefaultImages.class, CollageBitmaps.class}) {
            for (Field field : holder.getFields()) {
                field.set(null, null);
            }
        }
        // install returns the paths in index order, so the editor receives photo 0 first; each
        // call gets a new temporary folder to write into.
        Intent intent = new Intent().putExtra("selected_images", MediaStoreFixture.install(folder.newFolder(), n))
                .putExtra("frameFrag", frame);
        ActivityController<? extends Activity> editor = Robolectric.buildActivity(EDITORS[n].asSubclass(Activity.class), intent).setup();
        // Lets work the editor posted to the main looper during setup run before a test reads the
        // slots.
        ShadowLooper.idleMainLooper();
        return editor;
    }

    static ImageView slot(Activity editor, int index) {
        // index is 0-based: index 0 finds imageView1 inside the fragment currently in
        // fr_addFragment, so after showFrame it looks in the new frame.
        return (ImageView) editor.getFragmentManager().findFragmentById(R.id.fr_addFragment).getView()
                .findViewById(SLOTS[index]);
    }

    /** Shows frame (0-based) of the n-photo editor through its frames strip. */
    static void showFrame(Activity editor, int n, int frame) {
        // For n = 2 the offset is 1, so frame 7 clicks OPTIONS[8], color6; for n = 3, frame 6
        // clicks OPTIONS[6], color4.
        editor.findViewById(OPTIONS[(n == 2 ? 1 : 0) + frame]).performClick();
        ShadowLooper.idleMainLooper();
    }

    static int colorOf(ImageView slot) {
        // The fixture's photos are one colour throughout, so pixel (0, 0) of the drawable's bitmap
        // tells which photo a slot holds.
        return ((BitmapDrawable) slot.getDrawable()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void everyFrameShowsEachPhotoInItsSlot() throws Exception {
        Set<String> fragments = new HashSet<>();
        for (int n = 2; n <= 5; n++) {
            Activity editor = openEditor(folder, n, "frame" + n + "_1");
            for (int frame = 0; frame < 10 - n; frame++) {
                showFrame(editor, n, frame);
                String name = "frame" + n + "_" + (frame + 1);
                fragments.add(editor.getFragmentManager().findFragmentById(R.id.fr_addFragment).getClass().getName());
                for (int i = 0; i < n; i++) {
                    assertEquals(name + " slot " + (i + 1), COLORS[i], colorOf(slot(editor, i)));
                }
            }
        }
        // 8 + 7 + 6 + 5 frames over the four editors: each frame must show a distinct fragment
        // class.
        assertEquals(26, fragments.size());
    }

    @Test
    public void dropOnAnotherSlotSwapsTheirPictures() throws Exception {
        Activity editor = openEditor(folder, 2, "frame2_1");
        ImageView first = slot(editor, 0), second = slot(editor, 1);
        // The long click on first has to be handled; the drop then carries first as its local
        // state.
        assertTrue(first.performLongClick());
        assertTrue(second.dispatchDragEvent(drop(first)));
        assertEquals(COLORS[1], colorOf(first));
        assertEquals(COLORS[0], colorOf(second));

        // Dropped back on itself: the drop is not taken and nothing changes.
        assertFalse(second.dispatchDragEvent(drop(second)));
        assertEquals(COLORS[0], colorOf(second));
    }

    private static DragEvent drop(View dragged) {
        // A bare ACTION_DROP at (5, 5) carrying the dragged view as local state; no
        // ACTION_DRAG_STARTED is sent before it.
        return DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).setX(5).setY(5)
                .setLocalState(dragged).build();
    }

    @Test
    public void fingersMoveAndZoomTheSlotPictureAndATapOpensItsDialog() throws Exception {
        Activity editor = openEditor(folder, 3, "frame3_1");
        ImageView slot = slot(editor, 0);
        // One finger dragged from (10, 10) to (40, 30) should shift the picture by 30 and 20 and,
        // being a drag, should not open the dialog.
        slot.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        // The matrix is read after ACTION_DOWN, so the expected shift is measured from where the
        // picture sat when the touch began.
        float[] start = values(slot.getImageMatrix());
        slot.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 30));
        slot.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 40, 30));
        ShadowLooper.idleMainLooper();
        float[] moved = values(slot.getImageMatrix());
        assertEquals(start[Matrix.MTRANS_X] + 30, moved[Matrix.MTRANS_X], 0.01);
        assertEquals(start[Matrix.MTRANS_Y] + 20, moved[Matrix.MTRANS_Y], 0.01);
        assertEquals(null, ShadowDialog.getLatestDialog());

        // Two fingers 20 apart spread to 40: the picture doubles in size.
        slot.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 20, 10));
        // The action's pointer-index bits name pointer 1 as the one going down, with both
        // pointers' positions given.
        slot.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                20, 10, 40, 10));
        // Each finger moves 10 outward, so the spread goes from 20 to 40 while the midpoint stays
        // at x = 30.
        slot.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 10, 10, 50, 10));
        assertEquals(moved[Matrix.MSCALE_X] * 2, values(slot.getImageMatrix())[Matrix.MSCALE_X], 0.01);
        slot.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                10, 10, 50, 10));
        slot.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 10, 10));
        ShadowLooper.idleMainLooper();
        // Neither a drag nor a pinch counts as a tap, so no dialog has appeared yet.
        assertEquals(null, ShadowDialog.getLatestDialog());

        // A down and up at the same spot with no move in between is a tap, which opens the slot's
        // dialog containing lreplace.
        slot.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        slot.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 10, 10));
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.lreplace));
    }

    private static float[] values(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values;
    }

    private static MotionEvent touch(int action, float... xy) {
        // xy holds x, y pairs, one per pointer: four values make a two-pointer event with pointer
        // ids 0 and 1.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down and event times are 0; meta state, button state, device id, edge flags, source and
        // flags are all 0, with x and y precision 1.
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void toolbarFlipsPicksFramesGoesBackAndHandsTheCanvasToTheSaveScreen() throws Exception {
        for (int n : new int[]{2, 4}) {
            Activity editor = openEditor(folder, n, "frame" + n + "_1");
            View frame = editor.findViewById(R.id.fr_addFragment);
            editor.findViewById(R.id.btnBackgrounds).performClick();
            // Each click on btnBackgrounds turns the frame another 180 degrees about the y axis,
            // so two clicks reach 360 rather than returning to 0.
            assertEquals(180f, frame.getRotationY(), 0f);
            editor.findViewById(R.id.btnBackgrounds).performClick();
            assertEquals(360f, frame.getRotationY(), 0f);

            View strip = editor.findViewById(R.id.bgScroll);
            editor.findViewById(R.id.btnbgs).performClick();
            assertEquals(View.VISIBLE, strip.getVisibility());
            editor.findViewById(R.id.transparentBG).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(View.GONE, strip.getVisibility());

            // Besides saving a picture, writePng lays the window out at 480 by 800, which gives
            // the canvas and slot real sizes and positions for the checks below.
            LaunchScreenTest.writePng(editor, "editor" + n + ".png");
            View canvas = editor.findViewById(R.id.rl);
            ImageView first = slot(editor, 0);
            int[] at = new int[2], origin = new int[2];
            first.getLocationInWindow(at);
            canvas.getLocationInWindow(origin);
            editor.findViewById(R.id.btndone).performClick();
            Bitmap collage = SharedBitmaps.collageBitmap;
            assertEquals(canvas.getWidth(), collage.getWidth());
            // The first slot's centre is moved from window to canvas coordinates: a slot at x 100
            // in a canvas at x 20, with slot width 80, is sampled at 100 - 20 + 40 = 120.
            assertEquals(COLORS[0], collage.getPixel(at[0] - origin[0] + first.getWidth() / 2,
                    at[1] - origin[1] + first.getHeight() / 2));
            Intent save = shadowOf(editor).getNextStartedActivity();
            assertEquals(SaveActivity.class.getName(), save.getComponent().getClassName());
            assertTrue(editor.isFinishing());
            Activity saveScreen = Robolectric.buildActivity(SaveActivity.class, save).setup().get();
            ImageView shown = (ImageView) saveScreen.findViewById(R.id.imgfinal);
            // assertSame: the save screen must show the very bitmap object the editor put in
            // SharedBitmaps.
            assertSame(collage, ((BitmapDrawable) shown.getDrawable()).getBitmap());

            // A fresh editor is opened for each back check because the previous one is already
            // finishing.
            Activity back = openEditor(folder, n, "frame" + n + "_1");
            back.findViewById(R.id.arrowBackBtn).performClick();
            assertEquals(MainActivity.class.getName(),
                    shadowOf(back).getNextStartedActivity().getComponent().getClassName());
            assertTrue(back.isFinishing());
            Activity backKey = openEditor(folder, n, "frame" + n + "_1");
            backKey.onBackPressed();
            assertEquals(MainActivity.class.getName(),
                    shadowOf(backKey).getNextStartedActivity().getComponent().getClassName());
            assertTrue(backKey.isFinishing());
        }
    }
}
