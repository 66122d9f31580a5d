package com.google.android.gms.ads;

/**
 * Stand-in for the ad request type that the rewarded ad's load call takes; AdRequest is one.
 */
public class c_2 {
}
