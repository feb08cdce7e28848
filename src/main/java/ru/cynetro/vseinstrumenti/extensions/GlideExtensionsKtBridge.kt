/*
 * Kotlin view of the top-level functions that GlideExtensionsKt.java holds as Java statics (a decompiled
 * Kotlin facade): Kotlin callers import these names from the package, and each one hands on to
 * the static.
 */
package ru.cynetro.vseinstrumenti.extensions

import com.bumptech.glide.RequestBuilder

@Suppress("UNCHECKED_CAST")
fun <T> RequestBuilder<T>.addLoadListener(onLoadFailed: () -> Unit, onResourceReady: () -> Unit): RequestBuilder<T> =
    GlideExtensionsKt.addLoadListener(this, onLoadFailed, onResourceReady) as RequestBuilder<T>
