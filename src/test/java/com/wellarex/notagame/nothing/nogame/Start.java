/*
 * Walks the app's chain of screens under Robolectric. It starts the launcher intent and prints
 * each activity's name and view ids. It then lets the main looper run five simulated seconds so
 * that delayed launches can fire, and follows whatever activity that screen started. The walk
 * stops when a screen starts none.
 */
package com.wellarex.notagame.nothing.nogame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** The app's start: launches the launcher activity and follows each screen that it opens. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        Context app = RuntimeEnvironment.getApplication();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (next != null) {
            // Class.forName resolves the intent's component. setup() drives the activity from
            // create through resume before its views are read.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            StringBuilder screen = new StringBuilder("Screen: " + activity.getClass().getSimpleName());
            ids(activity.findViewById(android.R.id.content), screen);
            System.out.println(screen);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            next = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void ids(View view, StringBuilder out) {
        // Skips views with no id and the content root itself, so only the layout's own ids print,
        // for example "Screen: MainActivity btnPlay".
        if (view.getId() != View.NO_ID && view.getId() != android.R.id.content) {
            out.append(' ').append(view.getResources().getResourceEntryName(view.getId()));
        }
        // Recurses depth-first in child order. The instanceof check in the loop condition stops at
        // plain views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ids(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
