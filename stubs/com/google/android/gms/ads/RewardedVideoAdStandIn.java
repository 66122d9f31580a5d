package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Stand-in for the rewarded video ad. No ad network answers: it never loads, shows nothing and
 * grants no reward. Only a test's own call of the listener can grant one.
 */
class RewardedVideoAdStandIn implements RewardedVideoAd {

    /** Shows a loaded ad; there is none. */
    @Override
    public void show() {
    }

    /** Resumes with the activity. */
    @Override
    public void resume(Context context) {
    }

    /** Takes the listener; with no ad, it is never called. */
    @Override
    public void setRewardedVideoAdListener(RewardedVideoAdListener callbacks) {
    }

    /** Asks for an ad: nothing ever arrives. */
    @Override
    public void loadAd(String unitId, AdRequest request) {
    }

    /** Pauses with the activity. */
    @Override
    public void pause(Context context) {
    }

    /** Whether an ad is loaded: never. */
    @Override
    public boolean isLoaded() {
        return false;
    }
}
