/*
 * Kotlin view of the top-level functions that ViewExtKt2.java holds as Java statics (a decompiled
 * Kotlin facade): Kotlin callers import these names from the package, and each one hands on to
 * the static.
 */
package ru.cynetro.vseinstrumenti.extensions

import android.view.View
import android.view.ViewGroup

fun ViewGroup.inflateView(layoutRes: Int, attachToRoot: Boolean = false): View = ViewExtKt2.inflateView(this, layoutRes, attachToRoot)

@JvmName("inflateViewInto")
fun inflateView(layoutRes: Int, parent: ViewGroup, attachToRoot: Boolean = false): View =
    ViewExtKt2.inflateView(parent, layoutRes, attachToRoot)
