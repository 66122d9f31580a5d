package com.google.android.gms.internal.ads;

import android.util.Log;

/**
 * Stand-in for the ad library's logger, which the app's ad files call.
 */
public class Dm {

    public static void d(String message) {
        Log.d("Ads", message);
    }

    public static void b(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
