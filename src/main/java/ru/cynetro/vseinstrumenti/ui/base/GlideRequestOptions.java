/*
 * Glide RequestOptions subclass that re-declares each chainable option method to return
 * GlideRequestOptions, so chains keep the subtype. Each override forwards to the superclass and
 * casts the result, relying on the superclass returning this instance or a clone, and a clone
 * keeps the class. GlideRequestManager.setRequestOptions builds one of these through apply when it
 * is handed plain RequestOptions.
 */
package ru.cynetro.vseinstrumenti.ui.base;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions implements Cloneable {
  @Override
  public GlideRequestOptions error(int value) {
    // Drawable resource id shown when the load fails.
    return (GlideRequestOptions) super.error(value);
  }

  @Override
  public GlideRequestOptions error(Drawable drawable) {
    return (GlideRequestOptions) super.error(drawable);
  }

  @Override
  public GlideRequestOptions fitCenter() {
    return (GlideRequestOptions) super.fitCenter();
  }

  @Override
  public GlideRequestOptions lock() {
    // After lock, any further change throws unless autoClone is enabled; the same instance is
    // returned.
    return (GlideRequestOptions) super.lock();
  }

  @Override
  public GlideRequestOptions onlyRetrieveFromCache(boolean flag) {
    // With true, loads fail rather than fetch when nothing is cached.
    return (GlideRequestOptions) super.onlyRetrieveFromCache(flag);
  }

  @Override
  public GlideRequestOptions optionalCenterCrop() {
    // Skipped, instead of throwing, for resource types with no registered transformation.
    return (GlideRequestOptions) super.optionalCenterCrop();
  }

  @Override
  public GlideRequestOptions optionalCenterInside() {
    return (GlideRequestOptions) super.optionalCenterInside();
  }

  @Override
  public GlideRequestOptions optionalCircleCrop() {
    return (GlideRequestOptions) super.optionalCircleCrop();
  }

  @Override
  public GlideRequestOptions override(int first, int second) {
    // Target width then height in pixels, e.g. override(300, 150).
    return (GlideRequestOptions) super.override(first, second);
  }

  @Override
  public GlideRequestOptions placeholder(int value) {
    return (GlideRequestOptions) super.placeholder(value);
  }

  @Override
  public GlideRequestOptions placeholder(Drawable drawable) {
    return (GlideRequestOptions) super.placeholder(drawable);
  }

  @Override
  public GlideRequestOptions priority(Priority priority) {
    return (GlideRequestOptions) super.priority(priority);
  }

  @Override
  public GlideRequestOptions set(Option option, Object value) {
    return (GlideRequestOptions) super.set(option, value);
  }

  @Override
  public GlideRequestOptions signature(com.bumptech.glide.load.Key key) {
    return (GlideRequestOptions) super.signature(key);
  }

  @Override
  public GlideRequestOptions sizeMultiplier(float value) {
    // Glide rejects values outside 0 to 1.
    return (GlideRequestOptions) super.sizeMultiplier(value);
  }

  @Override
  public GlideRequestOptions skipMemoryCache(boolean flag) {
    return (GlideRequestOptions) super.skipMemoryCache(flag);
  }

  @Override
  public GlideRequestOptions theme(Resources.Theme theme) {
    return (GlideRequestOptions) super.theme(theme);
  }

  @Override
  public GlideRequestOptions transform(Transformation transformation) {
    // Replaces any earlier transformations with this one.
    return (GlideRequestOptions) super.transform(transformation);
  }

  @Override
  public final GlideRequestOptions transform(Transformation... transformations) {
    // Applies all the given transformations, in the order given.
    return (GlideRequestOptions) super.transform(transformations);
  }

  @Override
  public GlideRequestOptions useAnimationPool(boolean flag) {
    return (GlideRequestOptions) super.useAnimationPool(flag);
  }

  @Override
  public GlideRequestOptions apply(com.bumptech.glide.request.BaseRequestOptions options) {
    // Copies the settings that the given options have set onto this instance; settings that they
    // leave unset stay as they were.
    return (GlideRequestOptions) super.apply(options);
  }

  @Override
  public GlideRequestOptions autoClone() {
    // Locks the options and makes later changes return a modified clone instead of throwing.
    return (GlideRequestOptions) super.autoClone();
  }

  @Override
  public GlideRequestOptions clone() {
    // Returns an unlocked copy; edits to the copy leave this instance unchanged.
    return (GlideRequestOptions) super.clone();
  }

  @Override
  public GlideRequestOptions decode(Class type) {
    // Sets the resource class that the request decodes to.
    return (GlideRequestOptions) super.decode(type);
  }

  @Override
  public GlideRequestOptions diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
    return (GlideRequestOptions) super.diskCacheStrategy(strategy);
  }

  @Override
  public GlideRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
    return (GlideRequestOptions) super.downsample(downsampleStrategy);
  }
}
