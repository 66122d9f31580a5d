/*
 * Holds seven int constants, s1 to s7, each one greater than the last. Nothing in this class
 * computes or reads them.
 */
package com.google.android.gms.ads.d;

public final class a_2 {
   public static final int s1 = 2131755120;
   public static final int s2 = 2131755121;
   public static final int s3 = 2131755122;
   public static final int s4 = 2131755123;
   public static final int s5 = 2131755124;
   public static final int s6 = 2131755125;
   public static final int s7 = 2131755126;
}
