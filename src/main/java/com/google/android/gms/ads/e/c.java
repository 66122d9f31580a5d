package com.google.android.gms.ads.e;

import android.content.Context;

import com.google.android.gms.ads.c_2;

public interface c {
   void D();

   void a(Context context);

   /**
    * Takes a d, the listener interface that RewardAdListener implements.
    */
   void a(d callbacks);

   void a(String unitId, c_2 request);

   void b(Context context);

   boolean ia();
}
