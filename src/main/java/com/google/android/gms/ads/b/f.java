/*
 * Attaches a native ad to the holder's container view. Both public a overloads unwrap the ad
 * object, cast it, and pass it to the private a. That method registers this holder in a static map
 * keyed by the view and forwards the wrapper to the delegate. Nothing beyond a log line happens
 * unless c holds a live view.
 */
package com.google.android.gms.ads.b;

import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.internal.ads.Dm;
import com.google.android.gms.internal.ads.Pa;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class f {
   /**
    * The map is shared by every instance and holds its keys weakly, so an entry disappears once
    * its view is garbage collected.
    */
   public static WeakHashMap<View, f> a = new WeakHashMap<>();
   private Pa b;
   private WeakReference<View> c;

   public final void a(c nativeAd) {
      this.a((b.a.b.a.b.a_2) nativeAd.a());
   }

   public final void a(k nativeAd) {
      this.a((b.a.b.a.b.a_2) nativeAd.k());
   }

   /**
    * The view is read from the weak reference once. A null reference and a cleared referent both
    * lead to the log-and-return path.
    */
   private final void a(b.a.b.a.b.a_2 wrapper) {
      WeakReference<View> reference = this.c;
      View view;
      if (reference != null) {
         view = reference.get();
      } else {
         view = null;
      }

      if (view == null) {
         Dm.d("NativeAdViewHolder.setNativeAd containerView doesn't exist, returning");
      } else {
         // Because of this check, a second holder for the same view does not replace the first one
         // registered.
         if (!a.containsKey(view)) {
            a.put(view, this);
         }

         Pa delegate = this.b;
         if (delegate != null) {
            // A RemoteException from the delegate is logged and swallowed, so callers never see
            // it.
            try {
               delegate.d(wrapper);
            } catch (RemoteException e) {
               Dm.b("Unable to call setNativeAd on delegate", e);
            }
         }
      }

   }
}
