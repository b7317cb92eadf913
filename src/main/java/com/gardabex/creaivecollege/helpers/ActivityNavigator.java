/*
 * Holds no state. The new screen starts before the old one finishes, so Back on the new screen
 * skips the finished one.
 */
package com.gardabex.creaivecollege.helpers;

import android.app.Activity;
import android.content.Intent;

/**
 * Moves from one screen to another without keeping the current screen on the back stack.
 */
public class ActivityNavigator {

    /**
     * Starts the activity {@code to} and finishes {@code from}.
     */
    public static void navigate(Activity from, Class<?> to) {
        from.startActivity(new Intent(from, to));
        from.finish();
    }
}
