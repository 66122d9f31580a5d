/*
 * Holds ad content: several strings, an image list, a main image, a Double, a controller, two
 * settable flags, an extra object and a bundle, plus empty view hooks. Setter and getter letters
 * rarely match, so check the field each one touches before wiring them. A value is returned
 * exactly as it was stored.
 */
package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.internal.ads.Eh;

import java.util.List;
import java.util.Map;

@Eh
public class m {
   private String a;
   private List<com.google.android.gms.ads.b.c.b_2> b;
   private String c;
   private com.google.android.gms.ads.b.c.b_2 d;
   private String e;
   private String f_3;
   private Double g;
   private String h;
   private String i;
   private com.google.android.gms.ads.k j;
   private boolean k;
   private View l;
   private View m;
   private Object n;
   private boolean p;
   private boolean q;
   /**
    * The bundle is created eagerly, so e() never returns null and always hands back this same
    * bundle for callers to fill.
    */
   private Bundle o = new Bundle();

   /**
    * Stores the list reference as given. h() returns that same list, so later changes to it show
    * through.
    */
   public final void a(List<com.google.android.gms.ads.b.c.b_2> images) {
      this.b = images;
   }

   /**
    * The String setters map to getters as follows: d(String) fills a for f(), b(String) fills c
    * for c(), c(String) fills e for d(), e(String) fills i for k(), and f(String) fills h for m().
    */
   public final void b(String value) {
      this.c = value;
   }

   public final void c(String value) {
      this.e = value;
   }

   public final void d(String value) {
      this.a = value;
   }

   public final void e(String value) {
      this.i = value;
   }

   public final void f(String value) {
      this.h = value;
   }

   public final com.google.android.gms.ads.b.c.b_2 g() {
      return this.d;
   }

   public final List<com.google.android.gms.ads.b.c.b_2> h() {
      return this.b;
   }

   public final boolean i() {
      return this.q;
   }

   public final boolean j() {
      return this.p;
   }

   public final String k() {
      return this.i;
   }

   /**
    * Because the value is boxed, this returns null until a(Double) has been called.
    */
   public final Double l() {
      return this.g;
   }

   public final String m() {
      return this.h;
   }

   public final com.google.android.gms.ads.k n() {
      return this.j;
   }

   public boolean o() {
      return this.k;
   }

   public final View q() {
      return this.m;
   }

   public final Object r() {
      return this.n;
   }

   public final void a(com.google.android.gms.ads.b.c.b_2 image) {
      this.d = image;
   }

   public final void b(boolean value) {
      this.p = value;
   }

   public final String c() {
      return this.c;
   }

   public final String d() {
      return this.e;
   }

   public final Bundle e() {
      return this.o;
   }

   public final String f() {
      return this.a;
   }

   /**
    * a(String) fills f_3, which b() returns.
    */
   public final void a(String value) {
      this.f_3 = value;
   }

   public final String b() {
      return this.f_3;
   }

   public final void a(Double value) {
      this.g = value;
   }

   public final void a(com.google.android.gms.ads.k controller) {
      this.j = controller;
   }

   public final void a(Object value) {
      this.n = value;
   }

   /**
    * a(boolean) sets q, which i() reads, while b(boolean) sets p, which j() reads.
    */
   public final void a(boolean value) {
      this.q = value;
   }

   public View a() {
      return this.l;
   }

   /**
    * These view hooks are empty here and do nothing unless overridden.
    */
   public void a(View view) {
   }

   public void a(View view, Map<String, View> clickableViews, Map<String, View> otherViews) {
   }

   public void b(View view) {
   }

   public void p() {
   }
}
