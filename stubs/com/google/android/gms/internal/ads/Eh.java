package com.google.android.gms.internal.ads;

/**
 * Stand-in for an ad library marker annotation that the app's ad files carry; for the
 * build only.
 */
public @interface Eh {
}
