/*
 * Dagger factory that builds a new Coil ImageLoader on each get from the Context and OkHttpClient
 * its two providers supply. The client is passed to the builder through an
 * OkHttpClientInitializer, and a component registry containing an SvgDecoder factory is added so
 * SVG images can be decoded.
 */
package app.spay;

import android.content.Context;

import coil.ComponentRegistry;
import coil.ImageLoader;
import coil.decode.SvgDecoder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/* Provides an image loader with SVG decoding, backed by the shared OkHttp client. */
public final class ImageLoaderProvider implements Factory {
    public final Provider okHttpClientProvider;
    public final Factory contextProvider;

    public ImageLoaderProvider(Factory contextProvider, Provider okHttpClientProvider) {
        this.contextProvider = contextProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public final Object get() {
        Context context = (Context) contextProvider.get();
        OkHttpClient okHttpClient = (OkHttpClient) okHttpClientProvider.get();

        ImageLoader.Builder builder = new ImageLoader.Builder(context).okHttpClient(new OkHttpClientInitializer(okHttpClient));

        ComponentRegistry.Builder registryBuilder = new ComponentRegistry.Builder();
        registryBuilder.add(new SvgDecoder.Factory());
        // checkNotNullFromProvides fails if the built loader is null, so Dagger never hands out a
        // null value.
        return Preconditions.checkNotNullFromProvides(builder.components(registryBuilder.build()).build());
    }
}
