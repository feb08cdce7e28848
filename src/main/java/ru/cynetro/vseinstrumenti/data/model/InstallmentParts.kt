/*
 * Holds one installment part: id, optional date and price, parcelled by @Parcelize.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InstallmentParts(
    val id: String,
    val date: String?,
    val price: Price?
) : Parcelable
