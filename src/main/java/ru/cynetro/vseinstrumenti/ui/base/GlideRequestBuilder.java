/*
 * Glide RequestBuilder subclass that re-declares the chainable builder methods with
 * GlideRequestBuilder as the return type, so calls can be chained without losing the subtype.
 * Every override forwards to the superclass and casts the result. The cast relies on the
 * superclass returning this builder or a clone of it, and cloning goes through Object.clone, which
 * keeps the runtime class. GlideRequestManager.as creates the instances, and that manager's as,
 * asBitmap, asDrawable and load methods hand them out.
 */
package ru.cynetro.vseinstrumenti.ui.base;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestListener;

public class GlideRequestBuilder extends RequestBuilder implements Cloneable {
  /**
   * Package-private, so only code in this package, such as GlideRequestManager.as, can create these
   * builders.
   */
  GlideRequestBuilder(Glide glide, RequestManager requestManager, Class resourceClass, Context context) {
    super(glide, requestManager, resourceClass, context);
  }

  @Override
  public GlideRequestBuilder addListener(RequestListener listener) {
    // Appends to the listeners already set, whereas listener replaces them all.
    return (GlideRequestBuilder) super.addListener(listener);
  }

  @Override
  public GlideRequestBuilder apply(com.bumptech.glide.request.BaseRequestOptions options) {
    // Merges the settings present in the given options over those already on this builder.
    return (GlideRequestBuilder) super.apply(options);
  }

  @Override
  public GlideRequestBuilder clone() {
    return (GlideRequestBuilder) super.clone();
  }

  @Override
  public GlideRequestBuilder decode(Class type) {
    return (GlideRequestBuilder) super.decode(type);
  }

  @Override
  public GlideRequestBuilder diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
    return (GlideRequestBuilder) super.diskCacheStrategy(strategy);
  }

  @Override
  public GlideRequestBuilder downsample(DownsampleStrategy downsampleStrategy) {
    return (GlideRequestBuilder) super.downsample(downsampleStrategy);
  }

  @Override
  public GlideRequestBuilder error(int value) {
    // Drawable resource id shown when the load fails.
    return (GlideRequestBuilder) super.error(value);
  }

  @Override
  public GlideRequestBuilder error(Drawable drawable) {
    return (GlideRequestBuilder) super.error(drawable);
  }

  @Override
  public GlideRequestBuilder fitCenter() {
    return (GlideRequestBuilder) super.fitCenter();
  }

  @Override
  public GlideRequestBuilder listener(RequestListener listener) {
    return (GlideRequestBuilder) super.listener(listener);
  }

  /**
   * The load overloads are per model type. Each keeps the builder type for chaining.
   */
  @Override
  public GlideRequestBuilder load(Uri uri) {
    return (GlideRequestBuilder) super.load(uri);
  }

  @Override
  public GlideRequestBuilder load(Integer resourceId) {
    return (GlideRequestBuilder) super.load(resourceId);
  }

  @Override
  public GlideRequestBuilder load(Object model) {
    return (GlideRequestBuilder) super.load(model);
  }

  @Override
  public GlideRequestBuilder load(String string) {
    return (GlideRequestBuilder) super.load(string);
  }

  @Override
  public GlideRequestBuilder onlyRetrieveFromCache(boolean flag) {
    // With true, the request fails instead of fetching when the resource is not already cached.
    return (GlideRequestBuilder) super.onlyRetrieveFromCache(flag);
  }

  @Override
  public GlideRequestBuilder optionalCenterCrop() {
    // Optional transforms are skipped, instead of throwing, for resource types that have no
    // registered transformation.
    return (GlideRequestBuilder) super.optionalCenterCrop();
  }

  @Override
  public GlideRequestBuilder optionalCenterInside() {
    return (GlideRequestBuilder) super.optionalCenterInside();
  }

  @Override
  public GlideRequestBuilder optionalCircleCrop() {
    return (GlideRequestBuilder) super.optionalCircleCrop();
  }

  @Override
  public GlideRequestBuilder override(int first, int second) {
    // Glide reads the pair as target width then height in pixels, e.g. override(200, 100) requests
    // a 200 by 100 result.
    return (GlideRequestBuilder) super.override(first, second);
  }

  @Override
  public GlideRequestBuilder placeholder(int value) {
    // Drawable resource id shown while the load is running.
    return (GlideRequestBuilder) super.placeholder(value);
  }

  @Override
  public GlideRequestBuilder placeholder(Drawable drawable) {
    return (GlideRequestBuilder) super.placeholder(drawable);
  }

  @Override
  public GlideRequestBuilder priority(Priority priority) {
    return (GlideRequestBuilder) super.priority(priority);
  }

  @Override
  public GlideRequestBuilder set(Option option, Object value) {
    return (GlideRequestBuilder) super.set(option, value);
  }

  @Override
  public GlideRequestBuilder signature(com.bumptech.glide.load.Key key) {
    return (GlideRequestBuilder) super.signature(key);
  }

  @Override
  public GlideRequestBuilder sizeMultiplier(float value) {
    // Scales the target size, e.g. 0.5 on a 200-pixel view loads at 100 pixels; Glide rejects
    // values below 0 or above 1.
    return (GlideRequestBuilder) super.sizeMultiplier(value);
  }

  @Override
  public GlideRequestBuilder skipMemoryCache(boolean flag) {
    return (GlideRequestBuilder) super.skipMemoryCache(flag);
  }

  @Override
  public GlideRequestBuilder theme(Resources.Theme theme) {
    return (GlideRequestBuilder) super.theme(theme);
  }

  @Override
  public GlideRequestBuilder timeout(int value) {
    // Request timeout, in milliseconds.
    return (GlideRequestBuilder) super.timeout(value);
  }

  @Override
  public GlideRequestBuilder transform(Transformation transformation) {
    // Replaces any earlier transformations with this single one.
    return (GlideRequestBuilder) super.transform(transformation);
  }

  /**
   * Not an override. It exposes the superclass's transform varargs method under a readable name.
   */
  public GlideRequestBuilder applyTransforms(Transformation... transformations) {
    // The transformations are applied in the order given.
    return (GlideRequestBuilder) super.transform(transformations);
  }

  /**
   * Takes the transition options as given. The return is cast like every other override.
   */
  @Override
  public GlideRequestBuilder transition(TransitionOptions transitionOptions) {
    return (GlideRequestBuilder) super.transition(transitionOptions);
  }

  @Override
  public GlideRequestBuilder useAnimationPool(boolean flag) {
    return (GlideRequestBuilder) super.useAnimationPool(flag);
  }
}
