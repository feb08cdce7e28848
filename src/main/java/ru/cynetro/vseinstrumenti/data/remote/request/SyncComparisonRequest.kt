/*
 * Wraps a list of ids; Parcelize generates its Parcelable implementation.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SyncComparisonRequest(
    val ids: List<String>
) : Parcelable
