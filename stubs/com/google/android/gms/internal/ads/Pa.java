package com.google.android.gms.internal.ads;

import android.os.RemoteException;

/**
 * Stand-in for the native ad view delegate that the app's ad files call; for the build
 * only.
 */
public interface Pa {

    void d(b.a.b.a.b.a_2 wrapper) throws RemoteException;
}
