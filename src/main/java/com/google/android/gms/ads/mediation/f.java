/*
 * Holds flags, two views, an extras bundle and a controller reference, and declares view hooks
 * that are empty here. The setters pair crosswise: a(boolean) writes b, which c() reads, and
 * b(boolean) writes a, which d() reads.
 */
package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.internal.ads.Eh;

import java.util.Map;

@Eh
@Deprecated
public class f {
   protected boolean a;
   protected boolean b;
   protected View d;
   private View e;
   private com.google.android.gms.ads.k f_3;
   private boolean g;
   /**
    * The bundle is created eagerly, so b() never returns null. Callers get this same live bundle
    * rather than a copy.
    */
   protected Bundle c = new Bundle();

   public final void a(boolean value) {
      this.b = value;
   }

   public final void b(boolean value) {
      this.a = value;
   }

   public final boolean c() {
      return this.b;
   }

   public final boolean d() {
      return this.a;
   }

   public final com.google.android.gms.ads.k e() {
      return this.f_3;
   }

   public boolean f() {
      return this.g;
   }

   public final View h() {
      return this.e;
   }

   public View a() {
      return this.d;
   }

   public final Bundle b() {
      return this.c;
   }

   public final void a(com.google.android.gms.ads.k controller) {
      this.f_3 = controller;
   }

   /**
    * These hooks do nothing in this class, so any behaviour comes from an override.
    */
   public void a(View view) {
   }

   public void a(View view, Map<String, View> clickableViews, Map<String, View> otherViews) {
   }

   @Deprecated
   public void b(View view) {
   }

   public void c(View view) {
   }

   public void g() {
   }
}
