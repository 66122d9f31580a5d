/*
 * Callbacks that a rewarded video ad sends to the listener given to setRewardedVideoAdListener.
 */
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
   void H();

   void I();

   void K();

   void onRewardedVideoAdClosed();

   void Q();

   void onRewarded(RewardItem item);

   void aa();

   void onRewardedVideoAdFailedToLoad(int code);
}
