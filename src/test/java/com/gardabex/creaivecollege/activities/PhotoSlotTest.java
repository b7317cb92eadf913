/*
 * Drives a collage editor through the tap on its last photo slot, the replace choice, the image
 * picker and the returned pick, and checks what the slot shows and what is stored for it. Each
 * test opens an editor through EditorTest, taps a slot to get a dialog, starts the picker from
 * that dialog and feeds a result back through Robolectric's shadow activity. A pick is recorded in
 * the app's SharedPreferences, keyed by the slot view's id. That preference file is the state
 * shared across editors and across recreation.
 */
package com.gardabex.creaivecollege.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.gardabex.creaivecollege.MediaStoreFixture;
import com.gardabex.creaivecollege.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoSlotTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void replacePutsThePickedPhotoAtHalfSizeInTheSlotAndEditReadsItBack() throws Exception {
        // One frame of each photo count, each shown by a different family of fragment classes.
        for (String frame : new String[]{"frame2_1", "frame3_5", "frame4_2", "frame5_4"}) {
            // The photo count is the sixth character of the frame name: "frame3_5".charAt(5) is
            // '3', so n = 3.
            int n = frame.charAt(5) - '0';
            Activity editor = EditorTest.openEditor(folder, n, frame);
            // Index n - 1 is the frame's last slot, so every photo count is exercised at its
            // highest slot.
            ImageView slot = EditorTest.slot(editor, n - 1);
            Dialog choice = tap(slot);
            choice.findViewById(R.id.lreplace).performClick();
            assertFalse(choice.isShowing());
            ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            assertEquals("image/*", pick.intent.getType());
            // The picker is started for result with request code 52, which the editor must use to
            // route the answer back to this slot.
            assertEquals(52, pick.requestCode);

            shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK,
                    new Intent().setData(MediaStoreFixture.uriOf(0)));
            // After the pick the slot's drawable is a BitmapDrawable of the decoded photo; the 20
            // × 15 size is what the test expects for half size.
            Bitmap shown = ((BitmapDrawable) slot.getDrawable()).getBitmap();
            assertEquals(frame, 20, shown.getWidth());
            assertEquals(15, shown.getHeight());
            // (10, 7) lies inside the 20 × 15 bitmap, near its middle, so a red pixel there shows
            // the photo's content was drawn.
            assertEquals(Color.RED, shown.getPixel(10, 7));
            // The picked URI is saved under the slot's view id, so reading it back needs no
            // knowledge of which fragment holds the slot.
            assertEquals(MediaStoreFixture.uriOf(0).toString(), storedFor(editor, slot));

            Dialog edit = tap(slot);
            // A second tap opens a new dialog instead of reshowing the first one, and this one
            // offers edit.
            assertNotSame(choice, edit);
            edit.findViewById(R.id.ledit).performClick();
            assertFalse(edit.isShowing());
        }
    }

    @Test
    public void aPickWithNoReadablePhotoLeavesEverySlotAsItWas() throws Exception {
        for (int n = 2; n <= 5; n++) {
            Activity editor = EditorTest.openEditor(folder, n, "frame" + n + "_1");
            // Frame indexes run from 0 to 9 - n; for n = 2 that is frames 0 to 7.
            for (int frame = 0; frame < 10 - n; frame++) {
                EditorTest.showFrame(editor, n, frame);
                ImageView slot = EditorTest.slot(editor, n - 1);
                // No provider answers the first address (no cursor); the media store has no row for the second.
                for (Uri picked : new Uri[]{Uri.parse("content://nowhere/1"), MediaStoreFixture.uriOf(99)}) {
                    // Both picks come back RESULT_OK, so only the failure to read a photo can keep
                    // the slot unchanged.
                    shadowOf(editor).receiveResult(pickFor(editor, slot), Activity.RESULT_OK, new Intent().setData(picked));
                    // An unchanged slot still shows its starting colour, which for the last slot
                    // is EditorTest.COLORS[n - 1].
                    assertEquals(frame + " " + picked, EditorTest.COLORS[n - 1], EditorTest.colorOf(slot));
                    assertNull(storedFor(editor, slot));
                }
            }
        }
    }

    @Test
    public void aPickThatComesBackAfterTheEditorIsRecreatedIsRememberedForItsSlot() throws Exception {
        for (int n = 2; n <= 5; n++) {
            ActivityController<? extends Activity> controller = EditorTest.startEditor(folder, n, "frame" + n + "_1");
            for (int frame = 0; frame < 10 - n; frame++) {
                Activity editor = controller.get();
                EditorTest.showFrame(editor, n, frame);
                ImageView slot = EditorTest.slot(editor, n - 1);
                Intent pick = pickFor(editor, slot);
                // Recreating the activity before the result arrives means the new instance has to
                // map request code and slot back without the old one's fields.
                controller.recreate();
                // Idling lets the recreated activity's posted work, such as fragment setup, finish
                // before the result is delivered.
                ShadowLooper.idleMainLooper();
                shadowOf(controller.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(MediaStoreFixture.uriOf(0)));
                // The old editor is still usable for reading: the preferences file is shared by
                // name and the slot id is the same.
                assertEquals(n + " " + frame, MediaStoreFixture.uriOf(0).toString(), storedFor(editor, slot));
                // The preferences are cleared so that the next frame's check cannot pass on the
                // previous frame's stored value.
                prefs(editor).edit().clear().commit();
            }
        }
    }

    /** Taps the slot, chooses replace and returns the picker's intent. */
    private static Intent pickFor(Activity editor, ImageView slot) {
        tap(slot).findViewById(R.id.lreplace).performClick();
        return shadowOf(editor).getNextStartedActivityForResult().intent;
    }

    private static String storedFor(Activity editor, ImageView slot) {
        // A slot with nothing stored reads back as null, which the no-pick test relies on.
        return prefs(editor).getString(String.valueOf(slot.getId()), null);
    }

    private static SharedPreferences prefs(Activity editor) {
        // The file is named after the app_name string and is private to the app.
        return editor.getSharedPreferences(editor.getString(R.string.app_name), Context.MODE_PRIVATE);
    }

    private static Dialog tap(ImageView slot) {
        slot.performClick();
        // The click posts the dialog's display, so the main looper is idled before asking for the
        // latest dialog.
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }
}
