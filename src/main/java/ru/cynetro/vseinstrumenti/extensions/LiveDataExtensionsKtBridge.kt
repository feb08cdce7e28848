/*
 * Kotlin view of the top-level functions that LiveDataExtensionsKt.java holds as Java statics (a decompiled
 * Kotlin facade): Kotlin callers import these names from the package, and each one hands on to
 * the static.
 */
package ru.cynetro.vseinstrumenti.extensions

import androidx.lifecycle.MutableLiveData

@Suppress("UNCHECKED_CAST")
fun <T> MutableLiveData<T>.setAndReturn(value: T): MutableLiveData<T> =
    LiveDataExtensionsKt.setAndReturn(this, value) as MutableLiveData<T>
