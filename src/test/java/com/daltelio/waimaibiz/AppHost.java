/*
 * Opens the app the way a launcher would. It reads the manifest's launch intent, builds that
 * screen, waits for the screen it starts, and builds that one from the same intent so its extras
 * carry over. It then prints every visible text, or the hint in parentheses when a field is empty,
 * and saves a drawing of the screen.
 */
package com.daltelio.waimaibiz;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command's host (not a test): launches the manifest's launcher screen with the stub
 * server running, lets the splash route, prints the texts of the screen reached and draws it to
 * target/screens/start.png.
 */
public class AppHost extends AppTest {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        Intent next = nextStarted(splash);
        Activity screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
        System.out.println("Screen: " + screen.getClass().getName());
        printTexts(screen.getWindow().getDecorView());
        screenshot(screen, "start");
        System.out.println("Drawn to target/screens/start.png");
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // Loads the target class from the class name in the intent's component.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private static void printTexts(View view) {
        // Returning here for a hidden view also skips its whole subtree, so nothing under it is
        // printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString() : "(" + text.getHint() + ")";
            // An empty field with no hint comes out as "(null)" and is skipped.
            if (!"(null)".equals(shown)) System.out.println("  " + shown);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
