/*
 * Holds a fixed set of options built through the nested builder a_2. Each builder setter returns
 * the builder for chaining, and a() copies the current values into a new d whose fields are final
 * and are exposed only by getters.
 */
package com.google.android.gms.ads.b;

import com.google.android.gms.internal.ads.Eh;

@Eh
public final class d {
   private final boolean a;
   private final int b;
   private final boolean c;
   private final int d_3;
   private final com.google.android.gms.ads.l e;
   private final boolean f;

   /**
    * The values cross over: builder field e lands in d_3 and builder field d lands in e. So a()
    * returns the int set with a_2.a(int), and c() returns the object set with a_2.a(l).
    */
   private d(d.a_2 builder) {
      this.a = builder.a;
      this.b = builder.b;
      this.c = builder.c;
      this.d_3 = builder.e;
      this.e = builder.d;
      this.f = builder.f;
   }

   public final int a() {
      return this.d_3;
   }

   public final int b() {
      return this.b;
   }

   public final com.google.android.gms.ads.l c() {
      return this.e;
   }

   public final boolean d() {
      return this.c;
   }

   public final boolean e() {
      return this.a;
   }

   public final boolean f() {
      return this.f;
   }

   public static final class a_2 {
      private boolean a = false;
      /**
       * With the defaults, an untouched builder yields b() == -1 and a() == 1, and both flags read
       * false.
       */
      private int b = -1;
      private boolean c = false;
      private int e = 1;
      private com.google.android.gms.ads.l d;
      private boolean f = false;

      /**
       * The overloads differ only by parameter type. a(boolean) writes c, which d() reads, and
       * b(boolean) writes a, which e() reads.
       */
      public final d.a_2 a(boolean value) {
         this.c = value;
         return this;
      }

      public final d.a_2 b(boolean value) {
         this.a = value;
         return this;
      }

      public final d.a_2 a(int value) {
         this.e = value;
         return this;
      }

      public final d.a_2 b(int value) {
         this.b = value;
         return this;
      }

      public final d.a_2 a(com.google.android.gms.ads.l value) {
         this.d = value;
         return this;
      }

      /**
       * Each call makes a new d from the current values. The builder can be changed and reused
       * afterwards without affecting instances already built.
       */
      public final d a() {
         return new d(this);
      }
   }
}
