/*
 * Glide RequestManager subclass whose builders are GlideRequestBuilder instances and whose stored
 * request options are GlideRequestOptions. Its as override creates every builder, and the
 * superclass's asBitmap, asDrawable and load paths all go through as, so the casts in those
 * overrides hold. setRequestOptions converts incoming options to GlideRequestOptions before
 * storing them.
 */
package ru.cynetro.vseinstrumenti.ui.base;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequestManager extends RequestManager {
  public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode requestManagerTreeNode, Context context) {
    super(glide, lifecycle, requestManagerTreeNode, context);
  }

  @Override
  public synchronized GlideRequestManager applyDefaultRequestOptions(RequestOptions requestOptions) {
    // Synchronized like the superclass method; the cast holds because the superclass returns this
    // manager.
    return (GlideRequestManager) super.applyDefaultRequestOptions(requestOptions);
  }

  @Override
  public GlideRequestBuilder as(Class resourceClass) {
    // The one place builders are created; glide and context are fields inherited from
    // RequestManager.
    return new GlideRequestBuilder(glide, this, resourceClass, context);
  }

  @Override
  public GlideRequestBuilder asBitmap() {
    return (GlideRequestBuilder) super.asBitmap();
  }

  @Override
  public GlideRequestBuilder asDrawable() {
    // Drawable is the resource type that the superclass load overloads start from.
    return (GlideRequestBuilder) super.asDrawable();
  }

  @Override
  public GlideRequestBuilder load(Uri uri) {
    return (GlideRequestBuilder) super.load(uri);
  }

  /**
   * Not an override. It gives super.load(Integer) a readable name and keeps the builder type.
   */
  public GlideRequestBuilder loadFromResourceId(Integer resourceId) {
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

  /**
   * Both branches hand super.setRequestOptions a GlideRequestOptions. Foreign options are copied into a fresh
   * instance through apply().
   */
  @Override
  protected void setRequestOptions(RequestOptions requestOptions) {
    if (requestOptions instanceof GlideRequestOptions) {
      super.setRequestOptions(requestOptions);
    } else {
      super.setRequestOptions(new GlideRequestOptions().apply(requestOptions));
    }
  }
}
