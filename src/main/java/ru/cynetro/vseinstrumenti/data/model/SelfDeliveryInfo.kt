package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The pickup points for a product, a cart or an order: those where the goods can be taken today,
 * and those where they can be taken later.
 */
@Parcelize
data class SelfDeliveryInfo(
    val today: List<DrataDex> = emptyList(),
    val future: List<DrataDex> = emptyList()
) : Parcelable
