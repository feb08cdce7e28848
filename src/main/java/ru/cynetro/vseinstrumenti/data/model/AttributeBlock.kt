/*
 * Parcelable group of comparison attributes under an optional heading, which may be null.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AttributeBlock(
    val title: String?,
    val attributes: List<CompareAttribute>
) : Parcelable
