package ru.cynetro.vseinstrumenti.ui.base;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.c_2;
import com.bumptech.glide.j_2;
import com.bumptech.glide.manager.l_2;
import com.bumptech.glide.manager.s_2;
import com.bumptech.glide.request.g_2;

/**
 * Narrows returns so that loads started from this manager hand out GlideRequestBuilder instances.
 */
public class GlideRequestManager extends j_2 {
  public GlideRequestManager(c_2 glide, l_2 lifecycle, s_2 requestManagerTreeNode, Context context) {
    super(glide, lifecycle, requestManagerTreeNode, context);
  }

  @Override
  public synchronized GlideRequestManager c(g_2 requestOptions) {
    return (GlideRequestManager) super.c(requestOptions);
  }

  /**
   * Builds the subclass directly instead of going through the superclass. Builders made here are
   * therefore GlideRequestBuilder.
   */
  @Override
  public GlideRequestBuilder d(Class resourceClass) {
    return new GlideRequestBuilder(a, this, resourceClass, b);
  }

  @Override
  public GlideRequestBuilder k() {
    return (GlideRequestBuilder) super.k();
  }

  @Override
  public GlideRequestBuilder l() {
    return (GlideRequestBuilder) super.l();
  }

  @Override
  public GlideRequestBuilder r(Uri uri) {
    return (GlideRequestBuilder) super.r(uri);
  }

  /**
   * Not an override. It gives super.s a readable name and keeps the builder type.
   */
  public GlideRequestBuilder loadFromResourceId(Integer resourceId) {
    return (GlideRequestBuilder) super.s(resourceId);
  }

  @Override
  public GlideRequestBuilder t(Object model) {
    return (GlideRequestBuilder) super.t(model);
  }

  @Override
  public GlideRequestBuilder u(String string) {
    return (GlideRequestBuilder) super.u(string);
  }

  /**
   * Both branches hand super.z a GlideRequestOptions. Foreign options are copied into a fresh
   * instance through a().
   */
  @Override
  protected void z(g_2 requestOptions) {
    if (requestOptions instanceof GlideRequestOptions) {
      super.z(requestOptions);
    } else {
      super.z(new GlideRequestOptions().a(requestOptions));
    }
  }
}
