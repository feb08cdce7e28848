/*
 * Kotlin view of the top-level functions that RxSchedulersKt.java holds as Java statics (a decompiled
 * Kotlin facade): Kotlin callers import these names from the package, and each one hands on to
 * the static.
 */
package app.mvvm

import io.reactivex.SingleTransformer

@Suppress("UNCHECKED_CAST")
fun <T : Any> ioMainObservable(): SingleTransformer<T, T> =
    RxSchedulersKt.ioMainObservable() as SingleTransformer<T, T>
