/*
 * Launches an activity under Robolectric and prints its view tree as an indented outline, so the
 * screen can be examined without a device. run takes the class name from the activity system
 * property, drives that activity through setup and idles the main looper; dump then walks the
 * views depth first, one line per view.
 */
package com.dorviria.classeh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: starts the app under Robolectric and prints its screen.
 * Surefire skips it by default (name does not end in Test); run it with
 *   mvn -q test -Dtest=LaunchApp                    (MainActivity)
 *   mvn -q test -Dtest=LaunchApp -Dactivity=.SplashActivity
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void run() throws Exception {
        String name = System.getProperty("activity", ".MainActivity");
        // A leading dot means a name relative to the app package, so ".SplashActivity" is prefixed
        // with that package before loading.
        if (name.startsWith(".")) name = "com.dorviria.classeh" + name;
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type).setup().get();
        // Idling runs work the activity posted during setup, so the printed tree shows its settled
        // state.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("=== " + activity.getClass().getName() + " (package " + activity.getPackageName() + ")");
        dump(activity.getWindow().getDecorView(), "");
    }

    private static void dump(View v, String indent) {
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws NotFoundException, a RuntimeException, for ids with
                // no resource entry, such as generated ones; the id is then printed in hex.
                line.append(" @id/").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                line.append(" id=0x").append(Integer.toHexString(v.getId()));
            }
        }
        // WebView is itself a ViewGroup, so it gets its url here and its children are still walked
        // below.
        if (v instanceof WebView) line.append(" url=").append(shadowOf((WebView) v).getLastLoadedUrl());
        else if (v instanceof TextView) line.append(" text=\"").append(((TextView) v).getText()).append('"');
        if (v.getVisibility() != View.VISIBLE) line.append(" (hidden)");
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Each level down adds two spaces of indent.
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
