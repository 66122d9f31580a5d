package com.google.android.gms.ads.reward;

/**
 * Stand-in for the reward item that the rewarded ad listener receives.
 */
public class RewardItem {
}
