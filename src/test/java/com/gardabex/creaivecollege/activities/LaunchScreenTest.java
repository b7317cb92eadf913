/*
 * Launches the app's start screen under Robolectric and checks its self-advancing carousel, its
 * store links and its Start button, and that destroying the screen ends its timer thread.
 * writePng, also used by the other screen tests, renders any activity's window to a PNG file of
 * fixed size.
 */
package com.gardabex.creaivecollege.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.gardabex.creaivecollege.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as Android does, from the manifest's launcher activity, and writes a picture of
 * its screen to target/launch-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchScreenTest {

    /**
     * Measures and lays out the decor view at exactly 480 by 800 before drawing, so callers are
     * also left with views of real size; the file goes to the target directory relative to the
     * working directory, which must already exist.
     */
    static void writePng(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target", name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void launcherActivityShowsCarouselThatAdvancesByItself() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher activity is resolved from the manifest's MAIN/LAUNCHER filter rather than
        // named, so the test follows whichever activity the manifest declares.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        assertEquals(5, pager.getAdapter().getCount());
        writePng(activity, "launch-screen.png");
        assertTrue(new File("target/launch-screen.png").length() > 0);

        // The timer ticks every 2.5 s on its own thread; each tick moves the pager on a page.
        int start = pager.getCurrentItem();
        // Polls for up to 70 × 100 ms = 7 s, almost three 2.5 s ticks; idling the main looper each
        // time runs any page change posted from the timer thread.
        for (int i = 0; i < 70 && pager.getCurrentItem() == start; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        // The page counter is static, shared with the screen's earlier instances: check the move only.
        assertNotEquals(start, pager.getCurrentItem());

    }

    @Test
    public void leavingTheScreenStopsItsCarouselTimer() throws Exception {
        // Counted before the screen is built so timers left running by other tests do not affect
        // the comparison.
        int before = timerThreads();
        Robolectric.buildActivity(StartActivity.class).setup().destroy();
        // The timer thread may end shortly after destroy, so the count is re-checked for up to 20
        // × 50 ms = 1 s.
        for (int i = 0; i < 20 && timerThreads() > before; i++) {
            Thread.sleep(50);
        }
        assertEquals(before, timerThreads());
    }

    private static int timerThreads() {
        int count = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // java.util.Timer names its threads Timer-0, Timer-1 and so on unless given a name, so
            // this counts unnamed timers anywhere in the JVM.
            if (thread.getName().startsWith("Timer-")) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void promoTilesAndMoreOpenTheirStorePages() {
        Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        String details = "https://play.google.com/store/apps/details?id=com.example.";
        int[] ids = {R.id.ldelight, R.id.lbackremove, R.id.lcalername, R.id.lcallerid, R.id.lcallock,
                R.id.limagewal, R.id.limgblur, R.id.btnmore};
        String[] urls = {details + "womentrends&hl=en", details + "mansuitphotonew&hl=en",
                details + "instanttatoos&hl=en", details + "hoardingpics&hl=en", details + "tabla&hl=en",
                details + "interiorpics&hl=en", details + "animatedframes&hl=en",
                "https://play.google.com/store/apps/developer?id=Example+Studio"};
        // ids and urls are parallel arrays; getNextStartedActivity removes the intent it returns,
        // so each click is checked against its own started intent.
        for (int i = 0; i < ids.length; i++) {
            activity.findViewById(ids[i]).performClick();
            Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(urls[i], started.getDataString());
        }
    }

    @Test
    public void startOpensTheFrameMenu() {
        Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        activity.findViewById(R.id.start).performClick();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The menu is built from the exact intent the Start button produced.
        Activity menu = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        assertNotNull(menu.findViewById(R.id.rcy_money_trnsfr));
    }
}
