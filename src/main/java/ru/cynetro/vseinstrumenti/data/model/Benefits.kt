package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcelable

import h8.c_2

import kotlinx.parcelize.Parcelize

/**
 * Callers must handle null discounts apart from an empty list.
 */
@Parcelize
data class Benefits(
    @c_2("total_discount")
    val totalDiscount: Price,
    @c_2("discounts")
    val discounts: List<Discount>?
) : Parcelable
