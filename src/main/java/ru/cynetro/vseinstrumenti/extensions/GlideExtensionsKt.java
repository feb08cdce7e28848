/*
 * Attaches a listener to a Glide image request. It runs one callback when loading fails and
 * another when a drawable is ready, and returns the same builder for chaining. The callbacks'
 * return values are ignored.
 */
package ru.cynetro.vseinstrumenti.extensions;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import kotlin.jvm.functions.Function0;

public abstract class GlideExtensionsKt {

    public static final RequestBuilder addLoadListener(RequestBuilder requestBuilder,
                                            Function0<?> onFailed,
                                            Function0<?> onReady) {
        return requestBuilder.addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                onFailed.invoke();
                // Returning false lets Glide go on with its normal failure handling, such as
                // setting the error drawable on the target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource,
                                           Object model,
                                           Target<Drawable> target,
                                           DataSource dataSource,
                                           boolean isFirstResource) {
                onReady.invoke();
                // Returning false lets Glide still deliver the drawable to the target; the
                // callback only observes the load.
                return false;
            }
        });
    }

}
