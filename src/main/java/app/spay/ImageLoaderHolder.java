/*
 * Keeps a Context and a Coil ImageLoader together in final fields.
 */
package app.spay;

import android.content.Context;

import coil.ImageLoader;

public final class ImageLoaderHolder {
    public final Context context;
    public final ImageLoader imageLoader;

    public ImageLoaderHolder(Context context, ImageLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
    }
}
