// Stand-in for the Facebook Audience Network SDK, which is not served here.
// A placeholder ad server: a request fills when the device has an active network connection, and
// the answer comes on the main thread, as the network's would.
package com.facebook.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

class AdServer {
    static final String TAG = "FacebookAds";

    static void request(Context context, Runnable loaded, Runnable failed) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        boolean filled = network != null && network.isConnected();
        Log.i(TAG, filled ? "filled" : "no fill");
        new Handler(Looper.getMainLooper()).post(filled ? loaded : failed);
    }
}
