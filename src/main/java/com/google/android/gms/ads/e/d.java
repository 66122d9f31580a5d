package com.google.android.gms.ads.e;

/**
 * Implementers must define all eight methods, though bodies may be empty.
 */
public interface d {
   void H();

   void I();

   void K();

   void P();

   void Q();

   void a(b_2 item);

   void aa();

   void b(int code);
}
