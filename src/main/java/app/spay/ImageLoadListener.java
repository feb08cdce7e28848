/*
 * Coil image request listener that drives a shimmer placeholder around an ImageView. b calls the
 * shimmer's c() and makes it visible. Success and error both call its d(), hide the shimmer and
 * show the image view. An error also logs the throwable and puts errorDrawable into the image
 * view. Each callback ends by calling the interface's default method.
 */
package app.spay;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ImageLoadListener implements coil.request.ImageRequest.Listener {
    public final ShimmerFrameLayout shimmerLayout;
    public final ImageView imageView;
    public final Drawable errorDrawable;

    public ImageLoadListener(ShimmerFrameLayout shimmerLayout, ImageView imageView, Drawable errorDrawable) {
        this.shimmerLayout = shimmerLayout;
        this.imageView = imageView;
        this.errorDrawable = errorDrawable;
    }

    @Override
    public final void b(coil.request.ImageRequest request) {
        ShimmerFrameLayout shimmerLayout = this.shimmerLayout;
        // 0 is View.VISIBLE; in the callbacks below, 8 is View.GONE.
        shimmerLayout.c();
        shimmerLayout.setVisibility(0);
        coil.request.ImageRequest.Listener.super.b(request);
    }

    @Override
    public final void onError(coil.request.ImageRequest request, coil.request.ErrorResult result) {
        // Logged under a fixed tag before any view is changed.
        timber.log.Timber.tag("IMAGE REQUEST LISTENER EXCEPTION").e(result.getThrowable());
        ShimmerFrameLayout shimmerLayout = this.shimmerLayout;
        shimmerLayout.d();
        shimmerLayout.setVisibility(8);
        // If errorDrawable is null, setImageDrawable clears the image instead.
        imageView.setImageDrawable(errorDrawable);
        imageView.setVisibility(0);
        coil.request.ImageRequest.Listener.super.onError(request, result);
    }

    @Override
    public final void onSuccess(coil.request.ImageRequest request, coil.request.SuccessResult result) {
        ShimmerFrameLayout shimmerLayout = this.shimmerLayout;
        shimmerLayout.d();
        shimmerLayout.setVisibility(8);
        imageView.setVisibility(0);
        coil.request.ImageRequest.Listener.super.onSuccess(request, result);
    }
}
