/*
 * Describes a product category by string id, type and name, with an optional digital_id. It is
 * parcelable so it can pass between Android components.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductCategory(
        val id: String,
        val type: String,
        val name: String,
        @SerializedName("digital_id")
        val digitalId: String?
) : Parcelable
