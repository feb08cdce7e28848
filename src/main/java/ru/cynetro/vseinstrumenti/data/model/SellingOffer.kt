package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The short selling line on a product card, drawn in [color] (a "#RRGGBB" string).
 */
@Parcelize
data class SellingOffer(
    val text: String?,
    val color: String?
) : Parcelable
