package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.e.c;
import com.google.android.gms.ads.e.d;

/**
 * Stand-in for the rewarded video ad. No ad network answers: it never loads, shows nothing and
 * grants no reward. Only a test's own call of the listener can grant one.
 */
class RewardedVideoAdStandIn implements c {

    /** Shows a loaded ad; there is none. */
    @Override
    public void D() {
    }

    /** Resumes with the activity. */
    @Override
    public void a(Context context) {
    }

    /** Takes the listener; with no ad, it is never called. */
    @Override
    public void a(d callbacks) {
    }

    /** Asks for an ad: nothing ever arrives. */
    @Override
    public void a(String unitId, c_2 request) {
    }

    /** Pauses with the activity. */
    @Override
    public void b(Context context) {
    }

    /** Whether an ad is loaded: never. */
    @Override
    public boolean ia() {
        return false;
    }
}
