// Stand-in for the UG SDK, which is not served here: stopping and starting it for an activity is
// written to Logcat.
package net.advizon.ads.ug;

import android.app.Activity;
import android.util.Log;

public class UgSDK {
    private static final UgSDK INSTANCE = new UgSDK();

    public static UgSDK getInstance() {
        return INSTANCE;
    }

    public void stopUg(Activity activity) {
        Log.i("UgSDK", "stopUg " + activity.getClass().getSimpleName());
    }

    public void startUg(Activity activity) {
        Log.i("UgSDK", "startUg " + activity.getClass().getSimpleName());
    }
}
