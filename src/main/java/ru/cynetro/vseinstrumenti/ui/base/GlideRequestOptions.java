package ru.cynetro.vseinstrumenti.ui.base;

import V3.d_2;
import V3.h_2;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.g_2;

/**
 * Every override only calls the superclass and casts the result, so chained calls keep the
 * GlideRequestOptions type. Each cast holds only while the superclass method returns this instance
 * or a GlideRequestOptions. Otherwise the call throws ClassCastException at runtime.
 */
public final class GlideRequestOptions extends g_2 implements Cloneable {
  @Override
  public GlideRequestOptions g(int value) {
    return (GlideRequestOptions) super.g(value);
  }

  @Override
  public GlideRequestOptions h(Drawable drawable) {
    return (GlideRequestOptions) super.h(drawable);
  }

  @Override
  public GlideRequestOptions i() {
    return (GlideRequestOptions) super.i();
  }

  @Override
  public GlideRequestOptions O() {
    return (GlideRequestOptions) super.O();
  }

  @Override
  public GlideRequestOptions P(boolean flag) {
    return (GlideRequestOptions) super.P(flag);
  }

  @Override
  public GlideRequestOptions Q() {
    return (GlideRequestOptions) super.Q();
  }

  @Override
  public GlideRequestOptions R() {
    return (GlideRequestOptions) super.R();
  }

  @Override
  public GlideRequestOptions S() {
    return (GlideRequestOptions) super.S();
  }

  @Override
  public GlideRequestOptions V(int first, int second) {
    return (GlideRequestOptions) super.V(first, second);
  }

  @Override
  public GlideRequestOptions W(int value) {
    return (GlideRequestOptions) super.W(value);
  }

  @Override
  public GlideRequestOptions X(Drawable drawable) {
    return (GlideRequestOptions) super.X(drawable);
  }

  @Override
  public GlideRequestOptions Y(Priority priority) {
    return (GlideRequestOptions) super.Y(priority);
  }

  @Override
  public GlideRequestOptions e0(d_2 option, Object value) {
    return (GlideRequestOptions) super.e0(option, value);
  }

  @Override
  public GlideRequestOptions f0(V3.b_2 key) {
    return (GlideRequestOptions) super.f0(key);
  }

  @Override
  public GlideRequestOptions g0(float value) {
    return (GlideRequestOptions) super.g0(value);
  }

  @Override
  public GlideRequestOptions h0(boolean flag) {
    return (GlideRequestOptions) super.h0(flag);
  }

  @Override
  public GlideRequestOptions i0(Resources.Theme theme) {
    return (GlideRequestOptions) super.i0(theme);
  }

  @Override
  public GlideRequestOptions k0(h_2 transformation) {
    return (GlideRequestOptions) super.k0(transformation);
  }

  /**
   * This varargs overload is final. It is the one GlideRequestBuilder reaches under the name
   * applyTransforms.
   */
  @Override
  public final GlideRequestOptions o0(h_2... transformations) {
    return (GlideRequestOptions) super.o0(transformations);
  }

  @Override
  public GlideRequestOptions p0(boolean flag) {
    return (GlideRequestOptions) super.p0(flag);
  }

  /**
   * GlideRequestManager.z uses this method to copy foreign options into a GlideRequestOptions.
   */
  @Override
  public GlideRequestOptions a(com.bumptech.glide.request.a_2 options) {
    return (GlideRequestOptions) super.a(options);
  }

  @Override
  public GlideRequestOptions b() {
    return (GlideRequestOptions) super.b();
  }

  /**
   * Narrows Object.clone's return type. The cast relies on the superclass clone keeping the
   * runtime class.
   */
  @Override
  public GlideRequestOptions clone() {
    return (GlideRequestOptions) super.clone();
  }

  @Override
  public GlideRequestOptions d(Class type) {
    return (GlideRequestOptions) super.d(type);
  }

  @Override
  public GlideRequestOptions e(X3.a_2 strategy) {
    return (GlideRequestOptions) super.e(strategy);
  }

  @Override
  public GlideRequestOptions f(DownsampleStrategy downsampleStrategy) {
    return (GlideRequestOptions) super.f(downsampleStrategy);
  }
}
