/*
 * Tests how stickers and typed text are added to an editor's canvas and how a sticker behaves
 * there. An editor is opened with fixture photos. Its stickers or text button starts a picker
 * activity for result, and the picker leaves its bitmap in DefaultImages.selectedBitmap.
 * Delivering RESULT_OK then makes the editor add a StickerView showing that same bitmap to its
 * textImage layer. Touch events move a sticker and show or hide its blue frame, and Done hides the
 * frame before the collage is captured into SharedBitmaps.collageBitmap.
 */
package com.gardabex.creaivecollege.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.gardabex.creaivecollege.MediaStoreFixture;
import com.gardabex.creaivecollege.R;
import com.gardabex.creaivecollege.helpers.DefaultImages;
import com.gardabex.creaivecollege.helpers.SharedBitmaps;
import com.gardabex.creaivecollege.stickers.StickerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickersTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Activity editor(Class<? extends Activity> type, int photos, String frame) throws Exception {
        // The fixture installs the requested number of photos and returns their paths, which the
        // editor reads from the "selected_images" extra.
        ArrayList<String> paths = MediaStoreFixture.install(folder.getRoot(), photos);
        Intent intent = new Intent().putStringArrayListExtra("selected_images", paths).putExtra("frameFrag", frame);
        Activity editor = Robolectric.buildActivity(type, intent).setup().get();
        // Idling lets the editor's posted layout and image loading finish before a test touches
        // its views.
        ShadowLooper.idleMainLooper();
        return editor;
    }

    /** Taps the editor's stickers button, picks the sticker at position on page, returns the editor's new sticker. */
    private StickerView pickSticker(Activity editor, int page, int position) {
        // In this editor the photosImg button opens the sticker picker.
        editor.findViewById(R.id.photosImg).performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(StickersActivity.class.getName(), started.intent.getComponent().getClassName());
        // The result must come back with request code 33332 for the editor to treat it as a
        // sticker.
        assertEquals(33332, started.requestCode);
        // The picker is built from the editor's own started intent, so it sees the same extras the
        // editor sent.
        StickersActivity stickers = Robolectric.buildActivity(StickersActivity.class, started.intent).setup().get();
        ((ViewPager) stickers.findViewById(R.id.viewpager)).setCurrentItem(page);
        // Switching pages creates that page's fragment, so the looper is idled before its grid is
        // read.
        ShadowLooper.idleMainLooper();
        GridView grid = (GridView) stickers.pagerAdapter.getItem(page).getView().findViewById(R.id.gridView);
        // The grid click passes the child view, the position and the position again as the item
        // id.
        grid.performItemClick(grid.getChildAt(position), position, position);
        assertEquals(Activity.RESULT_OK, shadowOf(stickers).getResultCode());
        assertTrue(stickers.isFinishing());
        // The picker has already left its choice in DefaultImages.selectedBitmap, so delivering
        // the result now turns it into a sticker.
        return deliver(editor, started);
    }

    private StickerView deliver(Activity editor, ShadowActivity.IntentForResult started) {
        ViewGroup layer = (ViewGroup) editor.findViewById(R.id.textImage);
        int before = layer.getChildCount();
        // The result intent is null because the editor takes the bitmap from
        // DefaultImages.selectedBitmap, not from the intent.
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertEquals(before + 1, layer.getChildCount());
        // The new sticker is appended, so it sits at the old child count; with 2 children before,
        // it is child 2.
        StickerView sticker = (StickerView) layer.getChildAt(before);
        // The sticker must show the shared bitmap object itself, not a copy of it.
        assertSame(DefaultImages.selectedBitmap, ((BitmapDrawable) sticker.getDrawable()).getBitmap());
        return sticker;
    }

    @Test
    public void fourTabsShowIcons() {
        // Built without an intent, the picker still lays out its four tabs.
        StickersActivity stickers = Robolectric.buildActivity(StickersActivity.class).setup().get();
        TabLayout tabs = (TabLayout) stickers.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            assertNotNull(tabs.getTabAt(i).getIcon());
        }
    }

    @Test
    public void aStickerPickedOnEachPageLandsOnTheCanvas() throws Exception {
        Activity editor = editor(BackgroundsActivity4.class, 4, "frame4_1");
        // Page p's grid position p: bf1 of F, bf7 of H, bf3 of the picker, bf14 of E.
        int[] expected = {R.drawable.bf1, R.drawable.bf7, R.drawable.bf3, R.drawable.bf14};
        BitmapFactory.Options half = new BitmapFactory.Options();
        // inSampleSize 2 decodes each resource at half width and height, which is the scale the
        // picker's selection has.
        half.inSampleSize = 2;
        for (int page = 0; page < 4; page++) {
            // On page p the sticker at grid position p is picked, so each page is checked once.
            pickSticker(editor, page, page);
            Bitmap want = BitmapFactory.decodeResource(editor.getResources(), expected[page], half);
            assertTrue("page " + page, want.sameAs(DefaultImages.selectedBitmap));
        }
    }

    @Test
    public void typedTextBecomesASticker() throws Exception {
        Activity editor = editor(BackgroundsActivity4.class, 4, "frame4_1");
        editor.findViewById(R.id.userFonts).performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(TextActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(5, started.requestCode);
        TextActivity text = Robolectric.buildActivity(TextActivity.class, started.intent).setup().get();
        EditText input = (EditText) text.findViewById(R.id.textInput);

        // Text made only of spaces is rejected: a toast is shown and the activity stays open.
        input.setText("   ");
        text.findViewById(R.id.textDone).performClick();
        assertEquals("Please enter some text", ShadowToast.getTextOfLatestToast());
        assertFalse(text.isFinishing());

        // Clearing the shared bitmap first means a non-null value afterwards can only come from
        // this Done.
        DefaultImages.selectedBitmap = null;
        input.setText("Hello");
        text.findViewById(R.id.textDone).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
        assertTrue(text.isFinishing());
        Bitmap bitmap = DefaultImages.selectedBitmap;
        assertTrue(bitmap.getWidth() > 1 && bitmap.getHeight() > 1);
        // At least one opaque, dark pixel shows the text was actually drawn into the bitmap.
        assertTrue(countDark(bitmap) > 0);
        deliver(editor, started);
    }

    @Test
    public void aStickerMovesUnderAFingerAndItsFrameHides() throws Exception {
        Activity editor = editor(BackgroundsActivity3.class, 3, "frame3_1");
        StickerView sticker = pickSticker(editor, 0, 0);
        // A freshly added sticker draws no frame.
        assertFalse(framed(sticker));

        float x = sticker.getX(), y = sticker.getY();
        touch(sticker, MotionEvent.ACTION_DOWN, 10, 10);
        assertTrue(framed(sticker));
        // Down at (10, 10) and move to (50, 35) is a drag of (40, 25), which the sticker's
        // position must follow exactly.
        touch(sticker, MotionEvent.ACTION_MOVE, 50, 35);
        touch(sticker, MotionEvent.ACTION_UP, 50, 35);
        assertEquals(x + 40, sticker.getX(), 0.01);
        assertEquals(y + 25, sticker.getY(), 0.01);

        // A touch on the canvas beside the sticker hides its frame.
        touch(sticker, MotionEvent.ACTION_DOWN, 10, 10);
        assertTrue(framed(sticker));
        View layer = editor.findViewById(R.id.textImage);
        // A touch two pixels in from the layer's bottom-right corner lands beside the sticker, not
        // on it.
        touch(layer, MotionEvent.ACTION_DOWN, layer.getWidth() - 2, layer.getHeight() - 2);
        assertFalse(framed(sticker));

        // Done hides it before the capture.
        touch(sticker, MotionEvent.ACTION_DOWN, 10, 10);
        // The frame is shown again first, so the check after Done proves Done hid it.
        editor.findViewById(R.id.btndone).performClick();
        assertFalse(framed(sticker));
        int[] at = new int[2], root = new int[2];
        sticker.getLocationInWindow(at);
        editor.findViewById(R.id.rl).getLocationInWindow(root);
        // The sticker's window position minus the rl root's gives its place in the captured
        // collage. One pixel in from its left edge at mid-height is where the blue frame would be
        // drawn.
        int left = at[0] - root[0] + 1, middle = at[1] - root[1] + sticker.getHeight() / 2;
        assertNotEquals(Color.BLUE, SharedBitmaps.collageBitmap.getPixel(left, middle));
    }

    private static void touch(View view, int action, float x, float y) {
        // The event uses down and event times of 0 and no meta state, with coordinates in the
        // view's own space.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        // Idling after each event lets any redraw or handler work posted by the touch finish
        // before the next check.
        ShadowLooper.idleMainLooper();
    }

    /** Whether the sticker draws its blue frame at the middle of its left border. */
    private static boolean framed(StickerView sticker) {
        // The sticker is drawn into a bitmap of its own size to read what it would show on screen.
        Bitmap drawn = Bitmap.createBitmap(sticker.getWidth(), sticker.getHeight(), Bitmap.Config.ARGB_8888);
        sticker.draw(new Canvas(drawn));
        return drawn.getPixel(1, sticker.getHeight() / 2) == Color.BLUE;
    }

    private static int countDark(Bitmap bitmap) {
        int dark = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int p = bitmap.getPixel(x, y);
                // A pixel counts as dark when it is more than half opaque and its red, green and
                // blue sum to under 200.
                if (Color.alpha(p) > 128 && Color.red(p) + Color.green(p) + Color.blue(p) < 200) {
                    dark++;
                }
            }
        }
        return dark;
    }
}
