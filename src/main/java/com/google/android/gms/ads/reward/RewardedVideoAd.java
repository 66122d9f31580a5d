/*
 * Lists the calls a rewarded video ad takes: loading by unit id and request, a readiness check,
 * showing, its listener, and pause and resume.
 */
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public interface RewardedVideoAd {
   void show();

   void resume(Context context);

   /**
    * Takes the listener interface that RewardAdListener implements.
    */
   void setRewardedVideoAdListener(RewardedVideoAdListener callbacks);

   void loadAd(String unitId, AdRequest request);

   void pause(Context context);

   boolean isLoaded();
}
