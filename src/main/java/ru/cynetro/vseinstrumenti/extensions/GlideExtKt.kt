/*
 * Builds a Glide image request that sends an HTTP Basic Authorization header built with
 * Credentials.basic and asks for WebP. A null or empty URL loads a null model instead.
 */
@file:JvmName("GlideExtKt")

package ru.cynetro.vseinstrumenti.extensions

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import okhttp3.Credentials

fun RequestManager.loadAuthorizedImage(url: String?): RequestBuilder<Drawable> {
    // A missing image loads a null model, so the request's error placeholder shows.
    if (url.isNullOrEmpty()) return load(null as String?)
    val headers = LazyHeaders.Builder()
        .addHeader("Authorization", Credentials.basic("", ""))
        .addHeader("Accept", "image/webp")
        .build()

    return this
        .load(GlideUrl(url, headers))
}
