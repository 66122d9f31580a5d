package com.google.android.gms.ads.b;

/**
 * Stand-in for a native ad type that the app's ad files name; for the build only.
 */
public abstract class c {

    public abstract Object a();

    /** An image of a native ad. */
    public static abstract class b_2 {
    }
}
