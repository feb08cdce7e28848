/*
 * A Parcelable named discount amount, used in Benefits.discounts.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Discount(
    val name: String,
    val value: Price
) : Parcelable
