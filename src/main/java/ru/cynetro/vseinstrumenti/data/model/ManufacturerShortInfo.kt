/*
 * One short info entry pairing an optional image with optional text; parcelable.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ManufacturerShortInfo(
    val image: String?,
    val text: String?
) : Parcelable
