package ru.cynetro.vseinstrumenti.ui.base;

import V3.d_2;
import V3.h_2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.c_2;
import com.bumptech.glide.i_2;
import com.bumptech.glide.j_2;
import com.bumptech.glide.k_2;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.f_2;

/**
 * Every override narrows the return type so chained calls stay GlideRequestBuilder. The casts
 * throw ClassCastException if the superclass returns a builder of another class.
 */
public class GlideRequestBuilder extends i_2 implements Cloneable {
  /**
   * Package-private, so only code in this package, such as GlideRequestManager.d, can create these
   * builders.
   */
  GlideRequestBuilder(c_2 glide, j_2 requestManager, Class resourceClass, Context context) {
    super(glide, requestManager, resourceClass, context);
  }

  @Override
  public GlideRequestBuilder q0(f_2 listener) {
    return (GlideRequestBuilder) super.q0(listener);
  }

  @Override
  public GlideRequestBuilder a(com.bumptech.glide.request.a_2 options) {
    return (GlideRequestBuilder) super.a(options);
  }

  @Override
  public GlideRequestBuilder clone() {
    return (GlideRequestBuilder) super.clone();
  }

  @Override
  public GlideRequestBuilder d(Class type) {
    return (GlideRequestBuilder) super.d(type);
  }

  @Override
  public GlideRequestBuilder e(X3.a_2 strategy) {
    return (GlideRequestBuilder) super.e(strategy);
  }

  @Override
  public GlideRequestBuilder f(DownsampleStrategy downsampleStrategy) {
    return (GlideRequestBuilder) super.f(downsampleStrategy);
  }

  @Override
  public GlideRequestBuilder g(int value) {
    return (GlideRequestBuilder) super.g(value);
  }

  @Override
  public GlideRequestBuilder h(Drawable drawable) {
    return (GlideRequestBuilder) super.h(drawable);
  }

  @Override
  public GlideRequestBuilder i() {
    return (GlideRequestBuilder) super.i();
  }

  @Override
  public GlideRequestBuilder E0(f_2 listener) {
    return (GlideRequestBuilder) super.E0(listener);
  }

  /**
   * F0, G0, H0 and I0 are the per-model load overloads. Each keeps the builder type for chaining.
   */
  @Override
  public GlideRequestBuilder F0(Uri uri) {
    return (GlideRequestBuilder) super.F0(uri);
  }

  @Override
  public GlideRequestBuilder G0(Integer resourceId) {
    return (GlideRequestBuilder) super.G0(resourceId);
  }

  @Override
  public GlideRequestBuilder H0(Object model) {
    return (GlideRequestBuilder) super.H0(model);
  }

  @Override
  public GlideRequestBuilder I0(String string) {
    return (GlideRequestBuilder) super.I0(string);
  }

  @Override
  public GlideRequestBuilder P(boolean flag) {
    return (GlideRequestBuilder) super.P(flag);
  }

  @Override
  public GlideRequestBuilder Q() {
    return (GlideRequestBuilder) super.Q();
  }

  @Override
  public GlideRequestBuilder R() {
    return (GlideRequestBuilder) super.R();
  }

  @Override
  public GlideRequestBuilder S() {
    return (GlideRequestBuilder) super.S();
  }

  @Override
  public GlideRequestBuilder V(int first, int second) {
    return (GlideRequestBuilder) super.V(first, second);
  }

  @Override
  public GlideRequestBuilder W(int value) {
    return (GlideRequestBuilder) super.W(value);
  }

  @Override
  public GlideRequestBuilder X(Drawable drawable) {
    return (GlideRequestBuilder) super.X(drawable);
  }

  @Override
  public GlideRequestBuilder Y(Priority priority) {
    return (GlideRequestBuilder) super.Y(priority);
  }

  @Override
  public GlideRequestBuilder e0(d_2 option, Object value) {
    return (GlideRequestBuilder) super.e0(option, value);
  }

  @Override
  public GlideRequestBuilder f0(V3.b_2 key) {
    return (GlideRequestBuilder) super.f0(key);
  }

  @Override
  public GlideRequestBuilder g0(float value) {
    return (GlideRequestBuilder) super.g0(value);
  }

  @Override
  public GlideRequestBuilder h0(boolean flag) {
    return (GlideRequestBuilder) super.h0(flag);
  }

  @Override
  public GlideRequestBuilder i0(Resources.Theme theme) {
    return (GlideRequestBuilder) super.i0(theme);
  }

  @Override
  public GlideRequestBuilder j0(int value) {
    return (GlideRequestBuilder) super.j0(value);
  }

  @Override
  public GlideRequestBuilder k0(h_2 transformation) {
    return (GlideRequestBuilder) super.k0(transformation);
  }

  /**
   * Not an override. It exposes the superclass's o0 varargs method under a readable name.
   */
  public GlideRequestBuilder applyTransforms(h_2... transformations) {
    return (GlideRequestBuilder) super.o0(transformations);
  }

  /**
   * Takes the k_2 options as given. The return is cast like every other override.
   */
  @Override
  public GlideRequestBuilder Q0(k_2 transitionOptions) {
    return (GlideRequestBuilder) super.Q0(transitionOptions);
  }

  @Override
  public GlideRequestBuilder p0(boolean flag) {
    return (GlideRequestBuilder) super.p0(flag);
  }
}
