package com.google.android.gms.ads.b;

/**
 * Stand-in for a native ad type that the app's ad files name; for the build only.
 */
public abstract class k {

    public abstract Object k();
}
