/*
 * Kotlin view of the top-level functions that RecyclerViewExtensionsKt.java holds as Java statics (a decompiled
 * Kotlin facade): Kotlin callers import these names from the package, and each one hands on to
 * the static.
 */
package ru.cynetro.vseinstrumenti.extensions

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.Adapter<*>.inflateItem(layout: Int, parent: ViewGroup): View =
    RecyclerViewExtensionsKt.inflateItem(this, layout, parent)
