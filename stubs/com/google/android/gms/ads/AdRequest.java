// Stand-in for Google Mobile Ads, which is not served here.
// A request goes to a placeholder ad server: it fills when the device has an active network
// connection, and the answer comes on the main thread; with none, nothing loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AdRequest {
    static final String TAG = "GoogleAds";

    private AdRequest() {
    }

    void send(Context context, Runnable loaded) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        boolean filled = network != null && network.isConnected();
        Log.i(TAG, filled ? "filled" : "no fill");
        if (filled) {
            new Handler(Looper.getMainLooper()).post(loaded);
        }
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
