/*
 * Checks MainActivity's frame menu under Robolectric: each grid's item count, the picker and
 * extras each item starts, the confirmation shown on back, and the storage permissions requested
 * at start. Each test builds its own activity through startMenu, and started intents are read back
 * one at a time from the activity's shadow.
 */
package com.gardabex.creaivecollege.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gardabex.creaivecollege.R;
import com.gardabex.creaivecollege.helpers.SharedBitmaps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The frame menu (MainActivity): five grids of frames, each opening its photo picker. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameMenuTest {

    private static MainActivity startMenu() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void eachIconOpensItsPickerWithItsFrame() throws Exception {
        MainActivity activity = startMenu();
        // The screenshot comes first because writePng lays the window out at 480 by 800; the
        // taller layout below must follow it so the grids keep all their items laid out.
        LaunchScreenTest.writePng(activity, "frame-menu.png");
        // Tall enough that every grid item has a view to tap.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 4000);

        int[] grids = {R.id.rcy_money_trnsfr, R.id.rcy_rechage_paybills, R.id.rcy_book_online,
                R.id.rcy_speciality_store, R.id.rcy_five};
        Class<?>[] pickers = {InstaCustomGallery.class, InstaCustomGallery2.class, InstaCustomGallery3.class,
                InstaCustomGallery4.class, InstaCustomGallery5.class};
        // Item counts per grid; grids 2 to 5 hold 10 - n frames for n photos, 8 down to 5,
        // matching the editors' frame strips.
        int[] frames = {10, 8, 7, 6, 5};
        int[] backgrounds = {R.drawable.f1, R.drawable.f3, R.drawable.f5, R.drawable.f6, R.drawable.f11,
                R.drawable.f12, R.drawable.f13, R.drawable.f17, R.drawable.f18, R.drawable.f19};
        for (int g = 0; g < grids.length; g++) {
            RecyclerView grid = (RecyclerView) activity.findViewById(grids[g]);
            assertEquals(frames[g], grid.getAdapter().getItemCount());
            for (int p = 0; p < frames[g]; p++) {
                // Cleared before each tap so the check below sees the bitmap set by this tap, not
                // one left by the previous item.
                SharedBitmaps.selectedBitmap = null;
                grid.findViewHolderForAdapterPosition(p).itemView.performClick();
                Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
                String where = "grid " + (g + 1) + " item " + p;
                assertEquals(where, pickers[g].getName(), started.getComponent().getClassName());
                // The first grid picks a background rather than a frame: its intent's id is the
                // item position, and the chosen background goes through SharedBitmaps. Other grids
                // send the photo count as id plus the frame name; for example, grid 3 item 2 sends
                // id 3 and frame3_3.
                if (g == 0) {
                    assertEquals(where, p, started.getIntExtra("id", -1));
                    assertTrue(where, SharedBitmaps.selectedBitmap.sameAs(
                            BitmapFactory.decodeResource(activity.getResources(), backgrounds[p])));
                } else {
                    assertEquals(where, g + 1, started.getIntExtra("id", -1));
                    assertEquals(where, "frame" + (g + 1) + "_" + (p + 1), started.getStringExtra("frameFrag"));
                }
            }
        }
    }

    @Test
    public void backAsksBeforeClosing() {
        MainActivity activity = startMenu();

        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The negative button dismisses the dialog and leaves the activity running; the positive
        // one below finishes it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // A second back press opens a new dialog, so the latest one is fetched again.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingStoragePermissionsAreRequested() {
        String read = Manifest.permission.READ_EXTERNAL_STORAGE;
        String write = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        assertArrayEquals(new String[]{read, write},
                Shadows.shadowOf(startMenu()).getLastRequestedPermission().requestedPermissions);

        // Grants apply to the application, so they carry over to the next menu built; each new
        // menu asks only for what is still missing, and nothing once both are held.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(read);
        assertArrayEquals(new String[]{write},
                Shadows.shadowOf(startMenu()).getLastRequestedPermission().requestedPermissions);

        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(write);
        assertNull(Shadows.shadowOf(startMenu()).getLastRequestedPermission());
    }
}
