/*
 * Holds layout sizes and visibility flags as a parcelable value, and every field defaults to zero
 * or false when omitted.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductUiFields(
    val buttonTopMarginSp: Int = 0,
    val buttonTopMarginDp: Int = 0,

    val authPriceHeight: Int = 0,
    val stockAvailabilityVisible: Boolean = false,
    val cityAvailabilityVisible: Boolean = false,
    val useMaximumValue: Boolean = false,
) : Parcelable
