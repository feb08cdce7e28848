/*
 * Holds a product's id, name and optional image, with parcelling generated by Parcelize.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductTinyInfo(
    val id: String,
    val name: String,
    val image: String?
) : Parcelable
