package com.google.android.gms.ads.e;

/**
 * Stand-in for the reward item that the rewarded ad listener receives.
 */
public class b_2 {
}
