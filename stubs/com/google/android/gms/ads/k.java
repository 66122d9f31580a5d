package com.google.android.gms.ads;

/**
 * Stand-in for an ad library type that the app's mediation classes name; for the build
 * only.
 */
public class k {
}
