/*
 * Keeps one pro flag in a private preferences file. Every call reopens that file through the given
 * Context, and a flag that was never written reads as false.
 */
package com.wellarex.notagame.nothing.nogame.control;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App settings kept in SharedPreferences, so they hold across launches.
 */
public class XSettings {
    private static final String PREFS = "xsettings";
    private static final String KEY_PRO = "isPro";

    public static boolean isPro(Context context) {
        return prefs(context).getBoolean(KEY_PRO, false);
    }

    public static void putPro(Context context, boolean pro) {
        // apply() saves to disk in the background, but a following isPro call already sees the new
        // value.
        prefs(context).edit().putBoolean(KEY_PRO, pro).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
