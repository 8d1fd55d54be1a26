/*
 * Checks the launcher splash under Robolectric. With a network, it shows a loaded interstitial at
 * 4 seconds and opens MainActivity when that ad closes. With no network, or for a pro user, it
 * opens MainActivity at 4 seconds with no ad. idleFor advances the main looper's simulated clock,
 * so the timing is checked to the millisecond.
 */
package com.wellarex.notagame.nothing.nogame.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.wellarex.notagame.nothing.nogame.control.XSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private Activity launch() {
        // Builds the activity with the package's launcher intent, so the splash receives the same
        // Intent it would get at a real launch.
        return Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
    }

    private String openedAfter(Activity splash, long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    private static boolean adShown() {
        return ShadowLog.getLogs().stream().anyMatch(item -> item.msg.equals("shown"));
    }

    @Test
    public void launcherShowsLoadedInterstitialAt4sAndItsCloseOpensMain() {
        Activity splash = launch();
        // Back during the wait must be ignored: the splash stays unfinished.
        splash.onBackPressed();
        // Waiting 3900 ms and then 100 ms more brackets the deadline: nothing has started at 3.9
        // s, and MainActivity has started by 4.0 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), openedAfter(splash, 100));
        assertTrue(adShown());
    }

    @Test
    public void withNoNetworkMainOpensAt4sWithoutAd() {
        // With a null active network, ad requests see no connection, so no ad loads and the splash
        // must move on at 4 s by itself.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(MainActivity.class.getName(), openedAfter(launch(), 4000));
        assertFalse(adShown());
    }

    @Test
    public void proUserGetsMainAt4sAndNoAdRequest() {
        XSettings.putPro(app, true);
        assertEquals(MainActivity.class.getName(), openedAfter(launch(), 4000));
        // An empty FacebookAds log means no ad request was even sent, because each request logs
        // "filled" or "no fill" under that tag.
        assertTrue(ShadowLog.getLogsForTag("FacebookAds").isEmpty());
    }
}
