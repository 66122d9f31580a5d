package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the full screen ad. No ad network answers, so it is never loaded and never shown.
 */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    /** Sets the ad unit id. */
    public void setAdUnitId(String unitId) {
    }

    /** Asks for an ad: nothing ever arrives. */
    public void loadAd(AdRequest request) {
    }

    /** Whether an ad is loaded: never. */
    public boolean isLoaded() {
        return false;
    }

    /** Shows a loaded ad; there is none. */
    public void show() {
    }
}
