package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the full screen ad. No ad network answers, so it is never loaded and never shown.
 */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String unitId) {
    }

    /** Asks for an ad: nothing ever arrives. */
    public void a(AdRequest request) {
    }

    /** Whether an ad is loaded: never. */
    public boolean b() {
        return false;
    }

    /** Shows a loaded ad; there is none. */
    public void c() {
    }
}
