/*
 * Kotlin view of the top-level functions that PagingAdapterUtils.java holds as Java statics (a decompiled
 * Kotlin facade): Kotlin callers import these names from the package, and each one hands on to
 * the static.
 */
package ru.cynetro.vseinstrumenti.ui.base.paging

import androidx.paging.LoadStateAdapter
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter

fun PagingDataAdapter<*, *>.withLoadStates(header: LoadStateAdapter<*>, footer: LoadStateAdapter<*>): ConcatAdapter =
    PagingAdapterUtils.withLoadStates(this, header, footer)
